/*
 * Validates a SystemManagerDto for modification and checks only the fields that are filled in, so
 * omitted fields produce no errors. A non-empty name must be 2 to 20 characters, a non-empty phone
 * must pass the phone format check and start with 010, and a non-empty access limit must be
 * exactly Y or N. Each field is checked independently, so several errors can be recorded at once.
 */
package com.spring.eco.domain.user.validator;

import com.spring.eco.domain.user.model.system.SystemManagerDto;
import com.spring.eco.global.utils.object.EcoStringUtil;
import com.spring.eco.global.utils.spring.BindingErrorUtil;

import lombok.NonNull;

import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class SysMngModifyValidator implements Validator {

    @Override
    public boolean supports(@NonNull Class<?> clazz) {
        return SystemManagerDto.class.isAssignableFrom(clazz);
    }

    @Override
    public void validate(@NonNull Object target, @NonNull Errors errors) {
        SystemManagerDto params = (SystemManagerDto) target;
        // Any Errors that is not a BindingResult makes this cast throw ClassCastException.
        BindingResult bindingResult = (BindingResult) errors;

        String FIELD_NAME;

        if (!EcoStringUtil.isEmpty(params.getSysName())) {
            FIELD_NAME = "sysName";
            if (params.getSysName().length() < 2 || params.getSysName().length() > 20) {
                BindingErrorUtil.addError(bindingResult, FIELD_NAME, "이름은 2글자 이상 20글자 이하로 입력해 주세요.");
            }
        }

        if (!EcoStringUtil.isEmpty(params.getSysPh())) {
            FIELD_NAME = "sysPh";
            if (EcoStringUtil.isNotPhone(params.getSysPh())) {
                BindingErrorUtil.addError(bindingResult, FIELD_NAME, "전화번호 형식이 올바르지 않습니다.");
            } else if (!params.getSysPh().startsWith("010")) {
                BindingErrorUtil.addError(bindingResult, FIELD_NAME, "개인 휴대전화 형식이 아닙니다.");
            }
        }


        if (!EcoStringUtil.isEmpty(params.getAccLimit())) {
            FIELD_NAME = "accLimit";
            if (!"Y".equals(params.getAccLimit()) && !"N".equals(params.getAccLimit())) {
                BindingErrorUtil.addError(bindingResult, FIELD_NAME, "접근제한 상태가 올바르지 않습니다.");
            }
        }
    }
}
