/*
 * Lists the supported social login providers, each with a four-letter code and a display name, and
 * resolves a code back to its provider.
 */
package com.spring.eco.domain.user.model.code;

public enum SNS {
    FACEBOOK("FACE", "페이스북"),
    APPLE("APPL", "애플"),
    NAVER("NAVR", "네이버"),
    KAKAO("KAKA", "카카오");

    private final String code;
    private final String name;

    SNS(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Same result as find(code) != null; the match is case-sensitive, so "face" and null are both
     * invalid.
     */
    public static boolean isValidCode(String code) {
        for (SNS sns : SNS.values()) {
            if (sns.getCode().equals(code)) {
                return true;
            }
        }

        return false;
    }

    public static SNS find(String code) {
        for (SNS sns : SNS.values()) {
            if (sns.getCode().equals(code)) {
                return sns;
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
