/*
 * Payload for BasketMapper.registBasketList, editBasketList and getBasketCountUser. It carries
 * user keys, a bookList of BasketBookListDto and, flat on itself, one book's catalogue fields
 * together with abbrId.
 */
package com.spring.eco.domain.basket.model.basket;

import java.util.List;

public class RegistBasketDto {
	private Long cbUserKey;
	private String postUserType;
	/**
	 * Boxed, so it may be null, whereas libNo and pblNo below cannot be.
	 */
	private Long postBasketKey;
	/**
	 * Each element repeats the flat book fields below but uses its own types. For example, libNo
	 * is a Long in an element and an int here.
	 */
	private List<BasketBookListDto> bookList;
	
	/**
	 * libNo and pblNo are primitive ints that default to 0 when never set, so 0 is
	 * indistinguishable from a missing value.
	 */
	private int libNo;
	private int pblNo;
	/**
	 * A String here and in BasketBookListDto, but an int in BasketEntity, so moving a value into
	 * BasketEntity needs a numeric parse.
	 */
	private String bibKey;
	private String controlNo;
	private String bookTitle;
	private String bookAuth;
	private String bookPub;
	private String bookPubYear;
	private String callNo;
	private String volumnNo;
	/**
	 * Spelled accssNo, as in BasketBookListDto. BasketEntity has both accssNo and accessionNo.
	 */
	private String accssNo;
	private String bookEIsbn;
	
	private String abbrId;
	
	public Long getCbUserKey() {
		return cbUserKey;
	}
	public String getPostUserType() {
		return postUserType;
	}
	public Long getPostBasketKey() {
		return postBasketKey;
	}
	public List<BasketBookListDto> getBookList() {
		return bookList;
	}
	public int getLibNo() {
		return libNo;
	}
	public int getPblNo() {
		return pblNo;
	}
	public String getBibKey() {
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
	public String getAccssNo() {
		return accssNo;
	}
	public String getBookEIsbn() {
		return bookEIsbn;
	}
	public String getAbbrId() {
		return abbrId;
	}
	public void setCbUserKey(final Long cbUserKey) {
		this.cbUserKey = cbUserKey;
	}
	public void setPostUserType(final String postUserType) {
		this.postUserType = postUserType;
	}
	public void setPostBasketKey(final Long postBasketKey) {
		this.postBasketKey = postBasketKey;
	}
	public void setBookList(final List<BasketBookListDto> bookList) {
		this.bookList = bookList;
	}
	public void setLibNo(final int libNo) {
		this.libNo = libNo;
	}
	public void setPblNo(final int pblNo) {
		this.pblNo = pblNo;
	}
	public void setBibKey(final String bibKey) {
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
	public void setAccssNo(final String accssNo) {
		this.accssNo = accssNo;
	}
	public void setBookEIsbn(final String bookEIsbn) {
		this.bookEIsbn = bookEIsbn;
	}
	public void setAbbrId(final String abbrId) {
		this.abbrId = abbrId;
	}


}
