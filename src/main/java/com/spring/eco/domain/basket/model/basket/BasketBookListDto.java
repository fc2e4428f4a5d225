/*
 * Holds one book's catalogue fields for a basket entry. RegistBasketDto keeps a list of these in
 * bookList, next to its own flat copies of the same fields.
 */
package com.spring.eco.domain.basket.model.basket;

public class BasketBookListDto {
	/**
	 * Boxed, so an entry can carry no key at all (null).
	 */
	private Long basketKey;
	/**
	 * A Long here but an int in RegistBasketDto. Copying a value across needs unboxing, which
	 * throws NullPointerException when this field is null.
	 */
	private Long libNo;
	/**
	 * Kept as a String here and in RegistBasketDto, but as an int in BasketEntity.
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
	 * Spelled accssNo, matching RegistBasketDto. BasketEntity has both accssNo and a separate
	 * accessionNo.
	 */
	private String accssNo;
	private String bookEIsbn;
	
	public Long getBasketKey() {
		return basketKey;
	}
	public Long getLibNo() {
		return libNo;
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
	public void setBasketKey(final Long basketKey) {
		this.basketKey = basketKey;
	}
	public void setLibNo(final Long libNo) {
		this.libNo = libNo;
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
}
