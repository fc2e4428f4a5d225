/*
 * Lists the kinds of access event, each with a fixed display message, which AccessLogger.Builder
 * copies as the starting text of a log entry.
 */
package com.spring.eco.domain.user.model.logs;

public enum AccessWork {

    LOGIN("로그인"),
    SNS_LINK("SNS 연동"),
    SNS_LOGIN("SNS 로그인"),
    AUTO_LOGIN("자동 로그인"),
    SSO_LOGIN("SSO 로그인"),
    EXTERNAL_LOGIN("외부 연계 로그인"),
    PASSWORD_CHANGE("비밀번호 변경"),
    PASSWORD_ERROR("비밀번호 오류"),
    PASSWORD_ERROR_COUNT("비밀번호 오류 횟수 초과");

    private final String message;

    AccessWork(String msg){
        this.message = msg;
    }

    public String getMessage() {
        return this.message;
    }
}
