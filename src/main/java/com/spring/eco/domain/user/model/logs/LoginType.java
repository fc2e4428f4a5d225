/*
 * Enumerates login channels, each constant holding a fixed descriptive label returned by
 * getMessage(); the label is set at declaration and cannot change afterwards.
 */
package com.spring.eco.domain.user.model.logs;

public enum LoginType {
    NORMAL_LOGIN("택배 일반 로그인"),
    SNS_LOGIN("SNS 로그인"),
    AUTO_LOGIN("택배 자동 로그인"),
    SSO_LOGIN("SSO 로그인 [통합 or 전자책 -> 택배 서비스]"),
    CHAUM_SSO_LOGIN("채움 SSO 로그인"),
    KYOBO_LOGIN("교보문고 로그인"),
    AUDIO_LOGIN("오디언 소리 로그인"),
    BOOKERS_LOGIN("부커스 로그인"),
    OVERDRIVE_LOGIN("오버드라이브 로그인"),
    OTHER_LOGIN("기타 로그인 외 목적")
    ;

    private final String message;

    LoginType(String msg){
        this.message = msg;
    }

    public String getMessage() {
        return this.message;
    }
}
