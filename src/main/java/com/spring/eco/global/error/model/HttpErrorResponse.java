/*
 * Immutable error body of status, code and message; Jackson leaves null fields out of the JSON, so
 * an unset code or message is omitted entirely.
 */
package com.spring.eco.global.error.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Builder;
import lombok.Getter;

import org.springframework.http.HttpStatus;

/**
 * 에러 응답 본문 (상태, 코드, 메시지)
 */
@Getter
@JsonInclude(JsonInclude.Include.NON_NULL)
@Builder
public class HttpErrorResponse {
	private final HttpStatus httpStatus;
	private final String code;
	private final String message;
}
