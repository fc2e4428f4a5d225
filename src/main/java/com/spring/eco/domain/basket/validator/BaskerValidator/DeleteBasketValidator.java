/*
 * Checks a request to remove selected basket entries. It confirms the requesting member through
 * CommonService, then asks BasketService to turn the submitted basket key strings into a set of
 * Long library numbers, which it passes to the stop-information check. Both checks always run, so
 * one request can collect both errors on the same BindingResult.
 */
package com.spring.eco.domain.basket.validator.BaskerValidator;

import com.spring.eco.domain.basket.model.basket.BasketDeleteDto;
import com.spring.eco.domain.basket.service.BasketService;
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
 *  택배 관리 - 장바구니 선택(다중) 삭제 Validator
 */

@Component
@RequiredArgsConstructor
public class DeleteBasketValidator implements Validator {

	private final BasketService basketService;
	private final CommonService commonService;
	
	@Override
	public boolean supports(Class<?> clazz) {
		// Accepts BasketDeleteDto and any subclass, which is what lets validate cast the target
		// without further checks.
		return BasketDeleteDto.class.isAssignableFrom(clazz);
	}
	
	@Override
	public void validate(@NonNull Object target, @NonNull Errors errors) {
		BasketDeleteDto params = (BasketDeleteDto) target;
		// The cast assumes Spring hands over a BindingResult, since BindingErrorUtil.addError
		// takes that type.
		BindingResult bindingResult = (BindingResult) errors;
		
		// Common : 회원 정보 확인
		BaseDto<Long> userParam = BaseDto.<Long>builder().data(params.getCbUserKey()).build();
		boolean isCheckPostUser = commonService.isCheckPostUser(userParam);
		if(!isCheckPostUser)
			BindingErrorUtil.addError(bindingResult, "cbUserKey", "유효하지 않은 택배 회원입니다.");
		
		// Common : 자료 호출중지 정보 확인
		BaseDto<String[]> libParam = BaseDto.<String[]>builder().data(params.getPostBasketKeyArr()).build();
		Set<Long> libList = basketService.getDubLibList(libParam);
		BaseDto<Set<Long>> StopParam = BaseDto.<Set<Long>>builder().data(libList).build();
		Map<String, Object> stopMessage = commonService.getStopInfoCheck(StopParam);
		// A null map means no stop applies. Otherwise its "message" entry becomes the error text,
		// filed under cbUserKey rather than the basket keys.
		if(stopMessage != null)
			BindingErrorUtil.addError(bindingResult, "cbUserKey", stopMessage.get("message").toString());
	}

}
