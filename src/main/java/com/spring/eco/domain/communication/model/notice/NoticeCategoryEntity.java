/*
 * Carries one notice category: its board key, category code and display name, through plain
 * accessors.
 */
package com.spring.eco.domain.communication.model.notice;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Jackson leaves out a null code or name on output, but boardKey is a primitive int and is always
 * written, as 0 when unset.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NoticeCategoryEntity {

	private int boardKey;
	private String noticeCategoryCode;
	private String noticeCategoryName;
	
	public int getBoardKey() {
		return boardKey;
	}
	public String getNoticeCategoryCode() {
		return noticeCategoryCode;
	}
	public String getNoticeCategoryName() {
		return noticeCategoryName;
	}
	
	public void setBoardKey(int boardKey) {
		this.boardKey = boardKey;
	}
	public void setNoticeCategoryCode(String noticeCategoryCode) {
		this.noticeCategoryCode = noticeCategoryCode;
	}
	public void setNoticeCategoryName(String noticeCategoryName) {
		this.noticeCategoryName = noticeCategoryName;
	}
}
