/*
 * Issues and checks Chaum access tokens. createChaumToken works out a user key and a YesOrNo flag
 * from the request and the logged-in principal, then asks JwtTokenService for a token that lasts
 * two days. validateChaumToken passes a token to JwtTokenService for decoding and returns the
 * result as a map. Both methods mark the response as no-cache through ServletResponseUtil before
 * doing anything else.
 */
package com.spring.eco.domain.common.controller;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.service.chaum.JwtTokenService;
import com.spring.eco.domain.user.model.user.LoginDto;
import com.spring.eco.domain.user.service.SystemService;
import com.spring.eco.domain.user.util.UserInfoUtil;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.error.exception.CustomIllegalArgumentException;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.model.YesOrNo;
import com.spring.eco.global.utils.jwt.chaum.ChaumTokenResult;
import com.spring.eco.global.utils.object.EcoStringUtil;
import com.spring.eco.global.utils.spring.ServletResponseUtil;

import java.security.Principal;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequiredArgsConstructor
public class ChaumController {

    private final ServletResponseUtil<RestResponse> servletResponseUtil;

    private final JwtTokenService jwtTokenService;

    private final SystemService systemService;

    @GetMapping(value = {"/api/chaum/token"})
    public RestResponse createChaumToken(
            @RequestParam(value = "userId", required = false) String userId,
            @RequestParam(value = "isDomin", required = false) String isDomain,
            Principal principal,
            HttpServletResponse response) {

        this.servletResponseUtil.setNoCache(response);

        // -1 is only a starting value; each branch below either assigns the real key or throws.
        long userKey = -1L;
        // The request parameter is named isDomin but is bound to isDomain. A missing or
        // unrecognised value makes find return null, and the flag then defaults to YES.
        YesOrNo isDomin = YesOrNo.find(isDomain);

        if (isDomin == null) {
            isDomin = YesOrNo.YES;
        }

        LoginUser loginUser = UserInfoUtil.getLoginUser(principal);
        // With a login and no userId, the key comes from the session user's uuid mapped through
        // findNewUserKeyByCbUserKey, and a positive region key forces the flag to YES even when N
        // was requested.
        if (loginUser != null && EcoStringUtil.isEmpty(userId)) {
            userKey = loginUser.getUuid();
            userKey = this.systemService.findNewUserKeyByCbUserKey(userKey);

            Long regionKey = loginUser.getRegionKey();
            if (regionKey != null && regionKey > 0L) {
                isDomin = YesOrNo.YES;
            }
        } else {
            // 로그인한 본인의 아이디로만 토큰을 발급한다
            if (loginUser == null) {
                throw new BusinessException("로그인이 필요합니다.");
            }
            // When userId is given, its key is looked up and must equal the mapped key of the
            // logged-in user, so a token is issued only for the caller's own account.
            BaseDto<LoginDto> baseDto = new BaseDto<>();
            LoginDto loginDto = new LoginDto();
            loginDto.setUid(userId);
            baseDto.setData(loginDto);
            userKey = this.systemService.getUserKeyByIdChaum(baseDto);
            if (userKey != this.systemService.findNewUserKeyByCbUserKey(loginUser.getUuid())) {
                throw new BusinessException("사용자 정보가 일치하지 않습니다.");
            }
        }

        // 만료 기간 2일
        long expireMillis = 1000L * 60L * 60L * 24L * 2L;

        // The lifetime passed here is 1000 × 60 × 60 × 24 × 2 = 172,800,000 ms, which is two days.
        String token = this.jwtTokenService.generateCyberAccessTokenV2(userKey, isDomin, expireMillis);

        return new RestResponse(token);
    }


    @GetMapping(value = {"/api/chaum/token/check"})
    public RestResponse validateChaumToken(
            @RequestParam("token") String token,
            HttpServletResponse response) {

        this.servletResponseUtil.setNoCache(response);

        // An empty token string is rejected before any decoding is attempted.
        if (EcoStringUtil.isEmpty(token)) {
            throw new CustomIllegalArgumentException("토큰을 입력해 주세요.");
        }

        ChaumTokenResult result = this.jwtTokenService.decodeAndDecryptTokenV2(token);
        return new RestResponse(result.toResponseMap());

    }
}
