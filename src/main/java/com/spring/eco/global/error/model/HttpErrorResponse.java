package com.spring.eco.global.error.model;

import lombok.Builder;
import lombok.Getter;

import org.springframework.http.HttpStatus;

/**
 * 에러 응답 본문 (상태, 메시지)
 */
@Getter
@Builder
public class HttpErrorResponse {
	private final HttpStatus httpStatus;
	private final String message;
}
