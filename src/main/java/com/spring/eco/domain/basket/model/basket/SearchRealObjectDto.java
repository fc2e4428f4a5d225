/*
 * Identifies one item by pblNo, libNo and accessionNo. All three are boxed or String and so may be
 * null. LoanCheckDto carries a list of these in checkList.
 */
package com.spring.eco.domain.basket.model.basket;

public class SearchRealObjectDto {
	private Long pblNo;
	private Long libNo;
	private String accessionNo;
	public Long getPblNo() {
		return pblNo;
	}
	public Long getLibNo() {
		return libNo;
	}
	public String getAccessionNo() {
		return accessionNo;
	}
	public void setPblNo(final Long pblNo) {
		this.pblNo = pblNo;
	}
	public void setLibNo(final Long libNo) {
		this.libNo = libNo;
	}
	public void setAccessionNo(final String accessionNo) {
		this.accessionNo = accessionNo;
	}
	
	
}
