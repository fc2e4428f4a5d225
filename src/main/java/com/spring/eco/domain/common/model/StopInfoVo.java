/*
 * Holds a nullable stop count, plus the stop dates, type and reason as plain strings.
 */
package com.spring.eco.domain.common.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StopInfoVo {
    private Integer stopCount;
    private String stopStartDate;
    private String stopEndDate;
    private String stopType;
    private String stopReason;
}
