/*
 * Validates a QnaDto submitted as a new question. It checks, in turn, the captcha, title, category
 * code, secret flag and content. No check returns early, so every failing field adds its own error
 * to the BindingResult. Length limits use textLength, which counts a CRLF line break as one
 * character. The captcha is verified by wrapping a new QnaDto that holds only the captcha string
 * in a BaseDto and handing it to SimpleCaptcha.
 */
package com.spring.eco.domain.communication.validator;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.communication.model.qna.QnaDto;
import com.spring.eco.domain.communication.service.QnaService;
import com.spring.eco.global.utils.captcha.SimpleCaptcha;
import com.spring.eco.global.utils.spring.BindingErrorUtil;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
@RequiredArgsConstructor
public class QnaValidator implements Validator {
	
	/** Bean 주입부 */
	private final QnaService qnaService;
	/**
	 * Used only to verify the captcha string.
	 */
	private final SimpleCaptcha simpleCaptcha;

    /** 클래스 타겟 검증 */
    public boolean supports(@NonNull Class<?> clazz) {
        return QnaDto.class.isAssignableFrom(clazz);
    }
    
    /** 검증 메서드 */
    @Override
    public void validate(@NonNull Object target, @NonNull Errors errors) {

    	QnaDto qna = (QnaDto) target;
    	BindingResult bindingResult = (BindingResult) errors;
        
    	/* 자동입력 방지문자 검증*/
    	String captchaString = qna.getCaptchaString();
    	if(captchaString != null && !captchaString.equals("")) {
    		//입력됨
    		QnaDto dto = new QnaDto();
    		dto.setCaptchaString(captchaString);
    		BaseDto<QnaDto> param = BaseDto.<QnaDto>builder().data(dto).build();
    		String captchaResult = simpleCaptcha.processCaptcha(param);
    		// Only the exact string "200" counts as a passed captcha. Any other result records an
    		// error on the "captcha" field.
    		if(!captchaResult.equals("200")) {
    			BindingErrorUtil.addError(bindingResult, "captcha", "자동입력 방지문자를 확인해주세요.");
    		}
    	}else {
    		// 입력되지 않은 경우
    		BindingErrorUtil.addError(bindingResult, "captcha", "자동입력 방지문자를 확인해주세요.");
    	}
    	
    	/* 질문 제목 */
    	String qnaQuestionTitle = qna.getQnaQuestionTitle();
		// trim strips only characters up to U+0020, so a title made only of U+3000 (ideographic
		// space) survives trim and is rejected by the isWhitespace check.
		if (qnaQuestionTitle != null && !qnaQuestionTitle.trim().isEmpty() && !qnaQuestionTitle.trim().chars().allMatch(Character::isWhitespace)) {
			// The untrimmed title is measured, so leading and trailing spaces count. A
			// 51-character title fails.
			if(textLength(qnaQuestionTitle) > 50) {
				BindingErrorUtil.addError(bindingResult, "qnaQuestionTitle", "제목은 공백포함 최대 50자까지 입력 가능합니다.");
			}
		} else {
			BindingErrorUtil.addError(bindingResult, "qnaQuestionTitle", "제목을 입력하세요.");
		}
    	
        /* 분류코드 유효성 */
        String spCategoryCode = qna.getSpCategoryCode();
        // A category code is required here, unlike in the search validator. A code whose lookup
        // returns 0 and a null code both record the same error.
        if (spCategoryCode != null) {
        	int result = qnaService.validateSpCategoryCode(spCategoryCode); // 코드 유효성 검사
        	if(result == 0) {
        		BindingErrorUtil.addError(bindingResult, "spCategoryCode", "분류선택을 확인해 주세요.");
        	}
        } else if(spCategoryCode == null) {
        	BindingErrorUtil.addError(bindingResult, "spCategoryCode", "분류선택을 확인해 주세요.");
        }
        
        /* 비밀글여부 */
        String qnaSecretYn = qna.getQnaSecretYn();
        // Only Y or N, in any case, is accepted. Null records the same error as any other value.
        if(qnaSecretYn == null) {
        	BindingErrorUtil.addError(bindingResult, "qnaSecretYn", "QNA 공개여부를 확인해 주세요.");
        } else if (!(qnaSecretYn.equalsIgnoreCase("Y") || (qnaSecretYn.equalsIgnoreCase("N")))) {
        	BindingErrorUtil.addError(bindingResult, "qnaSecretYn", "QNA 공개여부를 확인해 주세요.");
        }
        
        /* 질문 내용 */
        String qnaQuestionContent = qna.getQnaQuestionContent();
        // This uses the same emptiness rule as the title. Null, "" or whitespace only records "내용을
        // 입력하세요.".
        if (qnaQuestionContent == null || qnaQuestionContent.equals("") || qnaQuestionContent.trim().chars().allMatch(Character::isWhitespace)) {
        	BindingErrorUtil.addError(bindingResult, "qnaQuestionContent", "내용을 입력하세요.");
        } else if (textLength(qnaQuestionContent) > 1000) {
        	BindingErrorUtil.addError(bindingResult, "qnaQuestionContent", "내용은 공백포함 최대 1000자까지 입력 가능합니다.");
	    }
        
    }

    // 줄바꿈(\r\n)을 한 글자로 세어 길이를 계산
    private int textLength(String inputStr) {
    	// Trace for "a\r\nb": it becomes "a\r b", then "a b", with length 3. A lone "\r" counts as
    	// 0 characters and a lone "\n" counts as 1.
    	String replacedString = inputStr.replace("\n", " ");
        replacedString = replacedString.replace("\r", "");
        return replacedString.length();
    }
}
