/*
 * Two-valued flag mapped to the codes "Y" and "N".
 */
package com.spring.eco.global.model;

public enum YesOrNo {
    YES("Y"),
    NO("N");

    private final String code;

    YesOrNo(String code) {
        this.code = code;
    }

    public String value() {
        return this.code;
    }

    /**
     * Matches case-insensitively, so "y" finds YES; null or any other string returns null.
     */
    public static YesOrNo find(String str) {
        for (YesOrNo e : values()) {
            if (e.value()
                 .equalsIgnoreCase(str)) {
                return e;
            }
        }
        return null;
    }
}
