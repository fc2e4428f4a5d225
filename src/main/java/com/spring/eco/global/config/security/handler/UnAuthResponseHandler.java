/*
 * Writes an error body for a given LoginAuthorizeStatus: its code and message go into an
 * HttpErrorResponse wrapped in RestErrorResponse, serialised with the injected ObjectMapper
 * through ServletResponseUtil.
 */
package com.spring.eco.global.config.security.handler;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.spring.eco.global.code.LoginAuthorizeStatus;
import com.spring.eco.global.error.model.HttpErrorResponse;
import com.spring.eco.global.error.model.RestErrorResponse;
import com.spring.eco.global.utils.spring.ServletResponseUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

/**
 * 인증 실패 시 401 JSON 응답
 */
@Component
@RequiredArgsConstructor
public class UnAuthResponseHandler {

	private final ObjectMapper objectMapper;
	private final ServletResponseUtil<RestErrorResponse> restResponseUtil;

	public void responseUnauthorizedJson(HttpServletResponse response, LoginAuthorizeStatus status) throws IOException {
		// UNAUTHORIZED is fixed, so every status maps to 401 and only code and message vary.
		RestErrorResponse errorResponse = new RestErrorResponse(HttpErrorResponse.builder()
				.httpStatus(HttpStatus.UNAUTHORIZED)
				.code(status.getCode())
				.message(status.getMessage())
				.build());

		restResponseUtil.writeBody(response, objectMapper, errorResponse);
		// Flushing pushes the written body to the client right away.
		response.getWriter().flush();
	}
}
