/*
 * Holds a link from a board to a service-page category, with the category name, as a bean that
 * ServicePageCategoryVo extends for mapper results.
 */
package com.spring.eco.domain.communication.model.common;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * TB_SERVICE_PAGE_CATEGORY 테이블과 매핑되는 엔티티 클래스
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServicePageCategoryEntity {

    /**
     * Primitive int, so NON_NULL never drops it and an unset key serializes as 0.
     */
    private int boardKey;

    private String spCategoryCode;

    /**
     * A null name is left out of JSON output.
     */
    private String spCategoryName;

    /* 필드별 getter */

    public int getBoardKey() { return boardKey; }

    public String getSpCategoryCode() { return spCategoryCode; }

    public String getSpCategoryName() { return spCategoryName; }

    /* 필드별 setter */

    public void setBoardKey(final int boardKey) { this.boardKey = boardKey; }

    public void setSpCategoryCode(final String spCategoryCode) { this.spCategoryCode = spCategoryCode; }

    public void setSpCategoryName(final String spCategoryName) { this.spCategoryName = spCategoryName; }

}
