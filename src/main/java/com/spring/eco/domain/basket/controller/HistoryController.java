/*
 * Serves the parcel history endpoints under /api/basket/history. One endpoint pages through the
 * signed-in user's history, and the other returns a fixed list of status codes with their labels.
 * The history request fills the bound query DTO with the caller's key and post type, wraps it with
 * a Pagination in a BaseDto, and returns the history service's paging result. A missing Principal
 * raises a BusinessException instead.
 */
package com.spring.eco.domain.basket.controller;

import com.spring.eco.domain.basket.model.histroy.HistoryDto;
import com.spring.eco.domain.basket.model.histroy.HistoryVo;
import com.spring.eco.domain.basket.service.HistroyService;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.Pagination;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.model.PagingResponse;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.swagger.annotation.ApiDocumentResponse;

import io.swagger.v3.oas.annotations.Operation;

import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping(value = "/api/basket/history")
@RequiredArgsConstructor
public class HistoryController {

	/**
	 * Injected through the Lombok-generated constructor; only getPostHistory uses it.
	 */
	private final HistroyService histroyService;

	/**
	 * 택배 내역 조회
	 *
	 * @param dto, principal
	 * @return RestResponse
	 */
	@ApiDocumentResponse
	@Operation(summary = "택배 내역 조회"
			, description = "최근 6개월 까지의 택배 내역을 조회합니다. "
			, tags = "신청 내역")
	@GetMapping(value = "")
	public RestResponse getPostHistory(
			@ModelAttribute HistoryDto dto
			, Principal principal
	){
		// The Optional only performs a null check: an anonymous request leaves loginUser null and
		// ends in the exception of the else branch.
		final LoginUser loginUser = Optional.ofNullable(principal).isPresent()? LoginUser.of(principal) : null;
		if(loginUser != null) {
			// 로그인 사용자 키값 및 포스트 타입 조회
			final Long userKey = loginUser.getUuid();
			final String postUserType = loginUser.getPostTypeCode();
			// Overwrites any key and type the client sent as request parameters, so the query is
			// scoped to the signed-in user rather than to bound input.
			dto.setCbUserKey(userKey);
            dto.setPostUserType(postUserType);
			
			// 페이지 설정
			Pagination pagination = new Pagination();
	        // Integer.parseInt throws NumberFormatException when page or sizePerPage is missing or
	        // not numeric. For example, page="2" gives current page 2, while page="" fails before
	        // the service is called.
	        pagination.setCurrentPageNo(Integer.parseInt(dto.getPage()));
	        pagination.setSizePerPage(Integer.parseInt(dto.getSizePerPage()));
	        BaseDto<HistoryDto> param = BaseDto.<HistoryDto>builder().data(dto).pagination(pagination).build();

			PagingResponse<List<HistoryVo>> pageDataResult = histroyService.getPostHistory(param);

			return new RestResponse(pageDataResult);
		}else {
			throw new BusinessException("로그인이 필요합니다.");
		}
	}
	
	/**
	 * 택배 내역 조회 상태값
	 *
	 * @return RestResponse
	 */
	@ApiDocumentResponse
	@Operation(summary = "택배 내역 조회 상태값"
			, description = "택배 신청 내역의 코드값을 조회한다. "
			, tags = "신청 내역")
	@GetMapping(value = "/statusCode")
	public RestResponse postSituationList(
	){
		// 상태 코드, 상태명
		List<Map<String, String>> data = new ArrayList<>();
		
		// Five fixed entries in this order, built into a fresh list on each call.
		data.add(createOtherSortEntry("N01", "이용자 취소"));
		data.add(createOtherSortEntry("N02", "관리자 취소"));
		data.add(createOtherSortEntry("N03", "제공 거절"));
		data.add(createOtherSortEntry("Y01", "반납 완료"));
		data.add(createOtherSortEntry("Y02", "분실"));
		
		return new RestResponse(data);
	}

	/**
	 * Builds one two-key map; for example, ("Y01", "반납 완료") becomes {statusCode=Y01, statusName=반납
	 * 완료}.
	 */
	private Map<String, String> createOtherSortEntry(String statusCode, String statusName) {
		Map<String, String> entry = new HashMap<>();
		entry.put("statusCode", statusCode);
		entry.put("statusName", statusName);
		return entry;
	}
}
