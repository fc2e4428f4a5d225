/*
 * Checks the search parameters of a NoticeDto and writes any problem into the caller's
 * BindingResult through BindingErrorUtil. A missing search type is filled in with "T" on the dto
 * itself, so validation also changes the target. A given notice category code is checked against
 * NoticeService. Both checks always run, so one call can record two errors.
 */
package com.spring.eco.domain.communication.validator;

import com.spring.eco.domain.communication.model.notice.NoticeDto;
import com.spring.eco.domain.communication.service.NoticeService;
import com.spring.eco.global.utils.spring.BindingErrorUtil;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
@RequiredArgsConstructor
public class NoticeValidator implements Validator {
	
	/** Bean 주입부 */
	private final NoticeService noticeService;

    /** 클래스 타겟 검증 */
    public boolean supports(@NonNull Class<?> clazz) {
        return NoticeDto.class.isAssignableFrom(clazz);
    }
    
    /** 검증 메서드 */
    @Override
    public void validate(@NonNull Object target, @NonNull Errors errors) {

    	NoticeDto notice = (NoticeDto) target;
    	BindingResult bindingResult = (BindingResult) errors;
    	
        // 검색 유효성 검사 
        String searchType = notice.getSearchType(); 
        // A null search type becomes "T" with no error. Otherwise only T or C pass, in any case:
        // "c" is kept as it is, and "X" records an error on searchType.
        if (searchType == null) notice.setSearchType("T"); // 기본값설정 
        else if (!searchType.equalsIgnoreCase("T") && !searchType.equalsIgnoreCase("C")){
        	BindingErrorUtil.addError(bindingResult, "searchType", "올바르지 않은 검색조건 입니다.");
        }
        
        /* 게시판 분류코드 유효성 */
        String noticeCategoryCode = notice.getNoticeCategoryCode();
        // A null category code means no category filter, so the service is not called.
        if (noticeCategoryCode != null) {
        	// 존재하지 않는 분류코드.
        	int result = noticeService.validateNoticeCategoryCode(noticeCategoryCode);
        	// The service returning 0 is taken to mean the code does not exist, and an error is
        	// recorded. Any other count is accepted.
        	if(result == 0) {
        		BindingErrorUtil.addError(bindingResult, "noticeCategoryCode", "분류 선택을 확인해 주세요.");
        	}
        }
    }
}
