/*
 * Parameters for BasketMapper.getBasketListCnt and getBasketList: sort fields, paging fields, user
 * fields and three filter values. The same object can be passed to both calls.
 */
package com.spring.eco.domain.basket.model.basket;

public class BasketDto {
	private String order;
	private String orderType;
	/**
	 * Defaults to "1" when setPage is never called. Because it is stored as a String, nothing here
	 * checks that it is numeric or positive.
	 */
	private String page = "1";
	/**
	 * Defaults to "10". Together with the page default, an object whose paging setters are never
	 * called holds page "1" with "10" rows per page.
	 */
	private String sizePerPage = "10";
	
	private Long cbUserKey;
	private String postUserType;
	
	private String accssNo;
	private String pblNoUc;
	private String abbrId;

	public String getOrder() {
		return order;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getPage() {
		return page;
	}

	public String getSizePerPage() {
		return sizePerPage;
	}

	public Long getCbUserKey() {
		return cbUserKey;
	}

	public String getPostUserType() {
		return postUserType;
	}

	public String getAccssNo() {
		return accssNo;
	}

	public String getPblNoUc() {
		return pblNoUc;
	}

	public String getAbbrId() {
		return abbrId;
	}

	public void setOrder(final String order) {
		this.order = order;
	}

	public void setOrderType(final String orderType) {
		this.orderType = orderType;
	}

	public void setPage(final String page) {
		this.page = page;
	}

	public void setSizePerPage(final String sizePerPage) {
		this.sizePerPage = sizePerPage;
	}

	public void setCbUserKey(final Long cbUserKey) {
		this.cbUserKey = cbUserKey;
	}

	public void setPostUserType(final String postUserType) {
		this.postUserType = postUserType;
	}

	public void setAccssNo(final String accssNo) {
		this.accssNo = accssNo;
	}

	public void setPblNoUc(final String pblNoUc) {
		this.pblNoUc = pblNoUc;
	}

	public void setAbbrId(final String abbrId) {
		this.abbrId = abbrId;
	}


	
}
