/*
 * Unchecked exception built from free text or from an UploadErrorCode, whose fixed message becomes
 * the exception message; the constant itself is not stored.
 */
package com.spring.eco.global.error.exception;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * 파일 업로드 유효성 검사 실패
 */
public class FileUploadException extends RuntimeException {

	public FileUploadException(String message) {
		super(message);
	}

	public FileUploadException(UploadErrorCode errorCode) {
		super(errorCode.getMessage());
	}

	@Getter
	@RequiredArgsConstructor
	public enum UploadErrorCode {
		MAX_FILE_SIZE_EXCEEDED("업로드 가능한 파일 크기(300MB)를 초과하였습니다."),
		NOT_ALLOWED_FILE_EXTENSION("허용되지 않는 파일 확장자입니다.");

		private final String message;
	}
}
