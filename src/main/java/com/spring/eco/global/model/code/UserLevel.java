package com.spring.eco.global.model.code;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum UserLevel {

	/**
	 * Flags are (post service apply, subscription service). Only LEVEL1 may apply for the post
	 * service, and LEVEL3 allows neither.
	 */
	LEVEL1("LV1", "도서관 택배 서비스 회원",true, true),
	LEVEL2("LV2", "구독형 전자책 서비스 회원", false, true),
	LEVEL3("LV3", "소장형 전자책 서비스 회원", false, false);

	private final String code;
	private final String name;

	private final boolean isAvailablePostServiceApply;	// 택배 서비스 신청 가능 여부
	private final boolean isAvailableSubscriptionService;	// 구독형 전자책 서비스 신청 가능 여부

	public static boolean isValidCode(String code) {
		for (UserLevel userLevel : values()) {
			if(userLevel.getCode().equals(code)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null for an unknown or null code, so callers must check before use.
	 */
	public static UserLevel find(String code){
		for (UserLevel userLevel : values()){
			if (userLevel.getCode().equals(code)){
				return userLevel;
			}
		}
		return null;
	}

	/**
	 * 회원가입시 기본 회원 등급을 제공한다.
	 * (기본규칙)
	 * 성인 이면서 경기도에 거주 하면 Lv1 (도서관택배, 구독형)
	 * 성인 이면서 경기도에 거주하지 않으면 Lv3 (소장형)
	 * 미성년자 이면서 경기도에 거주하면 Lv2 (구독형)
	 * 미성년자 이면서 경기도에 거주하지 않으면 Lv3 (소장형)
	 * @param residence 지역
	 * @param ageLimit 연령
	 * @return UserLevel
	 */
	public static UserLevel setDefaultLevel(Residence residence, Agelimit ageLimit) {
		//미성년자
		if(ageLimit == Agelimit.UNDER) {
			//경기도
			if(residence == Residence.GYEONGGI) {
				return UserLevel.LEVEL2;
			} else {
				// Any ageLimit other than UNDER, including null, takes the adult branch. Any
				// residence other than GYEONGGI, including null, falls to LEVEL3, so only the
				// GYEONGGI checks select the richer levels.
				return UserLevel.LEVEL3;
			}
		} else {
			//경기도
			if(residence == Residence.GYEONGGI) {
				return UserLevel.LEVEL1;
			} else {
				return UserLevel.LEVEL3;
			}
		}
	}

	public String getCode() {
		return this.code;
	}

	public String getName(){
		return this.name;
	}

	public boolean isAvailablePostServiceApply() {
		return isAvailablePostServiceApply;
	}

	public boolean isAvailableSubscriptionService() {
		return isAvailableSubscriptionService;
	}

	public enum Agelimit{
		UNDER,	//미성년자
		OVER	//성인
	}
	public enum Residence{
		GYEONGGI,	//경기도 거주
		NON_GYEONGGI	//경기도 거주 아님
	}
}
