package com.spring.eco.global.error.exception;

/**
 * 요청한 자원을 찾을 수 없음 (404)
 */
public class Custom404Exception extends RuntimeException {

	public Custom404Exception(String message) {
		super(message);
	}
}
