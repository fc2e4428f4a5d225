package com.spring.eco.domain.basket.model.status;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PostUserEntity {
	private Long cbUserKey;				// User Key
	private String userName;			// User 명
	private String userMobile;			// User 연락처
	/**
	 * Carries postStatusNumberKey where PostUserDto carries postNumberKey; no code name is
	 * resolved here.
	 */
	private String postStatusNumberKey;	// postStatusNumber key
	private String postUserAddress1;	// 기본주소
	private String postUserAddress2;	// 상세주소
	private String postUserZipCode;		// 실제우편번호
	private String postBooklist;		// 신청도서 출력용
	private String postNote;			// 배송메시지
}
