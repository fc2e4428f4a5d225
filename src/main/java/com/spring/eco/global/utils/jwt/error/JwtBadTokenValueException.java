/*
 * Unchecked exception that carries a message plus a category from its nested enum, so callers can
 * tell null, unsupported, malformed and illegal token values apart.
 */
package com.spring.eco.global.utils.jwt.error;

import lombok.Getter;

@Getter
public class JwtBadTokenValueException extends RuntimeException {

	private final JwtBadExceptionType definedExceptionType;

	public JwtBadTokenValueException(String message, JwtBadExceptionType definedExceptionType) {
		super(message);
		this.definedExceptionType = definedExceptionType;
	}

	public enum JwtBadExceptionType {
		NULL_POINTER, UNSUPPORTED, MALFORMED, ILLEGAL
	}

}
