/*
 * Holds one notice: keys, registration and modify dates, title, content, flag strings, a top
 * window, view count, category code and name, and type. It has only fields with getter and setter
 * pairs and no logic, so values are stored exactly as given.
 */
package com.spring.eco.domain.communication.model.notice;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;

/**
 * Null fields are left out when Jackson writes this object. boardKey and noticeViewCount are
 * primitive ints and always appear, as 0 when unset.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NoticeEntity {

	private int boardKey;
	private String boardCategoryCode;
	
	/**
	 * java.util.Date is mutable and the accessors hand over the same reference, so changing a
	 * returned Date changes this object too.
	 */
	private Date boardRegDate;
	private Date boardModifyDate;

	private String noticeTitle;
	private String noticeContent;
	/**
	 * The Yn fields are plain Strings, and nothing in this class restricts what they hold.
	 */
	private String noticeActiveYn;

	private String noticeTopYn;
	/**
	 * The start and end dates are independent fields. Nothing here requires start to come before
	 * end, or both to be set together.
	 */
	private Date noticeTopStartDate;
	private Date noticeTopEndDate;
	/**
	 * A primitive int that starts at 0 and, being private, changes only through
	 * setNoticeViewCount.
	 */
	private int noticeViewCount;
	private String noticeFileYn;
	private String noticeCategoryCode;
	private String noticeCategoryName;
	private String noticeType;
	
	public int getBoardKey() {
		return boardKey;
	}
	public String getBoardCategoryCode() {
		return boardCategoryCode;
	}
	public Date getBoardRegDate() {
		return boardRegDate;
	}
	public Date getBoardModifyDate() {
		return boardModifyDate;
	}
	public String getNoticeTitle() {
		return noticeTitle;
	}
	public String getNoticeContent() {
		return noticeContent;
	}
	public String getNoticeActiveYn() {
		return noticeActiveYn;
	}
	public String getNoticeTopYn() {
		return noticeTopYn;
	}
	public Date getNoticeTopStartDate() {
		return noticeTopStartDate;
	}
	public Date getNoticeTopEndDate() {
		return noticeTopEndDate;
	}
	public int getNoticeViewCount() {
		return noticeViewCount;
	}
	public String getNoticeFileYn() {
		return noticeFileYn;
	}
	public String getNoticeCategoryCode() {
		return noticeCategoryCode;
	}
	public String getNoticeCategoryName() {
		return noticeCategoryName;
	}
	public String getNoticeType() {
		return noticeType;
	}
	
	public void setBoardKey(int boardKey) {
		this.boardKey = boardKey;
	}
	public void setBoardCategoryCode(String boardCategoryCode) {
		this.boardCategoryCode = boardCategoryCode;
	}
	public void setBoardRegDate(Date boardRegDate) {
		this.boardRegDate = boardRegDate;
	}
	public void setBoardModifyDate(Date boardModifyDate) {
		this.boardModifyDate = boardModifyDate;
	}
	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}
	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}
	public void setNoticeActiveYn(String noticeActiveYn) {
		this.noticeActiveYn = noticeActiveYn;
	}
	public void setNoticeTopYn(String noticeTopYn) {
		this.noticeTopYn = noticeTopYn;
	}
	public void setNoticeTopStartDate(Date noticeTopStartDate) {
		this.noticeTopStartDate = noticeTopStartDate;
	}
	public void setNoticeTopEndDate(Date noticeTopEndDate) {
		this.noticeTopEndDate = noticeTopEndDate;
	}
	public void setNoticeViewCount(int noticeViewCount) {
		this.noticeViewCount = noticeViewCount;
	}
	public void setNoticeFileYn(String noticeFileYn) {
		this.noticeFileYn = noticeFileYn;
	}
	public void setNoticeCategoryCode(String noticeCategoryCode) {
		this.noticeCategoryCode = noticeCategoryCode;
	}
	public void setNoticeCategoryName(String noticeCategoryName) {
		this.noticeCategoryName = noticeCategoryName;
	}
	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}
}
