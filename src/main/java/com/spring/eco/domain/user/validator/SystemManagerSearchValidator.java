/*
 * Validates the search part of a SystemManagerDto by passing its search condition to the injected
 * SearchConditionValidator, after telling it which order columns are allowed.
 */
package com.spring.eco.domain.user.validator;

import com.spring.eco.domain.common.validator.common.SearchConditionValidator;
import com.spring.eco.domain.user.model.system.SystemManagerDto;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
@RequiredArgsConstructor
public class SystemManagerSearchValidator implements Validator {

    private final SearchConditionValidator searchConditionValidator;

    @Override
    public boolean supports(@NonNull Class<?> clazz) {
        return SystemManagerDto.class.isAssignableFrom(clazz);
    }

    @Override
    public void validate(@NonNull Object target, @NonNull Errors errors) {
        SystemManagerDto params = (SystemManagerDto) target;
        BindingResult bindingResult = (BindingResult) errors;

        // The allowed columns are written into the other bean on every call, before delegating, so
        // that validator's check always uses this list.
        searchConditionValidator.setOrderColumns(new String[]{"id", "name", "regdate", "lastLoginDate"});
        // A DTO with no search condition passes with no errors.
        if (params.getSearchCondition() != null) {
            searchConditionValidator.validate(params.getSearchCondition(), errors);
        }
    }
}
