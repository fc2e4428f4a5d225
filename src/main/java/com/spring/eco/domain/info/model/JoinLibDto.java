/*
 * Paging and filter request for the library and region queries, passed wrapped in BaseDto to
 * InfoMapper.
 */
package com.spring.eco.domain.info.model;

public class JoinLibDto {
    /**
     * Paging values are kept as strings with defaults. An unset request means page "1" of "10"
     * rows, so any numeric use needs conversion further on.
     */
    private String page = "1";
    private String sizePerPage = "10";

    private String postUserType;
    private Long regionKey;

    /**
     * Free-text filter; null when the caller sets none.
     */
    private String searchKeyword;

    private String zipCode3;

    public String getPage() {
        return page;
    }

    public String getSizePerPage() {
        return sizePerPage;
    }

    public String getPostUserType() {
        return postUserType;
    }

    public Long getRegionKey() {
        return regionKey;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public String getZipCode3() {
        return zipCode3;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSizePerPage(String sizePerPage) {
        this.sizePerPage = sizePerPage;
    }

    public void setPostUserType(String postUserType) {
        this.postUserType = postUserType;
    }

    public void setRegionKey(Long regionKey) {
        this.regionKey = regionKey;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void setZipCode3(String zipCode3) {
        this.zipCode3 = zipCode3;
    }
}
