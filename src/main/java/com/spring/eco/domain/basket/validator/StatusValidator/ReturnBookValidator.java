/*
 * Validates a return pickup request for selected application numbers. It requires at least one
 * number, then maps the numbers through StatusService to a deduplicated set of library numbers for
 * the stop-information check. Last, it asks StatusService whether the submitted numbers are in a
 * state that allows return. No member check is made here.
 */
package com.spring.eco.domain.basket.validator.StatusValidator;

import com.spring.eco.domain.basket.model.status.ReturnBookDto;
import com.spring.eco.domain.basket.service.StatusService;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.service.CommonService;
import com.spring.eco.global.utils.spring.BindingErrorUtil;

import java.util.Map;
import java.util.Set;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

/**
 *  택배 관리 - '발송접수완료', '택배발송' 상태인 신청 도서 단일 또는 다중 선택 후 택배 회수 신청  Validator
 */

@Component
@RequiredArgsConstructor
public class ReturnBookValidator implements Validator {

	private final StatusService statusService;
	private final CommonService commonService;
	
	@Override
	public boolean supports(Class<?> clazz) {
		return ReturnBookDto.class.isAssignableFrom(clazz);
	}
	
	@Override
	public void validate(@NonNull Object target, @NonNull Errors errors) {
		ReturnBookDto params = (ReturnBookDto) target;
		BindingResult bindingResult = (BindingResult) errors;
		
		// The error is filed under the field name postBookArr, although the input array is
		// postNumberArr.
		if(params.getPostNumberArr().length < 1)
			BindingErrorUtil.addError(bindingResult, "postBookArr", "반납할 택배 신청 번호를 선택해 주십시오.");
		
		// Common : 자료 호출중지 정보 확인
		BaseDto<ReturnBookDto> baseDto = BaseDto.<ReturnBookDto>builder().data(params).build();
		BaseDto<String[]> libParam = BaseDto.<String[]>builder().data(params.getPostNumberArr()).build();
		Set<Long> libList = statusService.getDubPostNumLib(libParam);		// 도서관 관리번호 중복 제거
		BaseDto<Set<Long>> StopParam = BaseDto.<Set<Long>>builder().data(libList).build();	// 중복 제거된 도서관 관리번호들
		Map<String, Object> stopMessage = commonService.getStopInfoCheck(StopParam);
		// Only a stop whose type entry equals "per" blocks the return, and other types pass.
		// Because equals is called on the map value, a non-null map must carry a type entry.
		if(stopMessage != null && stopMessage.get("type").equals("per"))
			BindingErrorUtil.addError(bindingResult, "cbUserKey", stopMessage.get("message").toString());
		
		// 상태가 발송접수완료 또는 택배발송이면서 postNumber 조건 검증
		boolean isCheckBookNum	 = statusService.getCheckReturnPostNum(baseDto);
		if(!isCheckBookNum)
			BindingErrorUtil.addError(bindingResult, "postBookArr", "반납접수는 '발송접수완료' 또는 '택배발송' 상태에서만 가능합니다.");
	}

}
