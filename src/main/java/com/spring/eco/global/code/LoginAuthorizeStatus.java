/*
 * Login failure reasons, each with a code and message that UnAuthResponseHandler writes into a 401
 * JSON body.
 */
package com.spring.eco.global.code;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * 로그인 인증 실패 사유
 */
@Getter
@RequiredArgsConstructor
public enum LoginAuthorizeStatus {

	NOT_FOUND("LA01", "회원정보를 찾을 수 없습니다."),
	ACCESS_DENIED("LA02", "접근이 거부된 회원입니다. 관리자에게 문의해 주세요."),
	CREDENTIALS_EXPIRED("LA03", "비밀번호 변경 기간이 만료되었습니다.");

	private final String code;
	private final String message;
}
