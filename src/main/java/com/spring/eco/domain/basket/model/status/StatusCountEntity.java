package com.spring.eco.domain.basket.model.status;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StatusCountEntity {
	private int ableLibraryCnt;		// 이용가능 집계 도서관수
	private int ableBookCnt;		// 이용가능 소장자료집계

	private int applyBookCnt;		// 신청도서수
	private int applyPostCnt;		// 신청배송지수
	private String applyLibList;	// 신청도서관 list(ex. 광명도서관, 항동도서관)

	/**
	 * Package-private field, yet Lombok still generates public accessors; null until set.
	 */
	PostQuarterVo quartCount;		// 분기별 신청/확보 권수
	private String postUserType;	// 우편신청자타입
}
