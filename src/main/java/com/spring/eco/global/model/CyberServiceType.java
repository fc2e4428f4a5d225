/*
 * Fixed set of cyber service kinds, each pairing a short code with a display name; find resolves a
 * code back to its constant.
 */
package com.spring.eco.global.model;

public enum CyberServiceType {

    EBOOK("BPEB", "전자책서비스"),
    HOME_PAGE("BPUR", "유저홈페이지"),
    DELIVERY_BOOK("BPPT", "택배서비스"),
    BOOK_MAGIC("BPBK", "북매직"),
    ;

    private final String code;
    private final String name;

    CyberServiceType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Case-insensitive match on code; a null or unknown code yields null.
     */
    public static CyberServiceType find(String code) {
        for (CyberServiceType s : values()) {
            if (s.code.equalsIgnoreCase(code)) {
                return s;
            }
        }

        return null;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
