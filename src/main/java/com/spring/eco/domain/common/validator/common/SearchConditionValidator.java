/*
 * Spring Validator for SearchCondition that records field errors on the BindingResult instead of
 * throwing. It parses the start and end date strings and checks their order, and it limits
 * orderType to ASC or DESC. When whitelists are set, it also checks orderColumn and searchType
 * against them, ignoring case. The whitelists are fields set through setters on this component,
 * which Spring keeps as a singleton by default, so values set once stay in place for every later
 * validate call.
 */
package com.spring.eco.domain.common.validator.common;

import com.spring.eco.domain.common.model.SearchCondition;
import com.spring.eco.global.utils.object.EcoDateUtil;
import com.spring.eco.global.utils.object.EcoStringUtil;
import com.spring.eco.global.utils.spring.BindingErrorUtil;

import java.time.LocalDateTime;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

/**
 * 검색 조건 validator
 * - SearchCondition을 받아 사용
 */
@Slf4j
@Component
public class SearchConditionValidator implements Validator {
	/**
	 * Allowed sort columns; when this is null or empty, the orderColumn check is skipped.
	 */
	String[] orderColumns;
	/**
	 * Allowed search types; when this is null or empty, the searchType check is skipped.
	 */
	String[] searchType;
	
	public void setOrderColumns(String[] orderColumns) {
		this.orderColumns = orderColumns;
	}
	
	public void setSearchType(String[] searchType) {
		this.searchType = searchType;
	}
	
	private boolean isExistOrderColumns() {
		return (orderColumns != null && orderColumns.length > 0);
	}
	
	private boolean isExistSearchType() {
		return (searchType != null && searchType.length > 0);
	}
	@Override
	public boolean supports(@NonNull Class<?> clazz) {
		return SearchCondition.class.isAssignableFrom(clazz);
	}

	@Override
	public void validate(@NonNull Object target, @NonNull Errors errors) {
		SearchCondition searchCondition = (SearchCondition) target;
		
		// The caller must pass a BindingResult as the Errors; any other Errors implementation
		// throws ClassCastException here.
		BindingResult bindingResult = (BindingResult) errors;
		
		// 기간 데이터 변환
		String startStrDate = searchCondition.getSearchStartDate();
		String endStrDate = searchCondition.getSearchEndDate();
		
		// A date that is absent or fails to parse stays null, which skips the order check below,
		// so a malformed date adds only its format error.
		LocalDateTime startDate = null;
		LocalDateTime endDate = null;
		
		// 유효성 검사
		// 문자열 타입의 기간 데이터를 사용할 수 없는 형태일 경우 bindingResult에 에러 추가 
		try {
			if (startStrDate != null && !startStrDate.isEmpty()) {
				startDate = EcoDateUtil.getDateTimeFromString(startStrDate);
			}
		} catch (RuntimeException e) {
			BindingErrorUtil.addError(bindingResult, "searchStartDate", "날짜 형식이 잘못되었습니다.");
		}
		
		try {
			if (endStrDate != null && !endStrDate.isEmpty()) {
				endDate = EcoDateUtil.getDateTimeFromString(endStrDate);
			}
		} catch (RuntimeException e) {
			BindingErrorUtil.addError(bindingResult, "searchEndDate", "날짜 형식이 잘못되었습니다.");
		}
		
		// 시작일이 종료일보다 뒤일 경우 bindingResult에 에러 추가
		if (startDate != null && endDate != null) {
			// Equal start and end pass, since isAfter is strict.
			if (startDate.isAfter(endDate)) {
				BindingErrorUtil.addError(bindingResult, "searchStartDate", "시작일이 종료일보다 늦습니다.");
			}
		}
		
		// order type이 적절하지 않을 경우 bindingResult에 에러 추가
		String orderType = searchCondition.getOrderType();
		if (orderType != null) {
			// A null orderType is allowed; otherwise "asc" or "Desc" pass and a value such as "up"
			// adds an error.
			if (orderType.equalsIgnoreCase("ASC") == false && orderType.equalsIgnoreCase("DESC") == false) {
				BindingErrorUtil.addError(bindingResult, "orderType", "정렬 타입이 잘못되었습니다.");
			}
		}
		
		if (isExistOrderColumns() == true) {
			String orderColumn = searchCondition.getOrderColumn();
			log.debug("orderColumn : {}", orderColumn);
			// An empty orderColumn is allowed; a non-empty one must match a whitelist entry
			// ignoring case, so with {"name"} the value "NAME" passes and "id" adds an error.
			if (EcoStringUtil.isEmpty(orderColumn) == false ) {
				boolean isExist = false;
				for (String column : orderColumns) {
					if (column.equalsIgnoreCase(orderColumn)) {
						isExist = true;
						break;
					}
				}
				if (isExist == false) {
					BindingErrorUtil.addError(bindingResult, "orderColumn", "정렬 컬럼명이 잘못되었습니다.");
				}
			}
		}
		
		if (isExistSearchType() == true) {
			String searchType = searchCondition.getSearchType();
			if (EcoStringUtil.isEmpty(searchType) == false ) {
				boolean isExist = false;
				// this.searchType refers to the whitelist field, because the local searchType
				// above shadows it.
				for (String type : this.searchType) {
					if (type.equalsIgnoreCase(searchType)) {
						isExist = true;
						break;
					}
				}
				if (isExist == false) {
					BindingErrorUtil.addError(bindingResult, "searchType", "검색 타입이 잘못되었습니다.");
				}
			}
		}
	}
}
