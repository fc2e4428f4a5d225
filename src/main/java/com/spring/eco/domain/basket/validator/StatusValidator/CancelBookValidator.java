/*
 * Validates cancelling selected book applications. It requires at least one selected key and
 * confirms the member. It then chooses the StatusService lookup by postUserType (MYLIFE or DURU)
 * to turn the selected keys into a set of library numbers for the stop-information check. Finally
 * it asks StatusService whether the submitted keys belong to this member. Each step runs even when
 * an earlier one has added an error.
 */
package com.spring.eco.domain.basket.validator.StatusValidator;

import com.spring.eco.domain.basket.code.ServiceTypeCode;
import com.spring.eco.domain.basket.model.status.CancelBookDto;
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
 *  택배 관리 - 신청 도서 목록 중 단일 또는 다중 신청 도서 선택 후 도서 예약 신청 취소  Validator
 */

@Component
@RequiredArgsConstructor
public class CancelBookValidator implements Validator {

	private final StatusService statusService;
	private final CommonService commonService;
	
	@Override
	public boolean supports(Class<?> clazz) {
		return CancelBookDto.class.isAssignableFrom(clazz);
	}
	
	@Override
	public void validate(@NonNull Object target, @NonNull Errors errors) {
		CancelBookDto params = (CancelBookDto) target;
		BindingResult bindingResult = (BindingResult) errors; 
		
		// An empty array records an error, but the remaining checks still run with it.
		if(params.getPostBookArr().length < 1)
			BindingErrorUtil.addError(bindingResult, "postBookArr", "택배 신청 취소할 도서를 선택해 주십시오.");
		
		// Common : 회원 정보 확인
		BaseDto<Long> userParam = BaseDto.<Long>builder().data(params.getCbUserKey()).build();
		boolean isCheckPostUser = commonService.isCheckPostUser(userParam);
		if(!isCheckPostUser)
			BindingErrorUtil.addError(bindingResult, "cbUserKey", "유효하지 않은 택배 회원입니다.");
				
		// Common : 자료 호출중지 정보 확인
		BaseDto<String[]> libParam = BaseDto.<String[]>builder().data(params.getPostBookArr()).build();
		// Remains null when postUserType matches neither service code, and that null is what the
		// stop check below then receives.
		Set<Long> libList = null;
		
		// 마이라이프 선택시 마이라이프 도서관 회원만 조회
		if(params.getPostUserType().equals(ServiceTypeCode.SERVICE_MYLIFE.getCode())) {
			libList = statusService.getDubMylifeLib(libParam);
		}
		// 두루 선택시 두루 도서관 회원만 조회
		else if(params.getPostUserType().equals(ServiceTypeCode.SERVICE_DURU.getCode())) {
			libList = statusService.getDubDuruLib(libParam);
		}
		else 
			BindingErrorUtil.addError(bindingResult, "cbUserKey", "유효하지 않은 택배 회원입니다.");
		
		BaseDto<Set<Long>> StopParam = BaseDto.<Set<Long>>builder().data(libList).build();
		// Any non-null result adds its message whatever its type entry, unlike
		// ReturnBookValidator, which filters on type.
		Map<String, Object> stopMessage = commonService.getStopInfoCheck(StopParam);
		if(stopMessage != null)
			BindingErrorUtil.addError(bindingResult, "cbUserKey", stopMessage.get("message").toString());
		
		// 해당 사용자의 신청한 도서 관리번호와 요청에 의해 넘어온 도서 관리번호가 존재하는지 검사
		BaseDto<CancelBookDto> baseDto = BaseDto.<CancelBookDto>builder().data(params).build();
		// The whole request is passed, member key and selected keys together. A false result adds
		// an error under postBookArr.
		boolean isCheckBookNum = statusService.getCheckBookKey(baseDto);
		if(!isCheckBookNum)
			BindingErrorUtil.addError(bindingResult, "postBookArr", "존재하지 않는 택배 도서 신청 번호 입니다.");
	}

}
