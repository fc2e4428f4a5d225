/*
 * Gathers what a question request can carry: board keys and category, title, content and flag
 * strings, a service page category code and list, paging and search terms with a date range, an
 * int result field, a captcha string, the user key, uploaded files and board file keys. It has no
 * logic; each field has its own accessor pair, and values are kept exactly as set.
 */
package com.spring.eco.domain.communication.model.qna;

import com.spring.eco.domain.communication.model.common.ServicePageCategoryDto;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public class QnaDto {
	// Entity 간 조회값에 대한 매핑
	private int boardKey;
	/**
	 * Held as long here, while QnaEntity holds boardRegKey as int, so a value moved between the
	 * two must fit in int range.
	 */
	private long boardRegKey;
	private String boardCategoryCode;

	private String qnaQuestionTitle;
	private String qnaQuestionContent;
	private String qnaSecretYn;
	private String qnaFileYn;
	
	/**
	 * A single category code. The list field below holds several ServicePageCategoryDto entries,
	 * and the two are set independently.
	 */
	private String spCategoryCode;
	
	// 서비스 페이지 category 가져오기 위한 파라미터
	private List<ServicePageCategoryDto> spCategoryCodeList;
	
	// 검색 조건
	private String page = "1";
	/**
	 * Page and size are text, with defaults of page 1 and 20 rows. No setter checks the value, so
	 * a later parse must cope with blank or non-numeric input.
	 */
	private String sizePerPage = "20";

	private String searchType;
	private String searchKeyword;
	/**
	 * The search dates are also plain Strings, so nothing here checks their format or whether
	 * start precedes end.
	 */
	private String searchStartDate;
	private String searchEndDate;
	
	/**
	 * A primitive int, so it reads 0 until set.
	 */
	private int isExistResult;
	
	private String captchaString;
	
	// service - impl 전달하기 위한 파라미터
	private String write;
	/**
	 * userKey and qnaFiles have no access modifier, so classes in this package can reach them
	 * directly as well as through the accessors. userKey reads 0 until set.
	 */
	long userKey;
	MultipartFile[] qnaFiles;
	private String[] boardFileKeyArr;
	
	public int getBoardKey() {
		return boardKey;
	}
	public long getBoardRegKey() {
		return boardRegKey;
	}
	public String getBoardCategoryCode() {
		return boardCategoryCode;
	}
	public String getQnaQuestionTitle() {
		return qnaQuestionTitle;
	}
	public String getQnaQuestionContent() {
		return qnaQuestionContent;
	}
	public String getQnaSecretYn() {
		return qnaSecretYn;
	}
	public String getQnaFileYn() {
		return qnaFileYn;
	}
	public String getSpCategoryCode() {
		return spCategoryCode;
	}
	public List<ServicePageCategoryDto> getSpCategoryCodeList() {
		return spCategoryCodeList;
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
	public String getSearchStartDate() {
		return searchStartDate;
	}
	public String getSearchEndDate() {
		return searchEndDate;
	}
	public int getIsExistResult() {
		return isExistResult;
	}
	public String getCaptchaString() {
		return captchaString;
	}
	public String getWrite() {
		return write;
	}
	public long getUserKey() {
		return userKey;
	}
	/**
	 * The array getters return the stored arrays themselves, so a caller that edits an element
	 * edits this object's data. Either array may be null if it was never set.
	 */
	public MultipartFile[] getQnaFiles() {
		return qnaFiles;
	}
	public String[] getBoardFileKeyArr() {
		return boardFileKeyArr;
	}
	
	public void setBoardKey(int boardKey) {
		this.boardKey = boardKey;
	}
	public void setBoardRegKey(long boardRegKey) {
		this.boardRegKey = boardRegKey;
	}
	public void setBoardCategoryCode(String boardCategoryCode) {
		this.boardCategoryCode = boardCategoryCode;
	}
	public void setQnaQuestionTitle(String qnaQuestionTitle) {
		this.qnaQuestionTitle = qnaQuestionTitle;
	}
	public void setQnaQuestionContent(String qnaQuestionContent) {
		this.qnaQuestionContent = qnaQuestionContent;
	}
	public void setQnaSecretYn(String qnaSecretYn) {
		this.qnaSecretYn = qnaSecretYn;
	}
	public void setQnaFileYn(String qnaFileYn) {
		this.qnaFileYn = qnaFileYn;
	}
	public void setSpCategoryCode(String spCategoryCode) {
		this.spCategoryCode = spCategoryCode;
	}
	public void setSpCategoryCodeList(List<ServicePageCategoryDto> spCategoryCodeList) {
		this.spCategoryCodeList = spCategoryCodeList;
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
	public void setSearchStartDate(String searchStartDate) {
		this.searchStartDate = searchStartDate;
	}
	public void setSearchEndDate(String searchEndDate) {
		this.searchEndDate = searchEndDate;
	}
	public void setIsExistResult(int isExistResult) {
		this.isExistResult = isExistResult;
	}
	public void setCaptchaString(String captchaString) {
		this.captchaString = captchaString;
	}
	public void setWrite(String write) {
		this.write = write;
	}
	public void setUserKey(long userKey) {
		this.userKey = userKey;
	}
	public void setQnaFiles(MultipartFile[] qnaFiles) {
		this.qnaFiles = qnaFiles;
	}
	public void setBoardFileKeyArr(String[] boardFileKeyArr) {
		this.boardFileKeyArr = boardFileKeyArr;
	}
	
	
}
