/*
 * Lists post service levels, each with a code and a description. isValidCode and find both compare
 * codes exactly and case-sensitively against each constant; where isValidCode returns false, find
 * returns null.
 */
package com.spring.eco.global.model.code;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum PostLevel {

	NORMAL_AUTH("PS1", "서비스 미가입 일반 회원"),
	MYLIFE_Y("PS2", "내첫도 서비스 가능 회원"),
	MYLIFE_N("PS3", "내첫도 서비스 불가능 회원"),
	DURU_Y("PS4", "두루두루 서비스 가능 회원"),
	DURU_N("PS5", "두루두루 서비스 불가능 회원");

	private final String code;
	private final String name;

	public static boolean isValidCode(String code) {
		for (PostLevel postAuth : values()) {
			if(postAuth.getCode().equals(code)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A null code matches nothing, because equals is called on each constant's code rather than on
	 * the argument.
	 */
	public static PostLevel find(String code){
		for (PostLevel postAuth : values()){
			if (postAuth.getCode().equals(code)){
				return postAuth;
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
