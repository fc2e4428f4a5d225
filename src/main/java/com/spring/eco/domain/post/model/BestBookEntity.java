/*
 * Plain row bean for one best-ranked book. It holds bibliographic text, a registration timestamp,
 * a ranking-period string, a short identifier, a call number and a cover image link. Accessors
 * pass each value through unchanged. BestBookVo extends it and overrides setCallNo to derive a
 * second field.
 */
package com.spring.eco.domain.post.model;

import java.util.Date;

public class BestBookEntity {
    private String bookTitle;
    private String bookAuthor;
    private String bookPub;
    /**
     * The publication year is kept as text, so no numeric range is enforced.
     */
    private String bookPubYear;
    private String bookIsbn;
    /**
     * java.util.Date is mutable. The getter returns this same instance, so a caller changing it
     * changes the entity.
     */
    private Date regDate;
    /**
     * The ranking period is a plain String, so no date parsing or validation happens here.
     */
    private String bestDate;
    private String abbrId;
    /**
     * The call number is private and written only through setCallNo. A subclass hooks that setter,
     * so assigning it another way would skip the derived value.
     */
    private String callNo;
    private String bookImgUrl;

    public String getBookTitle() {
        return this.bookTitle;
    }

    public String getBookAuthor() {
        return this.bookAuthor;
    }

    public String getBookPub() {
        return this.bookPub;
    }

    public String getBookPubYear() {
        return this.bookPubYear;
    }

    public String getBookIsbn() {
        return this.bookIsbn;
    }

    /**
     * This returns the stored reference rather than a copy.
     */
    public Date getRegDate() {
        return this.regDate;
    }

    public String getBestDate() {
        return this.bestDate;
    }

    public String getAbbrId() {
        return this.abbrId;
    }

    public String getCallNo() {
        return this.callNo;
    }

    public String getBookImgUrl() {
        return this.bookImgUrl;
    }

    public void setBookTitle(final String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setBookAuthor(final String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public void setBookPub(final String bookPub) {
        this.bookPub = bookPub;
    }

    public void setBookPubYear(final String bookPubYear) {
        this.bookPubYear = bookPubYear;
    }

    public void setBookIsbn(final String bookIsbn) {
        this.bookIsbn = bookIsbn;
    }

    public void setRegDate(final Date regDate) {
        this.regDate = regDate;
    }

    public void setBestDate(final String bestDate) {
        this.bestDate = bestDate;
    }

    public void setAbbrId(final String abbrId) {
        this.abbrId = abbrId;
    }

    /**
     * BestBookVo overrides this setter and calls it first, so the stored call number always stays
     * the raw input, null included.
     */
    public void setCallNo(final String callNo) {
        this.callNo = callNo;
    }

    public void setBookImgUrl(final String bookImgUrl) {
        this.bookImgUrl = bookImgUrl;
    }
}
