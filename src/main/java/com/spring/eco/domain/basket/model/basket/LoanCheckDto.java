/*
 * Wraps a list of SearchRealObjectDto, each giving a pblNo, libNo and accessionNo, under
 * checkList.
 */
package com.spring.eco.domain.basket.model.basket;

import java.util.List;

public class LoanCheckDto {
	List<SearchRealObjectDto> checkList;

	public List<SearchRealObjectDto> getCheckList() {
		return checkList;
	}

	public void setCheckList(final List<SearchRealObjectDto> checkList) {
		this.checkList = checkList;
	}
	
	
}
