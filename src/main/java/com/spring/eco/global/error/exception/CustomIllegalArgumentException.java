/*
 * Unchecked message-only exception that RestExceptionHandler answers with status 400.
 */
package com.spring.eco.global.error.exception;

/**
 * 잘못된 요청 파라미터 (400)
 */
public class CustomIllegalArgumentException extends RuntimeException {

	public CustomIllegalArgumentException(String message) {
		super(message);
	}
}
