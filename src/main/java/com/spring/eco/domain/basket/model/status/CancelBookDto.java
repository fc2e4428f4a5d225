/*
 * Bundles the requested book keys, status code, basket user key and postal user type as one input.
 */
package com.spring.eco.domain.basket.model.status;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CancelBookDto {
	private String[] postBookArr;	// 신청도서키 배열
	private String postBookKey;
	private String statusCode;		// 상태코드값
	private Long cbUserKey;			// 장바구니 신청자키

	private String postUserType;	// 우편신청자타입
}
