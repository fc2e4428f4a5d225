/*
 * Distinguishes root and general system managers by a stored value, matched without regard to
 * case.
 */
package com.spring.eco.domain.user.model.code;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public enum SystemManagerGrade {

    ROOT("ROOT"),
    GENERAL("NORM");

    private final String value;

    SystemManagerGrade(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * "norm" and "NORM" both give GENERAL; null or an unknown value returns null.
     */
    public static SystemManagerGrade findByValue(String value) {

        for (SystemManagerGrade e : SystemManagerGrade.values()) {
            if (e.getValue().equalsIgnoreCase(value)) {
                return e;
            }
        }
        return null;
    }

    public static boolean isRoot(String value) {
        // Null-safe: a null value returns false.
        return ROOT.getValue().equalsIgnoreCase(value);
    }

}
