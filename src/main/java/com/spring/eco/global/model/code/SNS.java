/*
 * Identifies SNS login providers by a four-letter code and a display name. isValidCode reports
 * whether a code matches a constant exactly, and find returns that constant or null, so a null
 * code matches nothing.
 */
package com.spring.eco.global.model.code;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum SNS {
	FACEBOOK("FACE", "페이스북"),
	APPLE("APPL", "애플"),
	NAVER("NAVR", "네이버"),
	KAKAO("KAKA", "카카오");

	private final String code;
	private final String name;

	public static boolean isValidCode(String code){
		for(SNS sns : values()){
			if(sns.getCode().equals(code)){
				return true;
			}
		}
		return false;
	}

	public static SNS find(String code){
		for(SNS sns : values()){
			if(sns.getCode().equals(code)){
				return sns;
			}
		}
		return null;
	}

	public String getCode(){
		return this.code;
	}

	public String getName(){
		return this.name;
	}
}
