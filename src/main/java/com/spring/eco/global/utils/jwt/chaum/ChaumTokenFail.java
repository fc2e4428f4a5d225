package com.spring.eco.global.utils.jwt.chaum;

/**
 * 차움 SSO 토큰 검증 실패 시 사용될 열거형 클래스입니다.
 *
 * 각 enum 값은 토큰 검증 실패의 구체적인 이유와 관련 메시지를 나타냅니다.
 */

public enum ChaumTokenFail {

    // 만료된 요청
    EXPIRED("만료된 요청입니다."),
    // ID가 필요한 요청
    REQUIRE_ID("ID가 필요합니다."),
    // IV가 필요한 요청
    REQUIRE_IV("IV가 필요합니다."),
    // 필요한 정보가 누락된 요청
    REQUIRE_ARGS("필요한 정보가 누락되었습니다."),
    // 복호화에 실패한 요청
    DECRYPT("복호화에 실패했습니다."),
    // 서명 검증에 실패한 요청
    SIGNATURE("서명 검증에 실패했습니다."),

    // 기타 오류
    ETC("기타 오류가 발생했습니다.")
    ;

    /**
     * Builder.fail copies this into ChaumTokenResult.failMessage. toResponseMap sends only the
     * enum name, never this text.
     */
    private final String message;

    ChaumTokenFail(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
