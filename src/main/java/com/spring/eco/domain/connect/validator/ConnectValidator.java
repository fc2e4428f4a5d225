/*
 * Checks a ConnectDto bound by Spring: the etc text must be present and the id must be at most
 * 1000. Each failure is recorded on the binding result as a field error rather than thrown, so the
 * caller decides how to report them.
 */
package com.spring.eco.domain.connect.validator;

import com.spring.eco.domain.connect.model.ConnectDto;
import com.spring.eco.global.utils.spring.BindingErrorUtil;

import lombok.NonNull;

import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.FieldError;
import org.springframework.validation.Validator;

/**
 * 도메인 - 테스트 파라미터 검증기
 */
@Component
public class ConnectValidator implements Validator {

    @Override
    public boolean supports(@NonNull Class<?> clazz) {
        return ConnectDto.class.isAssignableFrom(clazz);
    }

    @Override
    public void validate(@NonNull Object target, @NonNull Errors errors) {
        // The cast assumes Spring passes a BindingResult, which BindingErrorUtil needs; any other
        // Errors type throws ClassCastException.
        BindingResult bindingResult = (BindingResult) errors;
        ConnectDto params = (ConnectDto) target;
        // A null or empty string fails here, but a string of spaces passes.
        if (ObjectUtils.isEmpty(params.getMyEtc())) {
            BindingErrorUtil.addError(bindingResult,"myEtc",params.getMyEtc(),"내용을 입력해주세요.");
        }
        if(!ObjectUtils.isEmpty(params.getMyId())) {
            try {
                long temp = Long.parseLong(String.valueOf(params.getMyId()));
                // Example: myId 1001 gets the error, while 1000 passes.
                if (temp > 1000) {
                    bindingResult.addError(new FieldError("myId","myId","1000 이하의 숫자만 입력해주세요."));
                }
            } catch (NumberFormatException e) {
                bindingResult.rejectValue("myId","myId","숫자로만 입력해 주세요.");
            }
        }

    }
}
