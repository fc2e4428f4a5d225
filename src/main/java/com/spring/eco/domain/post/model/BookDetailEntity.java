/*
 * Row bean for a book-detail record. It holds user, library and bibliographic keys, descriptive
 * text, a basket date, a type and a code name. BookDetailVo extends it and is what
 * BookDetailMapper.checkBasket returns. Field names mix snake_case and camelCase, and the bean
 * property names follow the accessors exactly, which matters wherever columns map to properties by
 * name.
 */
package com.spring.eco.domain.post.model;

import java.util.Date;

public class BookDetailEntity {

    /**
     * Primitive int, so an unset key reads 0 and cannot be told apart from a real 0.
     */
    private int cbUserKey;
    /**
     * The library number is text here, while SearchDto holds libNo as int.
     */
    private String lib_no;
    /**
     * Reads 0 until set. Keys above 2147483647 do not fit in an int.
     */
    private int bibKey;
    private String controlNo;
    /**
     * The accessor is getAbbr_id, so the bean property is abbr_id, not abbrId as in the DTOs.
     */
    private String abbr_id;
    /**
     * This is a separate field from accessionNo below. Setting one leaves the other unchanged.
     */
    private String accession_no;
    private String title;
    private String author;
    private String publisher;
    /**
     * The year is held as text, so no range check applies.
     */
    private String publihser_year;
    private String call_no;
    private String vol_code;
    /**
     * The getter returns this same mutable Date instance rather than a copy.
     */
    private Date postBasketDate;
    /**
     * Camel-case counterpart kept independently of accession_no, with its own accessors.
     */
    private String accessionNo;
    /**
     * The field is capitalised, but its accessors are getType and setType, so the bean property
     * name is "type".
     */
    private String Type;
    /**
     * The accessor is getManage_code_nm, so the property keeps its underscores.
     */
    private String manage_code_nm;

    public int getCbUserKey() {
        return this.cbUserKey;
    }

    public String getLib_no() {
        return this.lib_no;
    }

    public int getBibKey() {
        return this.bibKey;
    }

    public String getControlNo() {
        return this.controlNo;
    }

    public String getAbbr_id() {
        return this.abbr_id;
    }

    public String getAccession_no() {
        return this.accession_no;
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

    public String getPublihser_year() {
        return this.publihser_year;
    }

    public String getCall_no() {
        return this.call_no;
    }

    public String getVol_code() {
        return this.vol_code;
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

    public String getManage_code_nm() {
        return this.manage_code_nm;
    }

    /**
     * No range check, so negative keys are stored as given.
     */
    public void setCbUserKey(final int cbUserKey) {
        this.cbUserKey = cbUserKey;
    }

    public void setLib_no(final String lib_no) {
        this.lib_no = lib_no;
    }

    public void setBibKey(final int bibKey) {
        this.bibKey = bibKey;
    }

    public void setControlNo(final String controlNo) {
        this.controlNo = controlNo;
    }

    public void setAbbr_id(final String abbr_id) {
        this.abbr_id = abbr_id;
    }

    public void setAccession_no(final String accession_no) {
        this.accession_no = accession_no;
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

    public void setPublihser_year(final String publihser_year) {
        this.publihser_year = publihser_year;
    }

    public void setCall_no(final String call_no) {
        this.call_no = call_no;
    }

    public void setVol_code(final String vol_code) {
        this.vol_code = vol_code;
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

    public void setManage_code_nm(final String manage_code_nm) {
        this.manage_code_nm = manage_code_nm;
    }
}
