/*
 * Inherits the status counts, including the package-private quarterly count field, unchanged.
 */
package com.spring.eco.domain.basket.model.status;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StatusCountVo extends StatusCountEntity {
}
