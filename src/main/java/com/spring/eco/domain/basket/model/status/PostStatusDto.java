/*
 * Groups a basket user key, postal user type and request number key as one input object.
 */
package com.spring.eco.domain.basket.model.status;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PostStatusDto {
	private Long cbUserKey;				// 장바구니 신청자키
	private String postUserType;		// 우편신청자타입
	private String postNumberKey;
}
