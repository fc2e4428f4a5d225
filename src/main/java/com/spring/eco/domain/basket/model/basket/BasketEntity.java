/*
 * Row shape for a basket entry. It holds numeric identifiers, the book's catalogue fields, a Date
 * and display fields such as abbrId and pblName. BasketVo extends it as the element type of
 * BasketMapper.getBasketList, so every listed entry has these accessors.
 */
package com.spring.eco.domain.basket.model.basket;

import java.util.Date;

public class BasketEntity {
	/**
	 * A primitive int, like cbUserKey, pblNo and bibKey, so a value that is never set reads as 0
	 * rather than null.
	 */
	private int postBasketKey;
    private int cbUserKey;
    private int pblNo;
    /**
     * A Long while pblNo is an int, so this one alone can hold null or values beyond the int
     * range.
     */
    private Long pblNoUc;
    private int bibKey;
    private String controlNo;
    private String bookTitle;
    private String bookAuth;
    private String bookPub;
    private String bookPubYear;
    private String callNo;
    private String volumnNo;
    /**
     * getPostBasketDate returns the stored Date itself, not a copy. A caller that mutates the
     * returned Date changes this object too.
     */
    private Date postBasketDate;
    /**
     * accessionNo and accssNo are two separate fields with their own accessors. Setting one leaves
     * the other unchanged.
     */
    private String accessionNo;
    /**
     * The field name is capitalised, but the accessors getType/setType expose it as the bean
     * property type. That lowercase name is what accessor-based mappers see.
     */
    private String Type;
    
    private String accssNo;
    private String abbrId;
    private String pblName;
	public int getPostBasketKey() {
		return postBasketKey;
	}
	public int getCbUserKey() {
		return cbUserKey;
	}
	public int getPblNo() {
		return pblNo;
	}
	public Long getPblNoUc() {
		return pblNoUc;
	}
	public int getBibKey() {
		return bibKey;
	}
	public String getControlNo() {
		return controlNo;
	}
	public String getBookTitle() {
		return bookTitle;
	}
	public String getBookAuth() {
		return bookAuth;
	}
	public String getBookPub() {
		return bookPub;
	}
	public String getBookPubYear() {
		return bookPubYear;
	}
	public String getCallNo() {
		return callNo;
	}
	public String getVolumnNo() {
		return volumnNo;
	}
	public Date getPostBasketDate() {
		return postBasketDate;
	}
	public String getAccessionNo() {
		return accessionNo;
	}
	public String getType() {
		return Type;
	}
	
	public String getAccssNo() {
		return accssNo;
	}
	public String getAbbrId() {
		return abbrId;
	}
	public String getPblName() {
		return pblName;
	}
	public void setPostBasketKey(final int postBasketKey) {
		this.postBasketKey = postBasketKey;
	}
	public void setCbUserKey(final int cbUserKey) {
		this.cbUserKey = cbUserKey;
	}
	public void setPblNo(final int pblNo) {
		this.pblNo = pblNo;
	}
	public void setPblNoUc(final Long pblNoUc) {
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
	public void setAccssNo(final String accssNo) {
		this.accssNo = accssNo;
	}
	public void setAbbrId(final String abbrId) {
		this.abbrId = abbrId;
	}
	public void setPblName(final String pblName) {
		this.pblName = pblName;
	}
}
