/*
 * Carries search and sort criteria: a date range, a keyword with its type, and a sort column and
 * direction. Each setter trims its input, and type, order type and order column are also
 * lowercased, while null is stored as null. Order type and order column start as "desc" and "date"
 * until a setter replaces them. Getters return the stored values unchanged.
 */
package com.spring.eco.domain.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.NoArgsConstructor;

@NoArgsConstructor
public class SearchCondition {
    @ApiModelProperty(dataType = "string", example = "2008-11-01", notes = "검색 시작일")
    private String searchStartDate;

    @ApiModelProperty(dataType = "string", example = "2026-05-01", notes = "검색 종료일")
    private String searchEndDate;

    @ApiModelProperty(dataType = "string", example = "desc", notes = "asc : 오름차순, desc : 내림차순")
    private String orderType = "desc";

    @ApiModelProperty(dataType = "string", notes = "정렬할 컬럼")
    private String orderColumn = "date";

    @ApiModelProperty(dataType = "string", example = "title", notes = "검색어 타입")
    private String searchType;

    @ApiModelProperty(dataType = "string", notes = "검색어")
    private String searchKeyword;

    public void setSearchType(String searchType) {
        // Lowercasing stores " Title " as "title", so case differences in the input disappear.
        this.searchType = searchType == null ? null : searchType.trim().toLowerCase();
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword == null ? null : searchKeyword.trim();
    }

    public void setSearchStartDate(String searchStartDate) {
        this.searchStartDate = searchStartDate == null ? null : searchStartDate.trim();
    }

    public void setSearchEndDate(String searchEndDate) {
        this.searchEndDate = searchEndDate == null ? null : searchEndDate.trim();
    }

    public void setOrderType(String orderType) {
        // Passing null clears the "desc" default rather than restoring it, so getOrderType can
        // then return null.
        this.orderType = orderType == null ? null : orderType.trim().toLowerCase();
    }

    public void setOrderColumn(String orderColumn) {
        this.orderColumn = orderColumn == null ? null : orderColumn.trim().toLowerCase();
    }

    // 필드 값과 무관하게 고정 문자열 반환
    @Override
    public String toString() {
        // Logging or concatenating an instance therefore reveals none of the search criteria.
        return "imsearch";
    }

    public String getSearchStartDate() {
        return searchStartDate;
    }

    public String getSearchEndDate() {
        return searchEndDate;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderColumn() {
        return orderColumn;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }
}
