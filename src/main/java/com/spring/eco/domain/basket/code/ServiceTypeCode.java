/*
 * Pairs each parcel service type with a one-letter code and a description. Unlike the status
 * enums, it has no lookup or validation method.
 */
package com.spring.eco.domain.basket.code;

/**
 * 택배 서비스 분류코드
 */
public enum ServiceTypeCode {

    SERVICE_MYLIFE("M", "내첫도 택배 서비스"),
    SERVICE_DURU("D", "두루두루 택배 서비스");

    private final String code;
    private final String comment;

    ServiceTypeCode(String code, String comment) {
        this.code = code;
        this.comment = comment;
    }

    public String getDesc() {
        return comment;
    }

    public String getCode() {
        return code;
    }
}
