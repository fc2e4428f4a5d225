/*
 * Search request holder passed to SearchMapper, wrapped in BaseDto for every method except
 * getUserRegionKeyApi, which takes it bare. BookDetailMapper.getPostUserType also takes it. It
 * bundles paging and sort text, the user key, region and library filters, facet filters, free
 * text, per-field search terms and the user type. Paging values are strings with defaults of "1",
 * "10" and "10". regionKey, libNo and libNoFacet are primitive ints that read 0 until set, so an
 * unset filter cannot be told apart from a real 0.
 */
package com.spring.eco.domain.post.model;

public class SearchDto {
    /**
     * The sort order is text, passed along unchecked with sort below.
     */
    private String order;
    private String sort;
    /**
     * Starts at "1". Since it is text, any arithmetic needs a conversion first.
     */
    private String page = "1";
    private String sizePerPage = "10";
    /**
     * This is a separate field from sizePerPage, though both default to "10". Changing one leaves
     * the other at its own value.
     */
    private String row = "10";
    /**
     * The user key is a String here, a Long in BookDetailDto and an int in the entities.
     */
    private String cbUserKey;
    /**
     * Holds the int that SearchMapper's region-key lookups return. It reads 0 before setRegionKey
     * is called.
     */
    private int regionKey;
    /**
     * Holds the same kind of value that getUserRegionName returns.
     */
    private String regionName;
    /**
     * The library filter is an int defaulting to 0, kept apart from libNoFacet.
     */
    private int libNo;
    /**
     * Reads 0 when no library facet is chosen, the same value an unset libNo gives.
     */
    private int libNoFacet;
    /**
     * Facet filters are free text and null when unset.
     */
    private String publisherFacet;
    private String authorFacet;
    private String abbrId;
    /**
     * Kept apart from searchTxt, so each can be set without the other.
     */
    private String searchInfo;
    private String searchTxt;
    private String classNo;
    /**
     * The per-field terms from title to publisherYear are independent strings. Any of them may
     * stay null.
     */
    private String title;
    private String author;
    private String publisher;
    private String publisherYear;
    /**
     * Takes the string that the getPostUserType lookups return.
     */
    private String postUserType;

    public String getOrder() {
        return this.order;
    }

    public String getSort() {
        return this.sort;
    }

    public String getPage() {
        return this.page;
    }

    public String getSizePerPage() {
        return this.sizePerPage;
    }

    public String getRow() {
        return this.row;
    }

    public String getCbUserKey() {
        return this.cbUserKey;
    }

    public int getRegionKey() {
        return this.regionKey;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public int getLibNo() {
        return this.libNo;
    }

    public int getLibNoFacet() {
        return this.libNoFacet;
    }

    public String getPublisherFacet() {
        return this.publisherFacet;
    }

    public String getAuthorFacet() {
        return this.authorFacet;
    }

    public String getAbbrId() {
        return this.abbrId;
    }

    public String getSearchInfo() {
        return this.searchInfo;
    }

    public String getSearchTxt() {
        return this.searchTxt;
    }

    public String getClassNo() {
        return this.classNo;
    }

    public String getTitle() {
        return this.title;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getPublisher() {
        return this.publisher;
    }

    public String getPublisherYear() {
        return this.publisherYear;
    }

    public String getPostUserType() {
        return this.postUserType;
    }

    public void setOrder(final String order) {
        this.order = order;
    }

    public void setSort(final String sort) {
        this.sort = sort;
    }

    /**
     * No parsing is done, and passing null replaces the "1" default with null.
     */
    public void setPage(final String page) {
        this.page = page;
    }

    public void setSizePerPage(final String sizePerPage) {
        this.sizePerPage = sizePerPage;
    }

    public void setRow(final String row) {
        this.row = row;
    }

    public void setCbUserKey(final String cbUserKey) {
        this.cbUserKey = cbUserKey;
    }

    /**
     * Any int is accepted, including negatives.
     */
    public void setRegionKey(final int regionKey) {
        this.regionKey = regionKey;
    }

    public void setRegionName(final String regionName) {
        this.regionName = regionName;
    }

    public void setLibNo(final int libNo) {
        this.libNo = libNo;
    }

    public void setLibNoFacet(final int libNoFacet) {
        this.libNoFacet = libNoFacet;
    }

    public void setPublisherFacet(final String publisherFacet) {
        this.publisherFacet = publisherFacet;
    }

    public void setAuthorFacet(final String authorFacet) {
        this.authorFacet = authorFacet;
    }

    public void setAbbrId(final String abbrId) {
        this.abbrId = abbrId;
    }

    public void setSearchInfo(final String searchInfo) {
        this.searchInfo = searchInfo;
    }

    public void setSearchTxt(final String searchTxt) {
        this.searchTxt = searchTxt;
    }

    public void setClassNo(final String classNo) {
        this.classNo = classNo;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setAuthor(final String author) {
        this.author = author;
    }

    public void setPublisher(final String publisher) {
        this.publisher = publisher;
    }

    public void setPublisherYear(final String publisherYear) {
        this.publisherYear = publisherYear;
    }

    public void setPostUserType(final String postUserType) {
        this.postUserType = postUserType;
    }
}
