package com.spring.eco.domain.basket.model.histroy;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HistoryDto {
	private Long cbUserKey;				// 장바구니 신청자키
	private String statusCode;		// 상태코드값

	private String postUserType;	// 우편신청자타입

	// paging
	private String page;					// 현재 페이지번호
	private String sizePerPage;			// 화면에 보여질 데이터 수

	/**
	 * Paging defaults are page 1 with 10 rows, both kept as strings.
	 */
	public HistoryDto(){
		this.page = "1";
		this.sizePerPage = "10";
	}
}
