/*
 * Validates a SystemManagerDto when a system manager is created: id, name and phone are required,
 * while the password is checked only when given. Each field reports at most one error, the first
 * check that fails in its chain, and every field is checked regardless of earlier failures. Errors
 * go into the BindingResult under the field name, and most of them carry the rejected value.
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
public class SystemManagerValidator implements Validator {

    @Override
    public boolean supports(@NonNull Class<?> clazz) {
        return SystemManagerDto.class.isAssignableFrom(clazz);
    }

    @Override
    public void validate(@NonNull Object target, @NonNull Errors errors) {
        SystemManagerDto params = (SystemManagerDto) target;
        BindingResult bindingResult = (BindingResult) errors;

        String FIELD_NAME;

        FIELD_NAME = "sysId";
        String sysId = params.getSysId();
        if (!EcoStringUtil.isEmpty(sysId)) {
            // Uppercase is tested before the general format, so "Admin1" gets the lowercase
            // message rather than the generic one; the 20-character limit is checked only after
            // the format passes.
            if (EcoStringUtil.isContainUpper(sysId)) {
                BindingErrorUtil.addError(bindingResult, FIELD_NAME, params.getSysId(), "아이디는 소문자로만 입력해주세요.");
            } else if (!EcoStringUtil.isId(sysId)) {
                BindingErrorUtil.addError(bindingResult, FIELD_NAME, params.getSysId(), "아이디 형식이 올바르지 않습니다. (영문 소문자와 숫자만 허용)");
            } else if (sysId.length() > 20) {
                BindingErrorUtil.addError(bindingResult, FIELD_NAME, params.getSysId(), "아이디는 20자 이하로 입력해주세요.");
            }
        } else {
            BindingErrorUtil.addError(bindingResult, FIELD_NAME, params.getSysId(), "아이디를 입력해주세요.");
        }

        FIELD_NAME = "sysName";
        if (EcoStringUtil.isEmpty(params.getSysName())) {
            BindingErrorUtil.addError(bindingResult, FIELD_NAME, params.getSysName(), "이름을 입력해 주세요.");
        } else if (params.getSysName().length() < 2 || params.getSysName().length() > 20) {
            BindingErrorUtil.addError(bindingResult, FIELD_NAME, params.getSysName(), "이름은 2글자 이상 20글자 이하로 입력해 주세요.");
        }

        FIELD_NAME = "sysPw";
        // An empty password is accepted; a given one must satisfy isSysMngPw, whose failure
        // message asks for at least 9 characters of three kinds.
        if (!EcoStringUtil.isEmpty(params.getSysPw())) {
            if (!EcoStringUtil.isSysMngPw(params.getSysPw())) {
                BindingErrorUtil.addError(bindingResult, FIELD_NAME, params.getSysPw(), "비밀번호는 9자리 이상 3가지 조합으로 설정해 주세요.");
            }
        }

        FIELD_NAME = "sysPh";
        // Only null counts as missing here, so an empty string goes on to the format check instead
        // of getting the required-field message.
        if (params.getSysPh() != null) {
            if (EcoStringUtil.isNotPhone(params.getSysPh())) {
                BindingErrorUtil.addError(bindingResult, FIELD_NAME, params.getSysPh(), "전화번호 형식이 올바르지 않습니다.");
            } else if (!params.getSysPh().startsWith("010")) {
                BindingErrorUtil.addError(bindingResult, FIELD_NAME, params.getSysPh(), "개인 휴대전화 형식이 아닙니다.");
            }
        } else {
            // This error uses the shorter addError form, with no rejected value.
            BindingErrorUtil.addError(bindingResult, FIELD_NAME, "전화번호를 입력해주세요.");
        }
    }
}
