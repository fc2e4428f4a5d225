/*
 * Validates adding one or more books to the basket. It confirms the member via CommonService, then
 * gathers the library numbers of the listed books and runs the stop-information check on them.
 * Both checks run regardless of each other's result and add errors to the same BindingResult.
 */
package com.spring.eco.domain.basket.validator.BaskerValidator;

import com.spring.eco.domain.basket.model.basket.BasketBookListDto;
import com.spring.eco.domain.basket.model.basket.RegistBasketDto;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.service.CommonService;
import com.spring.eco.global.utils.spring.BindingErrorUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

/**
 *  택배 관리 - 장바구니에 담기(단일 또는 다중) Validator
 */

@Component
@RequiredArgsConstructor
public class RegistBasketValidator implements Validator {

	private final CommonService commonService;
	
	@Override
	public boolean supports(Class<?> clazz) {
		// Accepts RegistBasketDto and its subclasses, matching the unchecked cast in validate.
		return RegistBasketDto.class.isAssignableFrom(clazz);
	}

	@Override
	public void validate(@NonNull Object target, @NonNull Errors errors) {
		RegistBasketDto params = (RegistBasketDto) target;
		BindingResult bindingResult = (BindingResult) errors;
		
		// Common : 회원 정보 확인
		BaseDto<Long> userParam = BaseDto.<Long>builder().data(params.getCbUserKey()).build();
		boolean isCheckPostUser = commonService.isCheckPostUser(userParam);
		if(!isCheckPostUser)
			BindingErrorUtil.addError(bindingResult, "cbUserKey", "유효하지 않은 택배 회원입니다.");
		
		// Common : 자료 호출중지 정보 확인
		Set<Long> DupLibList = new HashSet<>();		// 중복을 허용하지 않는 HashSet
		for(BasketBookListDto basList : params.getBookList()) {
			DupLibList.add(basList.getLibNo());
		}
		
		BaseDto<Set<Long>> stopParam = BaseDto.<Set<Long>>builder().data(DupLibList).build();
		Map<String, Object> stopMessage = commonService.getStopInfoCheck(stopParam);
		// A non-null map means a stop applies, and its "message" text is recorded under cbUserKey.
		if(stopMessage != null)
			BindingErrorUtil.addError(bindingResult, "cbUserKey", stopMessage.get("message").toString());
	}
}
