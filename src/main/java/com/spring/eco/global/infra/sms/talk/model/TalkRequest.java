/*
 * Immutable send request assembled by a Builder whose constructor takes the two required values,
 * type and phone, while template, values, priority flag, link, SMS text and member key are
 * optional. No checks happen here; TalkAgentMsgBuilder enforces the rules when it converts the
 * request.
 */
package com.spring.eco.global.infra.sms.talk.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * 알림톡/SMS 발송 요청
 */
@Getter
@ToString
public class TalkRequest {

    private final TalkType talkType;
    private final String phone;
    private final TalkTemplate template;
    private final List<String> templateData;
    private final boolean requireFast;
    private final String link;
    private final String smsMessage;
    /**
     * KdotAlimTalkClient sends this value as userKey in the alimtalk body.
     */
    private final Long cbNewUserKey;

    private TalkRequest(Builder builder) {
        this.talkType = builder.talkType;
        this.phone = builder.phone;
        this.template = builder.template;
        this.templateData = builder.templateData;
        this.requireFast = builder.requireFast;
        this.link = builder.link;
        this.smsMessage = builder.smsMessage;
        this.cbNewUserKey = builder.cbNewUserKey;
    }

    public static class Builder {
        private final TalkType talkType;
        private final String phone;
        private TalkTemplate template;
        /**
         * Starts empty, so a request never carries a null list unless templateData(null) is
         * called, and joining it yields an empty string.
         */
        private List<String> templateData = new ArrayList<>();
        private boolean requireFast;
        private String link;
        private String smsMessage;
        private Long cbNewUserKey;

        /**
         * @param talkType 발송 유형
         * @param phone    수신번호
         */
        public Builder(TalkType talkType, String phone) {
            this.talkType = talkType;
            this.phone = phone;
        }

        public Builder template(TalkTemplate template) {
            this.template = template;
            return this;
        }

        /** 템플릿 자리표시자 순서대로의 값 */
        public Builder templateData(List<String> templateData) {
            // The list is stored by reference, so later changes to it show in the built request.
            this.templateData = templateData;
            return this;
        }

        /**
         * Lombok generates the matching isRequireFast getter on the built request, which
         * TalkAgentMsgBuilder maps to Y or N.
         */
        public Builder isRequireFast(boolean requireFast) {
            this.requireFast = requireFast;
            return this;
        }

        public Builder link(String link) {
            this.link = link;
            return this;
        }

        /** SMS 로 보낼 문구 */
        public Builder smsMessage(String smsMessage) {
            this.smsMessage = smsMessage;
            return this;
        }

        public Builder cbNewUserKey(Long cbNewUserKey) {
            this.cbNewUserKey = cbNewUserKey;
            return this;
        }

        public TalkRequest build() {
            return new TalkRequest(this);
        }
    }
}
