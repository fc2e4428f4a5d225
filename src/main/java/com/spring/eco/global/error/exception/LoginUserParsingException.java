/*
 * Unchecked exception that carries a message and, through the second constructor, the underlying
 * cause.
 */
package com.spring.eco.global.error.exception;

/**
 * 로그인 사용자 정보 변환 실패
 */
public class LoginUserParsingException extends RuntimeException {

	public LoginUserParsingException(String message) {
		super(message);
	}

	public LoginUserParsingException(String message, Throwable cause) {
		super(message, cause);
	}
}
