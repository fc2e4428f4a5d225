package com.spring.eco.global.infra.sms.talk.error;

/**
 * 알림톡/SMS 요청을 발송 메시지로 바꿀 수 없음
 */
public class RequestParsingException extends RuntimeException {

    public RequestParsingException(String message) {
        super(message);
    }
}
