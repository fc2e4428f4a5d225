/*
 * Adds no members and carries the HistoryEntity fields with Lombok-generated accessors.
 */
package com.spring.eco.domain.basket.model.histroy;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HistoryVo extends HistoryEntity {
}
