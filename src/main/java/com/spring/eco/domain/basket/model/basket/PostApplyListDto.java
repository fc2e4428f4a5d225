/*
 * Book-level fields for one application line. It extends PostApplyDto so one object carries both
 * line fields and user fields into many BasketMapper methods.
 */
package com.spring.eco.domain.basket.model.basket;

public class PostApplyListDto extends PostApplyDto {
	private Long pblNo;
	private Long libNo;
	
	private Long basketKey;
    private String accessionNo;
    
    private String abbrId;
	private String postNote;
	
	public Long getPblNo() {
		return pblNo;
	}
	public Long getLibNo() {
		return libNo;
	}
	public Long getBasketKey() {
		return basketKey;
	}
	public String getAccessionNo() {
		return accessionNo;
	}
	
	/**
	 * These overrides point abbrId and postNote at fields declared in this class. A value set on
	 * this object is kept apart from the parent's same-named fields, and property lookups through
	 * the accessors return this class's value.
	 */
	@Override
	public String getAbbrId() {
		return abbrId;
	}
	@Override
	public String getPostNote() {
		return postNote;
	}
	public void setPblNo(final Long pblNo) {
		this.pblNo = pblNo;
	}
	public void setLibNo(final Long libNo) {
		this.libNo = libNo;
	}
	public void setBasketKey(final Long basketKey) {
		this.basketKey = basketKey;
	}
	public void setAccessionNo(final String accessionNo) {
		this.accessionNo = accessionNo;
	}
	
	@Override
	public void setAbbrId(final String abbrId) {
		this.abbrId = abbrId;
	}
	@Override
	public void setPostNote(final String postNote) {
		this.postNote = postNote;
	}

}
