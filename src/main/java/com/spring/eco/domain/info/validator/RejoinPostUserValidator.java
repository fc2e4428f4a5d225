/*
 * Validates a rejoin request using the sign-up field and account checks, except that postUserType
 * is not required and the history check is reversed, so an earlier sign-up must exist. Every
 * failure is added to the BindingResult without stopping the later checks.
 */
package com.spring.eco.domain.info.validator;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.info.model.RegPostUserDto;
import com.spring.eco.domain.info.service.InfoService;
import com.spring.eco.global.utils.object.EcoStringUtil;
import com.spring.eco.global.utils.spring.BindingErrorUtil;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
@RequiredArgsConstructor
public class RejoinPostUserValidator implements Validator {

  private final InfoService infoService;

  @Override
  public boolean supports(Class<?> clazz) {
    // This validator has the same target type as RegPostUserValidator.
    return RegPostUserDto.class.isAssignableFrom(clazz);
  }

  @Override
  public void validate(@NonNull Object target, @NonNull Errors errors) {
    RegPostUserDto params = (RegPostUserDto) target;
    // The Errors argument must be a BindingResult; any other implementation fails this cast.
    BindingResult bindingResult = (BindingResult) errors;
    if(EcoStringUtil.isEmpty(params.getPostUserAddress1())) {
      BindingErrorUtil.addError(bindingResult, "postUserAddress1", "거주지 주소를 확인해 주십시오.");
    }
    if(EcoStringUtil.isEmpty(params.getPostUserZipCode())) {
      BindingErrorUtil.addError(bindingResult, "postUserZipCode", "우편번호를 확인해 주십시오..");
    }
    // A library number of 0 counts as missing, the same as null.
    if(params.getPblNo() == null || params.getPblNo() == 0) {
      BindingErrorUtil.addError(bindingResult, "pblNo", "가입 도서관을 확인해 주십시오.");
    }
    // The service lookups run even when earlier field checks failed.
    BaseDto<RegPostUserDto> baseDto = BaseDto.<RegPostUserDto>builder()
        .data(params)
        .build();
    // 경기사이버 도서관 계정 여부 validator
    boolean isCheckCyberUser = infoService.isCheckCyberUser(baseDto);
    if(!isCheckCyberUser) BindingErrorUtil.addError(bindingResult, "cbUserKey", "경기사이버 도서관 회원이 아닙니다.");
    // isCheckMylifeUser is called here, and false means no earlier sign-up exists, the reverse of
    // the sign-up check.
    boolean isCheckPostUser = infoService.isCheckMylifeUser(baseDto);
    if(!isCheckPostUser) BindingErrorUtil.addError(bindingResult, "cbUserKey", "택배 서비스에 가입 이력이 존재하지 않습니다.");
    boolean isCheckLib = infoService.isCheckLib(baseDto);
    // This runs the same isCheckLib query as sign-up; only the message differs.
    if(!isCheckLib) BindingErrorUtil.addError(bindingResult, "pblNo", "신청 도서관이 해당 유저의 권역 도서관이 아닙니다.");
  }
}
