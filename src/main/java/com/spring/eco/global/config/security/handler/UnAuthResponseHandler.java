package com.spring.eco.global.config.security.handler;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.spring.eco.global.code.LoginAuthorizeStatus;
import com.spring.eco.global.error.model.HttpErrorResponse;
import com.spring.eco.global.error.model.RestErrorResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;

/**
 * 인증 실패 시 401 JSON 응답
 */
@Component
@RequiredArgsConstructor
public class UnAuthResponseHandler {

	private final ObjectMapper objectMapper;

	public void responseUnauthorizedJson(HttpServletResponse response, LoginAuthorizeStatus status) throws IOException {
		RestErrorResponse errorResponse = new RestErrorResponse(HttpErrorResponse.builder()
				.httpStatus(HttpStatus.UNAUTHORIZED)
				.code(status.getCode())
				.message(status.getMessage())
				.build());

		response.setStatus(errorResponse.getStatusCodeValue());
		response.setContentType(MediaType.APPLICATION_JSON_VALUE);
		response.setCharacterEncoding(StandardCharsets.UTF_8.name());
		response.getWriter().write(objectMapper.writeValueAsString(errorResponse.getBody()));
		response.getWriter().flush();
	}
}
