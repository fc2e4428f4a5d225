/*
 * Validates a TalkRequest and turns it into a TalkDto for the sending agent. isValidRequest runs
 * build as a dry run and keeps the RequestParsingException it throws, which getParsingException
 * later returns; build itself throws on the first rule that fails.
 */
package com.spring.eco.global.infra.sms.talk;

import com.spring.eco.global.infra.sms.talk.error.RequestParsingException;
import com.spring.eco.global.infra.sms.talk.model.TalkDto;
import com.spring.eco.global.infra.sms.talk.model.TalkRequest;
import com.spring.eco.global.infra.sms.talk.model.TalkType;
import com.spring.eco.global.utils.object.EcoStringUtil;

/**
 * 알림톡/SMS 요청을 검사해 발송 에이전트의 메시지로 바꾼다.
 */
public class TalkAgentMsgBuilder {

    private final TalkRequest request;
    private RequestParsingException parsingException;

    public TalkAgentMsgBuilder(TalkRequest request) {
        this.request = request;
    }

    /**
     * @return 발송 가능한 요청 여부, 아니면 getParsingException() 에 사유
     */
    public boolean isValidRequest() {
        try {
            // The built message is discarded, so a caller that needs it calls build again and the
            // checks run a second time.
            build();
            return true;
        } catch (RequestParsingException e) {
            this.parsingException = e;
            return false;
        }
    }

    public TalkDto build() {
        if (request == null || request.getTalkType() == null) {
            throw new RequestParsingException("발송 유형이 없습니다.");
        }
        // Every non-digit is stripped before the length check: 010-1234-5678 becomes 01012345678,
        // 11 digits, and passes; a null phone becomes empty and fails.
        String phone = request.getPhone() == null ? "" : request.getPhone().replaceAll("[^0-9]", "");
        if (phone.length() < 10) {
            throw new RequestParsingException("수신번호가 올바르지 않습니다. [" + request.getPhone() + "]");
        }
        String templateCode = null;
        if (request.getTalkType() == TalkType.TALK) {
            if (request.getTemplate() == null) {
                throw new RequestParsingException("알림톡 템플릿이 없습니다.");
            }
            // Only TALK sets a template code, taken from getTemplateCode when the template reports
            // isKdot and from getCode otherwise; LONG_SMS leaves it null.
            templateCode = request.getTemplate().isKdot() ? request.getTemplate().getTemplateCode() : request.getTemplate().getCode();
        }
        if (request.getTalkType() == TalkType.LONG_SMS && EcoStringUtil.isEmpty(request.getSmsMessage())) {
            throw new RequestParsingException("SMS 문구가 없습니다.");
        }

        // Values are joined with |, so a list of a and b becomes a|b and an empty list an empty
        // string; a null list throws NullPointerException from String.join.
        return TalkDto.builder()
                .msgType(request.getTalkType().name())
                .phone(phone)
                .templateCode(templateCode)
                .templateData(String.join("|", request.getTemplateData()))
                .smsMessage(request.getSmsMessage())
                .link(request.getLink())
                .requireFastYn(request.isRequireFast() ? "Y" : "N")
                .build();
    }

    /**
     * Returns null until isValidRequest has failed at least once.
     */
    public Throwable getParsingException() {
        return parsingException;
    }
}
