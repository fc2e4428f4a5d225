package com.spring.eco.global.utils.captcha;

import nl.captcha.text.producer.TextProducer;

/**
 * 소개           : 사용자의 텍스트 값 기준으로 captcha 이미지를 생성 하기 위한 TextProducer.
 */
public class SetTextProducer implements TextProducer {

    private final String text;

    /**
     * Every call returns this same answer, so the rendered captcha shows exactly the given text.
     */
    public SetTextProducer(String answer) {
        this.text = answer;
    }

    @Override
    public String getText() {
        return this.text;
    }
}
