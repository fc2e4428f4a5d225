package com.spring.eco.domain.basket.model.status;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ReturnBookDto {
	/**
	 * The array holds several keys, postNumberKey one; each is set independently.
	 */
	private String[] postNumberArr;	// 신청일련번호 키 배열
	private String postNumberKey;	// 신청일련번호 키
	private Long postBookKey;		// 신청도서키
	private String statusCode;		// 상태코드값
	private Long cbUserKey;			// 장바구니 신청자키

	private String postUserType;	// 우편신청자타입
}
