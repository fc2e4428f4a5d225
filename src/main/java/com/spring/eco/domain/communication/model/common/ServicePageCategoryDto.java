package com.spring.eco.domain.communication.model.common;

/**
 * TB_SERVICE_PAGE_CATEGORY 테이블과 레코드를 파라미터로 전달 시 사용할 객체
 */

public class ServicePageCategoryDto {

    /**
     * Primitive int, so an unset board key reaches the query as 0 rather than null.
     */
    private int boardKey;

    private String spCategoryCode;

    /* 필드별 getter */

    public int getBoardKey() { return boardKey; }

    public String getSpCategoryCode() { return spCategoryCode; }

    /* 필드별 setter */

    public void setBoardKey(final int boardKey) { this.boardKey = boardKey; }

    public void setSpCategoryCode(final String spCategoryCode) { this.spCategoryCode = spCategoryCode; }

}
