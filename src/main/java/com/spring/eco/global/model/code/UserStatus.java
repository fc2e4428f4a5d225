/*
 * Maps stored status codes to constants; find scans them in declaration order and returns the one
 * whose code matches, so find("US02") gives ACCESS_DENIED.
 */
package com.spring.eco.global.model.code;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * 사이버도서관 회원 상태 (CYBER_USER_TBL.CB_USER_STATUS)
 */
@Getter
@RequiredArgsConstructor
public enum UserStatus {

	NORMAL("US01", "정상"),
	ACCESS_DENIED("US02", "접근 거부"),
	DELETED("US03", "탈퇴");

	private final String code;
	private final String name;

	public static UserStatus find(String code) {
		for (UserStatus userStatus : values()) {
			if (userStatus.getCode().equals(code)) {
				return userStatus;
			}
		}
		// An unknown or null code gives null, so callers must check before use.
		return null;
	}
}
