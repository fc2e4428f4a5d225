package com.spring.eco.domain.basket.model.status;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PostUserDto {
	private Long cbUserKey;				// 장바구니 신청자키
	private String postNumberKey;
	private String userName;			// User 명
	private String userMobile;			// User 연락처
	private String postUserAddress1;	// 기본주소
	private String postUserAddress2;	// 상세주소
	private String postUserZipCode;		// 실제우편번호
	/**
	 * The delivery message is postMemo here but postNote in PostUserEntity.
	 */
	private String postMemo;			// 배송메시지
}
