package com.spring.eco.domain.communication.model.faq;

/**
 * 컨트롤러 -> 매퍼 -> 페퍼의 파라미터 혹은 페퍼 -> 매퍼 -> 컨트롤러 전달 시 데이터 전송 객체
 */

public class FaqDto {

    // FAQ 번호
    private int boardKey;

    // 게시판 카테고리
    private String boardCategoryCode;

    // 서비스 페이지 카테고리
    private String spCategoryCode;

    // FAQ 카테고리
    private String faqCategoryCode;

    // 페이지
    private String page = "1";

    // 페이지당 출력 개수
    private String sizePerPage = "20";

    // 검색 타입
    private String searchType;

    // 검색 키워드
    private String searchKeyword;

    /* 필드별 getter */

    public int getBoardKey() { return boardKey; }

    public String getBoardCategoryCode() { return boardCategoryCode; }

    public String getSpCategoryCode() { return spCategoryCode; }

    public String getFaqCategoryCode() { return faqCategoryCode; }

    /**
     * page defaults to "1" and sizePerPage to "20" when no setter runs. Both are Strings, so any
     * numeric parsing or range check happens outside this class.
     */
    public String getPage() { return page; }

    public String getSizePerPage() { return sizePerPage; }

    public String getSearchType() { return searchType; }

    public String getSearchKeyword() { return searchKeyword; }

    /* 필드별 setter */

    public void setBoardKey(final int boardKey) { this.boardKey = boardKey; }

    public void setBoardCategoryCode(final String boardCategoryCode) { this.boardCategoryCode = boardCategoryCode; }

    public void setSpCategoryCode(final String spCategoryCode) { this.spCategoryCode = spCategoryCode; }

    public void setFaqCategoryCode(final String faqCategoryCode) { this.faqCategoryCode = faqCategoryCode; }

    /**
     * Replaces the "1" default, including with null. Nothing here rejects empty or non-numeric
     * values.
     */
    public void setPage(final String page) { this.page = page; }

    public void setSizePerPage(final String sizePerPage) { this.sizePerPage = sizePerPage; }

    public void setSearchType(final String searchType) { this.searchType = searchType; }

    public void setSearchKeyword(final String searchKeyword) { this.searchKeyword = searchKeyword; }

}
