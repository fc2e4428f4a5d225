package com.spring.eco.global.config.security;

import com.spring.eco.domain.common.util.PostUserRole;
import com.spring.eco.domain.user.service.SystemService;
import com.spring.eco.global.servlet.handler.CustomAuthFailureHandler;
import com.spring.eco.global.servlet.handler.CustomAuthSuccessHandler;
import com.spring.eco.global.servlet.handler.CustomLogoutHandler;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.security.web.authentication.session.ChangeSessionIdAuthenticationStrategy;
import org.springframework.security.web.csrf.CookieCsrfTokenRepository;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;

/**
 * 보안 설정: 로그인 확인은 각 컨트롤러가 직접 하므로 URL 은 열어둔다.
 * <p> 로그인은 SSO(POST /login/sso), 로그아웃은 /logout (GET 포함) 후 포털 메인으로 간다.
 * <p> 로그인하면 세션 ID 를 바꾸고, POST 요청은 CSRF 토큰(쿠키 XSRF-TOKEN 값을 헤더 X-XSRF-TOKEN 또는 _csrf 파라미터로)을 확인한다.
 */
@Configuration
public class SecurityConfig {

	/** 포털 메인 (SSOController.ssoLogOut 과 같은 곳) */
	private static final String PORTAL_MAIN_URL = "https://www.portal.example/ggl/main";

	@Bean
	public SecurityFilterChain securityFilterChain(HttpSecurity http,
	                                               SystemService systemService,
	                                               PostUserRole postUserRole,
	                                               CustomAuthSuccessHandler successHandler,
	                                               CustomAuthFailureHandler failureHandler,
	                                               CustomLogoutHandler logoutHandler) throws Exception {
		// The filter is created here rather than declared as a bean, so it runs only inside this
		// chain, in the form-login slot.
		SSOAuthenticationFilter ssoFilter = new SSOAuthenticationFilter(systemService, postUserRole);
		ssoFilter.setAuthenticationSuccessHandler(successHandler);
		ssoFilter.setAuthenticationFailureHandler(failureHandler);
		// Changing the session ID on login means an ID handed out before login does not carry over
		// into the signed-in session.
		ssoFilter.setSessionAuthenticationStrategy(new ChangeSessionIdAuthenticationStrategy());

		// HttpOnly is off so page scripts can read XSRF-TOKEN and send it back in X-XSRF-TOKEN.
		// permitAll leaves login checks to the controllers. The logout matcher names no method, so
		// GET /logout also logs out.
		http.csrf().csrfTokenRepository(CookieCsrfTokenRepository.withHttpOnlyFalse())
			.and()
			.authorizeRequests().anyRequest().permitAll()
			.and()
			.addFilterAt(ssoFilter, UsernamePasswordAuthenticationFilter.class)
			.logout()
				.logoutRequestMatcher(new AntPathRequestMatcher("/logout"))
				.addLogoutHandler(logoutHandler)
				.logoutSuccessUrl(PORTAL_MAIN_URL);
		return http.build();
	}
}
