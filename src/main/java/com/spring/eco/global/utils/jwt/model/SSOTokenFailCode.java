/*
 * Lists the reasons an SSO token check can fail. Each reason pairs a short code with a user-facing
 * message, and SSOTokenResult.Builder.fail copies both into the result.
 */
package com.spring.eco.global.utils.jwt.model;

import lombok.Getter;

@Getter
public enum SSOTokenFailCode {

    INVALID_TOKEN_VALUE("INV", "Token 형식이 올바르지 않습니다."),
    INVALID_TOKEN_EXPIRED("EXP","토큰이 만료되었습니다."),
    NOT_FOUND_SUBJECT("SUB01","Token의 필수값이 누락되었습니다."),
    INVALID_SUBJECT("SUB02","Token의 필수값은 숫자만 가능합니다."),
    INVALID_TOKEN_SIGNATURE("SIG","유효하지 않은 Token 입니다,");

    private final String code;
    private final String message;

    SSOTokenFailCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Looks a reason up by its code, matched exactly. It returns null for an unknown code or a
     * null code.
     */
    public static SSOTokenFailCode find(String code) {
        for (SSOTokenFailCode s : values()) {
            if (s.code.equals(code)) {
                return s;
            }
        }
        return null;
    }

}
