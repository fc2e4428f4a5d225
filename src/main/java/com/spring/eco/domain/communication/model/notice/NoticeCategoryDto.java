/*
 * Holds a board key and a notice category code as a query parameter holder, with plain accessors
 * and no validation.
 */
package com.spring.eco.domain.communication.model.notice;

// 엔티티 간 조회조건 변환
public class NoticeCategoryDto {

	/**
	 * A primitive int, so an unset key reads as 0 rather than null.
	 */
	private int boardKey;
	private String noticeCategoryCode;
	
	public int getBoardKey() {
		return boardKey;
	}
	public String getNoticeCategoryCode() {
		return noticeCategoryCode;
	}
	
	public void setBoardKey(int boardKey) {
		this.boardKey = boardKey;
	}
	public void setNoticeCategoryCode(String noticeCategoryCode) {
		this.noticeCategoryCode = noticeCategoryCode;
	}

}
