/*
 * Unchecked exception with an optional code, null from the one-argument constructor;
 * RestExceptionHandler answers it with 409.
 */
package com.spring.eco.global.error.exception;

import lombok.Getter;

/**
 * 비즈니스 로직 위반 예외 (409)
 */
@Getter
public class BusinessException extends RuntimeException {

	private final String code;

	public BusinessException(String message) {
		this(null, message);
	}

	public BusinessException(String code, String message) {
		super(message);
		this.code = code;
	}
}
