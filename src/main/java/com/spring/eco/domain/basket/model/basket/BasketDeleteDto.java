/*
 * Carries the basket keys to delete, as strings in postBasketKeyArr, plus a user key. It is passed
 * wrapped in BaseDto to BasketMapper.deleteBasketList.
 */
package com.spring.eco.domain.basket.model.basket;

public class BasketDeleteDto {
	private String[] postBasketKeyArr;
	private Long cbUserKey;
	
	public String[] getPostBasketKeyArr() {
		return postBasketKeyArr;
	}
	public Long getCbUserKey() {
		return cbUserKey;
	}
	public void setPostBasketKeyArr(final String[] postBasketKeyArr) {
		this.postBasketKeyArr = postBasketKeyArr;
	}
	public void setCbUserKey(final Long cbUserKey) {
		this.cbUserKey = cbUserKey;
	}
	
}
