package com.spring.eco.global.config.spring;

import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * application.yml 의 custom.* 설정
 */
@Getter
@Setter
@Component
@ConfigurationProperties(prefix = "custom")
public class CustomProperty {
	/** 참여 포털(Chaum) SSO 토큰 AES 키 (hex) */
	private String ssoAesKey;
	/** 참여 포털(Chaum) SSO 토큰 JWT 서명 키 */
	private String jwtSecretKey;
	/** KSF 검색어 자동완성 엔진 IP */
	private String searchKeywordEngineIP;
	/** KSF 검색어 자동완성 엔진 PORT */
	private String searchKeywordEnginePort;
}
