/*
 * Unchecked exception that carries only a message; it has no constructor taking a cause.
 */
package com.spring.eco.global.error.exception;

/**
 * DB 등록/수정/삭제 실패
 */
public class SqlCRUDException extends RuntimeException {

	public SqlCRUDException(String message) {
		super(message);
	}
}
