/*
 * Checks the search parameters of a QnaDto for question listing. A null search type is defaulted
 * to "T" on the dto. Any other value besides T or C is recorded as an error. A supplied category
 * code is looked up through QnaService. It supports the same QnaDto type as QnaValidator, so
 * supports alone cannot tell the two apart, and the caller must invoke the right one.
 */
package com.spring.eco.domain.communication.validator;

import com.spring.eco.domain.communication.model.qna.QnaDto;
import com.spring.eco.domain.communication.service.QnaService;
import com.spring.eco.global.utils.spring.BindingErrorUtil;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
@RequiredArgsConstructor
public class QnaSearchValidator implements Validator {
	
	/** Bean 주입부 */
	private final QnaService qnaService;

    /** 클래스 타겟 검증 */
    public boolean supports(@NonNull Class<?> clazz) {
        return QnaDto.class.isAssignableFrom(clazz);
    }
    
    /** 검증 메서드 */
    @Override
    public void validate(@NonNull Object target, @NonNull Errors errors) {

    	QnaDto qna = (QnaDto) target;
    	BindingResult bindingResult = (BindingResult) errors;
        
    	// 검색 유효성 검사
        String searchType = qna.getSearchType(); 
        // The dto is mutated here, so the caller's later use of the search type sees "T" instead
        // of null. "t" and "C" pass in any case, and other values record an error.
        if (searchType == null) qna.setSearchType("T"); // 기본값 'T' 설정 
        else if (!searchType.equalsIgnoreCase("T") && !searchType.equalsIgnoreCase("C")){
        	BindingErrorUtil.addError(bindingResult, "searchType", "올바르지 않은 검색조건 입니다.");
        }
        
        /* 분류코드 유효성 */
        String spCategoryCode = qna.getSpCategoryCode();
        // A null code skips the lookup. A code for which validateSpCategoryCode returns 0 records
        // an error on spCategoryCode.
        if (spCategoryCode != null) {
        	// 존재하지 않는 분류코드.
        	int result = qnaService.validateSpCategoryCode(spCategoryCode);
        	if(result == 0) {
        		BindingErrorUtil.addError(bindingResult, "spCategoryCode", "분류 선택을 확인해 주세요.");
        	}
        }
        
    }
}
