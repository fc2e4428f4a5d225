/*
 * Answers not-found requests in a form chosen by path. URIs beginning with "/api" get a JSON
 * RestErrorResponse carrying NOT_FOUND and a message. All other URIs get the container's 404 error
 * page through sendError.
 */
package com.spring.eco.global.servlet.handler;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.spring.eco.global.error.model.HttpErrorResponse;
import com.spring.eco.global.error.model.RestErrorResponse;
import com.spring.eco.global.utils.spring.ServletResponseUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class ErrorResponseHandler {
	private static final Logger log = LoggerFactory.getLogger(ErrorResponseHandler.class);

	private final ObjectMapper objectMapper;
	private final ServletResponseUtil<RestErrorResponse> restResponseUtil;

	public void responseNotFound(HttpServletRequest request, HttpServletResponse response) throws IOException {

		// This is a plain string prefix test on the request URI. For example, "/api/books/1" gets
		// JSON, while "/page/books" gets the error page.
		if (request.getRequestURI().startsWith("/api")) {
			responseNotFoundJson(response);
		} else {
			responseNotFoundPage(response);
		}
	}

	private void responseNotFoundPage(HttpServletResponse response) throws IOException {
		response.sendError(HttpStatus.NOT_FOUND.value());
	}

	private void responseNotFoundJson(HttpServletResponse response) throws IOException {
		// The HttpErrorResponse holds the status and message and is wrapped in RestErrorResponse.
		// ServletResponseUtil then serializes it with the shared ObjectMapper, and the flush
		// commits the body.
		HttpErrorResponse httpResponseModel = HttpErrorResponse.builder()
				.httpStatus(HttpStatus.NOT_FOUND)
				.message("요청하신 페이지를 찾을 수 없습니다.")
				.build();

		RestErrorResponse restErrorResponse = new RestErrorResponse(httpResponseModel);
		restResponseUtil.writeBody(response, objectMapper, restErrorResponse);
		response.getWriter().flush();
	}
}
