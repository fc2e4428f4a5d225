package com.spring.eco.domain.communication.model.notice;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * 공지사항 목록, 상세, 이전/다음 글 응답 객체
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NoticeVo extends NoticeEntity {

	// 이전 글 키 (없으면 0)
	private int prev;

	// 다음 글 키 (없으면 0)
	private int next;

	public int getPrev() {
		return prev;
	}

	public int getNext() {
		return next;
	}

	public void setPrev(int prev) {
		this.prev = prev;
	}

	public void setNext(int next) {
		this.next = next;
	}
}
