/*
 * Sends alimtalk and SMS requests to a gateway by posting a map of fields taken from a
 * TalkRequest. Each send method builds its own body and hands it to post, which joins the
 * configured base address with a fixed path and reports the outcome as a boolean instead of
 * throwing.
 */
package com.spring.eco.global.infra.client;

import com.spring.eco.global.infra.sms.talk.model.TalkRequest;

import java.util.HashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * KDOT 알림톡/SMS 발송 게이트웨이 클라이언트 (주소: custom.kdot-url)
 */
@Slf4j
@Component
public class KdotAlimTalkClient {

    private final RestTemplate restTemplate;
    private final String kdotUrl;

    /**
     * The base address comes from the custom.kdot-url property and is concatenated directly with
     * paths such as /sms, so it should carry no trailing slash.
     */
    public KdotAlimTalkClient(RestTemplate restTemplate, @Value("${custom.kdot-url}") String kdotUrl) {
        this.restTemplate = restTemplate;
        this.kdotUrl = kdotUrl;
    }

    /**
     * 알림톡 : 템플릿(톡 코드, 템플릿 코드)과 값, 수신번호, 링크, 회원키
     * @return 발송 요청 성공 여부
     */
    public boolean sendAlimTalk(TalkRequest request) {
        Map<String, Object> body = new HashMap<>();
        // The template must be non-null here; a null template raises NullPointerException, which
        // post does not catch.
        body.put("talkCode", request.getTemplate().getTalkCode());
        body.put("templateCode", request.getTemplate().getTemplateCode());
        body.put("templateData", request.getTemplateData());
        body.put("phone", request.getPhone());
        body.put("link", request.getLink());
        body.put("userKey", request.getCbNewUserKey());
        return post("/alimtalk", body);
    }

    /**
     * SMS : 수신번호와 문구
     * @return 발송 요청 성공 여부
     */
    public boolean sendSms(TalkRequest request) {
        Map<String, Object> body = new HashMap<>();
        body.put("phone", request.getPhone());
        body.put("message", request.getSmsMessage());
        return post("/sms", body);
    }

    private boolean post(String path, Map<String, Object> body) {
        try {
            // The response body is requested as a String but never read; any call that returns
            // without a RestClientException counts as success.
            restTemplate.postForEntity(kdotUrl + path, body, String.class);
            return true;
        } catch (RestClientException e) {
            log.error("KDOT 발송 요청 실패 [{}] : {}", path, e.getMessage());
            return false;
        }
    }
}
