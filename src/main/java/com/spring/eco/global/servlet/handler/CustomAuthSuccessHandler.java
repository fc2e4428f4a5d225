/*
 * Answers a successful login with a JSON RestResponse.OK() body instead of the saved-request
 * redirect that the parent class would send. It then flushes the writer so the body is committed
 * to the client.
 */
package com.spring.eco.global.servlet.handler;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.utils.spring.ServletResponseUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.SavedRequestAwareAuthenticationSuccessHandler;

@Configuration
@RequiredArgsConstructor
public class CustomAuthSuccessHandler extends SavedRequestAwareAuthenticationSuccessHandler {
	private static final Logger log = LoggerFactory.getLogger(CustomAuthSuccessHandler.class);

	private final ObjectMapper objectMapper;
	private final ServletResponseUtil<RestResponse> restResponseUtil;

	/**
	 * super is never called, so the parent's redirect logic does not run and the Authentication
	 * argument is not read. The flush after writeBody pushes the buffered body out before the
	 * filter chain returns.
	 */
	@Override
	public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response,
			Authentication authentication) throws IOException {

		log.info("CustomAuthSuccessHandler.onAuthenticationSuccess");
		restResponseUtil.writeBody(response, objectMapper, RestResponse.OK());

		response.getWriter().flush();
	}
}
