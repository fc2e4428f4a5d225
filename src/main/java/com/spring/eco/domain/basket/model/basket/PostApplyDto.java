/*
 * Groups user identity and contact fields, post fields and user keys with checkList, a list of
 * PostApplyListDto. Because PostApplyListDto extends this class, each list element inherits every
 * field here. A single element can therefore carry both its own book fields and user fields into
 * BasketMapper's application methods.
 */
package com.spring.eco.domain.basket.model.basket;

import java.util.List;

public class PostApplyDto {
	/**
	 * Package-private, unlike the other fields, so classes in the same package can reach it
	 * without the accessors.
	 */
	List<PostApplyListDto> checkList;
	
	private String userId;
	private String userName;
	
	private String userBirth;
	private String phoneNum;
	private String telNum;
	
	/**
	 * PostApplyListDto overrides getAbbrId and setAbbrId with its own field. On a
	 * PostApplyListDto, this field is never read or written through the accessors and stays null.
	 */
	private String abbrId;
	private String postNumberKey;
	/**
	 * Hidden in the same way as abbrId. On a PostApplyListDto, getPostNote and setPostNote use the
	 * subclass field instead.
	 */
	private String postNote;
	/**
	 * Boxed, like cbUserKey, so both can be left null, unlike the int keys in BasketEntity.
	 */
	private Long postBookKey;
	private String statusCode;
	
	private Long cbUserKey;
	private String postUserType;
	
	public List<PostApplyListDto> getCheckList() {
		return checkList;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserBirth() {
		return userBirth;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public String getTelNum() {
		return telNum;
	}
	public String getAbbrId() {
		return abbrId;
	}
	public String getPostNumberKey() {
		return postNumberKey;
	}
	public String getPostNote() {
		return postNote;
	}
	public Long getPostBookKey() {
		return postBookKey;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public Long getCbUserKey() {
		return cbUserKey;
	}
	public String getPostUserType() {
		return postUserType;
	}
	public void setCheckList(final List<PostApplyListDto> checkList) {
		this.checkList = checkList;
	}
	public void setUserId(final String userId) {
		this.userId = userId;
	}
	public void setUserName(final String userName) {
		this.userName = userName;
	}
	public void setUserBirth(final String userBirth) {
		this.userBirth = userBirth;
	}
	public void setPhoneNum(final String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public void setTelNum(final String telNum) {
		this.telNum = telNum;
	}
	public void setAbbrId(final String abbrId) {
		this.abbrId = abbrId;
	}
	public void setPostNumberKey(final String postNumberKey) {
		this.postNumberKey = postNumberKey;
	}
	public void setPostNote(final String postNote) {
		this.postNote = postNote;
	}
	public void setPostBookKey(final Long postBookKey) {
		this.postBookKey = postBookKey;
	}
	public void setStatusCode(final String statusCode) {
		this.statusCode = statusCode;
	}
	public void setCbUserKey(final Long cbUserKey) {
		this.cbUserKey = cbUserKey;
	}
	public void setPostUserType(final String postUserType) {
		this.postUserType = postUserType;
	}

	
}
