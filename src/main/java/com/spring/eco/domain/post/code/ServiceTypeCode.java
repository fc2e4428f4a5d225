/*
 * Fixed set of two service types, each pairing a one-letter code with a display description that
 * getDesc returns.
 */
package com.spring.eco.domain.post.code;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
public enum ServiceTypeCode {

    SERVICE_MYLIFE("M", "내첫도 택배 서비스"),
    SERVICE_DURU("D", "두루두루 택배 서비스"),

    ;

    private final String code;
    private final String comment;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return comment;
    }

}
