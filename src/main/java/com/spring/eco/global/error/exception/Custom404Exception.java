/*
 * Unchecked message-only exception marked 404 through @ResponseStatus; RestExceptionHandler also
 * maps it to a 404 body.
 */
package com.spring.eco.global.error.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * 요청한 자원을 찾을 수 없음 (404)
 */
@ResponseStatus(HttpStatus.NOT_FOUND)
public class Custom404Exception extends RuntimeException {

	public Custom404Exception(String message) {
		super(message);
	}
}
