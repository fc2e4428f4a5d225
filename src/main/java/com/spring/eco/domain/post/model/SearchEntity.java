/*
 * Row bean for a basket or search record. It holds a basket key and date, the user key, two
 * library numbers and a library name, a bibliographic key and control number, book text, call and
 * volume numbers, an accession number and a type. The numeric keys are primitive ints that read 0
 * when unset. SearchVo extends it with suggestion fields for getUserLibList results.
 */
package com.spring.eco.domain.post.model;

import java.util.Date;

public class SearchEntity {
    /**
     * An int basket key, so values above 2147483647 cannot be held, unlike BookDetailVo's Long
     * key.
     */
    private int postBasketKey;
    private int cbUserKey;
    /**
     * pblNo and pblNoUc are two independent library numbers. Each reads 0 until set.
     */
    private int pblNo;
    private int pblNoUc;
    /**
     * A primitive int, so an unset value reads 0.
     */
    private int bibKey;
    private String controlNo;
    private String bookTitle;
    private String bookAuth;
    private String bookPub;
    private String bookPubYear;
    private String callNo;
    /**
     * The volume number is held as text, so no numeric check applies.
     */
    private String volumnNo;
    /**
     * The getter returns this same mutable Date instance rather than a copy.
     */
    private Date postBasketDate;
    private String accessionNo;
    /**
     * The field is capitalised, but the accessors make the bean property "type".
     */
    private String Type;
    /**
     * Library name as text, independent of the numeric library fields.
     */
    private String pblName;

    public int getPostBasketKey() {
        return this.postBasketKey;
    }

    public int getCbUserKey() {
        return this.cbUserKey;
    }

    public int getPblNo() {
        return this.pblNo;
    }

    public int getPblNoUc() {
        return this.pblNoUc;
    }

    public int getBibKey() {
        return this.bibKey;
    }

    public String getControlNo() {
        return this.controlNo;
    }

    public String getBookTitle() {
        return this.bookTitle;
    }

    public String getBookAuth() {
        return this.bookAuth;
    }

    public String getBookPub() {
        return this.bookPub;
    }

    public String getBookPubYear() {
        return this.bookPubYear;
    }

    public String getCallNo() {
        return this.callNo;
    }

    public String getVolumnNo() {
        return this.volumnNo;
    }

    public Date getPostBasketDate() {
        return this.postBasketDate;
    }

    public String getAccessionNo() {
        return this.accessionNo;
    }

    public String getType() {
        return this.Type;
    }

    public String getPblName() {
        return this.pblName;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setPostBasketKey(final int postBasketKey) {
        this.postBasketKey = postBasketKey;
    }

    public void setCbUserKey(final int cbUserKey) {
        this.cbUserKey = cbUserKey;
    }

    public void setPblNo(final int pblNo) {
        this.pblNo = pblNo;
    }

    public void setPblNoUc(final int pblNoUc) {
        this.pblNoUc = pblNoUc;
    }

    public void setBibKey(final int bibKey) {
        this.bibKey = bibKey;
    }

    public void setControlNo(final String controlNo) {
        this.controlNo = controlNo;
    }

    public void setBookTitle(final String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setBookAuth(final String bookAuth) {
        this.bookAuth = bookAuth;
    }

    public void setBookPub(final String bookPub) {
        this.bookPub = bookPub;
    }

    public void setBookPubYear(final String bookPubYear) {
        this.bookPubYear = bookPubYear;
    }

    public void setCallNo(final String callNo) {
        this.callNo = callNo;
    }

    public void setVolumnNo(final String volumnNo) {
        this.volumnNo = volumnNo;
    }

    public void setPostBasketDate(final Date postBasketDate) {
        this.postBasketDate = postBasketDate;
    }

    public void setAccessionNo(final String accessionNo) {
        this.accessionNo = accessionNo;
    }

    public void setType(final String Type) {
        this.Type = Type;
    }

    public void setPblName(final String pblName) {
        this.pblName = pblName;
    }
}
