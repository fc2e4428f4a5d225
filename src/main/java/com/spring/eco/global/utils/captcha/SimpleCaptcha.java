/*
 * Checks a submitted captcha answer against the Captcha stored in the session and returns a status
 * string: "200" on a match, "300" on a mismatch, a missing session captcha or a null answer, and
 * "" for an empty answer.
 */
package com.spring.eco.global.utils.captcha;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.communication.model.qna.QnaDto;

import nl.captcha.Captcha;

import org.springframework.stereotype.Component;

@Component
public class SimpleCaptcha {

    public String processCaptcha(BaseDto<QnaDto> qnaDtoBaseDto) {

        String result = "";

        Captcha captcha = (Captcha) qnaDtoBaseDto.getSession().getAttribute("simpleCaptcha");

        String ans = qnaDtoBaseDto.getData().getCaptchaString();

        if(ans != null && !"".equals(ans)) {
            if(captcha != null && captcha.isCorrect(ans)) {
                // Removing the attribute means one stored captcha passes only once.
                qnaDtoBaseDto.getSession().removeAttribute("simpleCaptcha");
                result = "200";
            } else {
                result = "300";
            }
        }

        if(ans == null) {
            result = "300";
        }

        return result;
    }

}
