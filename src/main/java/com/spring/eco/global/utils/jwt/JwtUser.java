package com.spring.eco.global.utils.jwt;

import java.util.Map;

/**
 * JWT 로 발급되는 사용자
 */
public interface JwtUser {

	/** 토큰 subject */
	String getUniqueIdentifier();

	/** 토큰 claims */
	Map<String, Object> createClaims();
}
