/*
 * Spring Validator for FaqDto and its subclasses: supports decides which objects reach validate,
 * which casts the target to FaqDto and the errors to BindingResult.
 */
package com.spring.eco.domain.communication.validator;

import com.spring.eco.domain.communication.model.faq.FaqDto;
import com.spring.eco.domain.communication.service.FaqService;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
@RequiredArgsConstructor
public class FaqValidator implements Validator {
	
	/** Bean 주입부 */
	private final FaqService faqService;

    /** 클래스 타겟 검증 */
    public boolean supports(@NonNull Class<?> clazz) {
        // isAssignableFrom accepts FaqDto itself and any subclass of it.
        return FaqDto.class.isAssignableFrom(clazz);
    }
    
    /** 검증 메서드 */
    @Override
    public void validate(@NonNull Object target, @NonNull Errors errors) {

        FaqDto faq = (FaqDto) target;
        // The caller must pass a BindingResult as the Errors argument; any other Errors
        // implementation fails this cast with a ClassCastException.
        BindingResult bindingResult = (BindingResult) errors;

    }
}
