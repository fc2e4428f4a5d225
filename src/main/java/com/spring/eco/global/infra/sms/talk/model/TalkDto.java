package com.spring.eco.global.infra.sms.talk.model;

import lombok.Builder;
import lombok.Getter;

/**
 * 알림톡 발송 에이전트에 넣는 메시지
 */
@Getter
@Builder
public class TalkDto {
    /** 발송 유형 (TALK, LONG_SMS) */
    private final String msgType;
    /** 수신번호 (숫자만) */
    private final String phone;
    private final String templateCode;
    /** 템플릿 값 (| 로 구분) */
    private final String templateData;
    private final String smsMessage;
    private final String link;
    /** 우선 발송 여부 (Y/N) */
    private final String requireFastYn;
}
