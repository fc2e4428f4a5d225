/*
 * Immutable holder of a single error code string, created through the Lombok builder.
 */
package com.spring.eco.global.error.model;

import lombok.Builder;
import lombok.Getter;

/**
 * 에러 코드 모델
 */
@Getter
@Builder
public class ErrorJsonModel {
	private final String errorCode;
}
