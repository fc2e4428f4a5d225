/*
 * Holds the mutable request for best-book queries and is carried inside BaseDto to the
 * BestBookMapper methods. Every field is text, including paging, which defaults to page "1" and
 * size "10". Setters copy values without checks, so setting null or a non-number replaces a
 * default as given.
 */
package com.spring.eco.domain.post.model;

public class BestBookDto {
    private String order;
    private String orderType;
    /**
     * Pages start at "1" until overwritten. Any numeric use of this value has to convert the text
     * first.
     */
    private String page = "1";
    /**
     * Defaults to "10" rows per page and is kept as text like page.
     */
    private String sizePerPage = "10";
    /**
     * Stored as text with no format check here.
     */
    private String yearMonth;
    private String regionKey;
    /**
     * The user key is a String here, while BookDetailDto holds it as Long and the entities hold it
     * as int.
     */
    private String cbUserKey;
    private String postUserType;

    public String getOrder() {
        return this.order;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public String getPage() {
        return this.page;
    }

    public String getSizePerPage() {
        return this.sizePerPage;
    }

    public String getYearMonth() {
        return this.yearMonth;
    }

    public String getRegionKey() {
        return this.regionKey;
    }

    public String getCbUserKey() {
        return this.cbUserKey;
    }

    public String getPostUserType() {
        return this.postUserType;
    }

    public void setOrder(final String order) {
        this.order = order;
    }

    public void setOrderType(final String orderType) {
        this.orderType = orderType;
    }

    /**
     * No parsing is done, so a value like "abc" is stored as is.
     */
    public void setPage(final String page) {
        this.page = page;
    }

    public void setSizePerPage(final String sizePerPage) {
        this.sizePerPage = sizePerPage;
    }

    public void setYearMonth(final String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public void setRegionKey(final String regionKey) {
        this.regionKey = regionKey;
    }

    public void setCbUserKey(final String cbUserKey) {
        this.cbUserKey = cbUserKey;
    }

    public void setPostUserType(final String postUserType) {
        this.postUserType = postUserType;
    }
}
