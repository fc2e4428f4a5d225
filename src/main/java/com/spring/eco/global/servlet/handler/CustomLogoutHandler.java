/*
 * During logout, builds an SSO logout token for the signed-in user and stores it as the request
 * attribute SSO_LOGOUT_TOKEN. The principal's uuid is translated into a new user key through
 * SystemService. JwtTokenService then issues a token from that key, a region flag and a two-day
 * lifetime.
 */
package com.spring.eco.global.servlet.handler;

import com.spring.eco.domain.common.service.chaum.JwtTokenService;
import com.spring.eco.domain.user.service.SystemService;
import com.spring.eco.global.model.LoginSecurityUser;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.model.YesOrNo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.logout.LogoutHandler;

@RequiredArgsConstructor
@Configuration
public class CustomLogoutHandler implements LogoutHandler {
	private static final Logger log = LoggerFactory.getLogger(CustomLogoutHandler.class);

	private final SystemService systemService;
	private final JwtTokenService jwtTokenService;

	/**
	 * 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which is two days. The product fits in an int, so
	 * nothing overflows before it is widened to long.
	 */
	final long expireMillis = 2 * 24 * 60 * 60 * 1000;

	@Override
	public void logout(HttpServletRequest request, HttpServletResponse response, Authentication authentication) {

		if (authentication != null) {
			// The principal must be a LoginSecurityUser for this cast to succeed. With a null
			// authentication, no token is produced and no attribute is set.
			LoginSecurityUser loginSecurityUser = (LoginSecurityUser)authentication.getPrincipal();

			if(loginSecurityUser != null) {
				LoginUser loginUser = loginSecurityUser.getLoginUser();

				long userKey = loginUser.getUuid();
				long newUserKey = systemService.findNewUserKeyByCbUserKey(userKey);

				Long regionKey = loginUser.getRegionKey();
				// Any non-null region key sets isDomin to YES; a null key gives NO.
				YesOrNo isDomin = (regionKey != null) ? YesOrNo.YES : YesOrNo.NO;

				String token = jwtTokenService.generateCyberAccessTokenV2(newUserKey, isDomin, expireMillis);
				request.setAttribute("SSO_LOGOUT_TOKEN", token);
			} else {
				log.debug("not found loginUser in logout process");
			}
		}
	}
}
