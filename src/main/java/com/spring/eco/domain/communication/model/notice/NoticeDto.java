/*
 * Collects notice lookup criteria through plain accessors: board key and category, paging, search
 * type and keyword, a category filter, and neighbouring keys.
 */
package com.spring.eco.domain.communication.model.notice;

// Entity간 조회조건 매핑
public class NoticeDto {
	
	private int boardKey;
	private String boardCategoryCode;
	
	/**
	 * Paging is kept as text and defaults to page 1 with 20 rows. Nothing here checks that a value
	 * set later is numeric or positive, so whoever parses it must handle that.
	 */
	private String page = "1";
	private String sizePerPage = "20";

	private String searchType;
	private String searchKeyword;
	private String noticeCategoryCode;
	
	/**
	 * Primitive ints, so unset prevKey and nextKey read as 0, not null.
	 */
	private int prevKey;
	private int nextKey;
	
	public int getBoardKey() {
		return boardKey;
	}
	public String getBoardCategoryCode() {
		return boardCategoryCode;
	}
	public String getPage() {
		return page;
	}
	public String getSizePerPage() {
		return sizePerPage;
	}
	public String getSearchType() {
		return searchType;
	}
	public String getSearchKeyword() {
		return searchKeyword;
	}
	public String getNoticeCategoryCode() {
		return noticeCategoryCode;
	}
	public int getPrevKey() {
		return prevKey;
	}
	public int getNextKey() {
		return nextKey;
	}
	
	public void setBoardKey(int boardKey) {
		this.boardKey = boardKey;
	}
	public void setBoardCategoryCode(String boardCategoryCode) {
		this.boardCategoryCode = boardCategoryCode;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public void setSizePerPage(String sizePerPage) {
		this.sizePerPage = sizePerPage;
	}
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}
	public void setSearchKeyword(String searchKeyword) {
		this.searchKeyword = searchKeyword;
	}
	public void setNoticeCategoryCode(String noticeCategoryCode) {
		this.noticeCategoryCode = noticeCategoryCode;
	}
	public void setPrevKey(int prevKey) {
		this.prevKey = prevKey;
	}
	public void setNextKey(int nextKey) {
		this.nextKey = nextKey;
	}
}
