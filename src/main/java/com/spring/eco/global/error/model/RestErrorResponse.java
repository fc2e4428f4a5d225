package com.spring.eco.global.error.model;

import org.springframework.http.ResponseEntity;

/**
 * 에러 응답: HttpErrorResponse 의 상태로 응답한다.
 */
public class RestErrorResponse extends ResponseEntity<HttpErrorResponse> {

	public RestErrorResponse(HttpErrorResponse body) {
		super(body, body.getHttpStatus());
	}
}
