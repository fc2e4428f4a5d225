/*
 * Handles failed Spring Security logins by mapping the exception type to a LoginAuthorizeStatus
 * and answering in one of three ways. Expired credentials redirect to the password change page. A
 * null or unrecognised exception redirects to the login page. Every other mapped case gets an
 * unauthorized JSON response written by UnAuthResponseHandler.
 */
package com.spring.eco.global.servlet.handler;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.spring.eco.global.code.LoginAuthorizeStatus;
import com.spring.eco.global.config.security.handler.UnAuthResponseHandler;
import com.spring.eco.global.error.model.RestErrorResponse;
import com.spring.eco.global.utils.spring.ServletResponseUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AccountExpiredException;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.CredentialsExpiredException;
import org.springframework.security.authentication.DisabledException;
import org.springframework.security.authentication.LockedException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;

@Configuration
@RequiredArgsConstructor
public class CustomAuthFailureHandler implements AuthenticationFailureHandler {
	private static final Logger log = LoggerFactory.getLogger(CustomAuthFailureHandler.class);

	private final ObjectMapper objectMapper;
	private final ServletResponseUtil<RestErrorResponse> restResponseUtil;
	private final UnAuthResponseHandler unAuthResponseHandler;

	@Override
	public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response,
	                                    AuthenticationException exception)
			throws IOException, ServletException {

		// A null exception has nothing to classify, so the user is sent back to the login page and
		// no status is computed.
		if(exception == null) {
			log.debug("CustomAuthFailureHandler.onAuthenticationFailure exception is null");
			response.sendRedirect(request.getContextPath() + "/page/login");
		} else {


			String errorMessage = exception.getMessage();
			LoginAuthorizeStatus loginAuthorizeStatus;
			// The instanceof checks run in order, and the first matching type decides the status.
			// Service errors, unknown usernames and bad credentials all map to NOT_FOUND, so the
			// response does not tell them apart. Locked, disabled and expired accounts all map to
			// ACCESS_DENIED.
			if(exception instanceof AuthenticationServiceException) {
				log.info("AuthenticationException");
				loginAuthorizeStatus = LoginAuthorizeStatus.NOT_FOUND;
			} else if (exception instanceof UsernameNotFoundException) {
				loginAuthorizeStatus = LoginAuthorizeStatus.NOT_FOUND;
			} else if (exception instanceof LockedException) {
				log.info("LockedException");
				loginAuthorizeStatus = LoginAuthorizeStatus.ACCESS_DENIED;
			} else if (exception instanceof DisabledException) {
				log.info("DisabledException");
				loginAuthorizeStatus = LoginAuthorizeStatus.ACCESS_DENIED;
			} else if (exception instanceof AccountExpiredException) {
				log.info("AccountExpiredException");
				loginAuthorizeStatus = LoginAuthorizeStatus.ACCESS_DENIED;
			} else if(exception instanceof CredentialsExpiredException) {
				log.info("CredentialsExpiredException >> 비밀번호 변경 기간 만료");
				loginAuthorizeStatus = LoginAuthorizeStatus.CREDENTIALS_EXPIRED;
			} else if (exception instanceof BadCredentialsException) {
				log.info("BadCredentialsException");
				loginAuthorizeStatus = LoginAuthorizeStatus.NOT_FOUND;
			} else {
				// Exceptions outside the listed types are logged with their stack trace and
				// redirected to the login page. The early return keeps the JSON write below from
				// running after a redirect.
				log.error(exception.getMessage(), exception);
				log.debug("CustomAuthFailureHandler.onAuthenticationFailure not found valid exception");
				String errorMsg = "현재 서비스가 원활하지 않습니다. 잠시 후 다시 시도해주세요.";
				request.setAttribute("errorMessage", errorMsg);
				response.sendRedirect(request.getContextPath() + "/page/login");
				return;
			}

			// errorMessage is only logged; the response body is built from the status alone.
			log.debug("CustomAuthFailureHandler.onAuthenticationFailure errorMessage: {}", errorMessage);
			log.debug("CustomAuthFailureHandler.onAuthenticationFailure loginAuthorizeStatus: {}", loginAuthorizeStatus.getCode());

			// CREDENTIALS_EXPIRED is the only mapped status that redirects. Returning here stops
			// the JSON handler from also writing to the response.
			if(loginAuthorizeStatus == LoginAuthorizeStatus.CREDENTIALS_EXPIRED) {
				String redirectUrl = "/login/change-password";
				response.sendRedirect(request.getContextPath() + redirectUrl);
				return;
			}

			// Only NOT_FOUND and ACCESS_DENIED can reach this line. The shared handler writes them
			// as an unauthorized JSON body.
			unAuthResponseHandler.responseUnauthorizedJson(response, loginAuthorizeStatus);
		}
	}
}
