package com.spring.eco.global.infra.sms.talk.model;

/**
 * 발송 유형 : 알림톡(실패 시 SMS), 장문 SMS
 */
public enum TalkType {
    TALK,
    LONG_SMS
}
