/*
 * Spring Security filter that turns a POST to /login/sso into an authenticated user. It matches
 * the state parameter against a value in the existing session and consumes it, verifies the token
 * with the DELIVERY_BOOK site key, loads the member by the token's unique key, sets post authority
 * and wraps the member in a LoginSecurityUser. Failures are thrown as Spring Security
 * AuthenticationExceptions, which the base filter routes to its failure handling.
 */
package com.spring.eco.global.config.security;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.util.PostUserRole;
import com.spring.eco.domain.user.model.logs.LoginType;
import com.spring.eco.domain.user.model.user.LoginDto;
import com.spring.eco.domain.user.model.user.LoginVo;
import com.spring.eco.domain.user.service.SystemService;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.error.exception.Custom404Exception;
import com.spring.eco.global.model.LoginSecurityUser;
import com.spring.eco.global.model.LoginSessionUser;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.utils.jwt.SSOTokenUtil;
import com.spring.eco.global.utils.jwt.consts.SSOInfo;
import com.spring.eco.global.utils.jwt.model.SSOSite;
import com.spring.eco.global.utils.jwt.model.SSOTokenResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.DisabledException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.web.authentication.AbstractAuthenticationProcessingFilter;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;

/**
 * SSO 로그인 : 연계 사이트가 보낸 SSO 토큰을 /page/sso 화면이 POST /login/sso 로 전달한다.
 * <p> state(세션 SSO_CSRF_TK) 확인 -> 토큰 검증 -> 회원 조회 -> 로그인 사용자 생성 -> 로그인 기록
 */
public class SSOAuthenticationFilter extends AbstractAuthenticationProcessingFilter {

	private final SystemService systemService;
	private final PostUserRole postUserRole;

	public SSOAuthenticationFilter(SystemService systemService, PostUserRole postUserRole) {
		super(new AntPathRequestMatcher("/login/sso", "POST"));
		this.systemService = systemService;
		this.postUserRole = postUserRole;
	}

	@Override
	public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response) {
		// getSession(false) creates no session; without an existing one there is no stored state
		// to match, so the request is rejected.
		HttpSession session = request.getSession(false);
		String state = request.getParameter("state");
		if (session == null || state == null || !state.equals(session.getAttribute(SSOInfo.SSO_CSRF_SESSION_NAME))) {
			throw new BadCredentialsException("SSO 요청 정보가 올바르지 않습니다.");
		}
		// Removing the state after one match makes it single use, so a replayed POST with the same
		// state fails.
		session.removeAttribute(SSOInfo.SSO_CSRF_SESSION_NAME);

		SSOTokenResult tokenResult = SSOTokenUtil.verifyJwtToken(request.getParameter("token"), SSOSite.DELIVERY_BOOK.getSecretKey());
		if (!tokenResult.isSuccess()) {
			throw new BadCredentialsException(tokenResult.getVerifyFailReason());
		}

		LoginDto loginDto = new LoginDto();
		loginDto.setCbUserKey(tokenResult.getUser().getUniqueKey());
		BaseDto<LoginDto> baseDto = BaseDto.<LoginDto>builder().data(loginDto).build();

		LoginVo loginVo;
		try {
			// Custom404Exception and BusinessException from the service are remapped to
			// UsernameNotFoundException and DisabledException, so the failure handling sees Spring
			// Security exceptions instead of API errors.
			loginVo = systemService.getUserInfoForLoginByKey(baseDto);
		} catch (Custom404Exception e) {
			throw new UsernameNotFoundException(e.getMessage());
		} catch (BusinessException e) {
			throw new DisabledException(e.getMessage());
		}
		loginVo.setPostAuth(postUserRole.checkPostAuth(loginVo));

		LoginSecurityUser userDetails = new LoginSecurityUser(LoginUser.of(LoginSessionUser.of(loginVo)));
		// The three-argument constructor marks the token authenticated; credentials are null since
		// the SSO token, not a password, proved identity.
		Authentication authentication = new UsernamePasswordAuthenticationToken(userDetails, null, userDetails.getAuthorities());

		// The login date is recorded only after every check passed and the Authentication is
		// built.
		systemService.updateLastLoginDate(baseDto, LoginType.SSO_LOGIN, request);
		return authentication;
	}
}
