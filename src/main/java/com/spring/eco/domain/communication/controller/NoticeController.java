/*
 * Serves notice-board endpoints under /api/bbs/notice, each returning a RestResponse. The list
 * endpoint forces the notice category code, validates with NoticeValidator, builds a Pagination
 * from page and sizePerPage and delegates to NoticeService. The detail endpoint answers 404 when
 * the post is missing and otherwise makes two more service calls with the same BaseDto, collecting
 * detail, attachments and previous/next links into one map.
 */
package com.spring.eco.domain.communication.controller;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.Pagination;
import com.spring.eco.domain.communication.code.BoardCategoryCode;
import com.spring.eco.domain.communication.model.notice.NoticeDto;
import com.spring.eco.domain.communication.model.notice.NoticeVo;
import com.spring.eco.domain.communication.service.NoticeService;
import com.spring.eco.domain.communication.validator.NoticeValidator;
import com.spring.eco.global.error.exception.Custom404Exception;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.swagger.annotation.ApiDocumentResponse;

import io.swagger.v3.oas.annotations.Operation;

import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/bbs/notice")
@RequiredArgsConstructor
public class NoticeController {

    private final NoticeService noticeService;

    private final NoticeValidator noticeValidator;

    @ApiDocumentResponse
    @Operation(summary = "공지사항 목록 조회", description = "공지사항 목록을 조회합니다.", tags = { "공지사항" })
    @GetMapping(value = "")
    public RestResponse getNoticeList(@ModelAttribute final NoticeDto noticeDto, final BindingResult bindingResult) throws BindException {

    	// Overwrites any bound value so only the notice board code 01 is validated and queried.
    	noticeDto.setBoardCategoryCode(BoardCategoryCode.BOARD_CATEGORY_CODE_01.getCode());

    	noticeValidator.validate(noticeDto, bindingResult);
    	if (bindingResult.hasErrors()) {
    		throw new BindException(bindingResult);
    	}

    	Pagination pagination = new Pagination();
		// parseInt throws NumberFormatException on null or non-numeric text, which reaches
		// RestExceptionHandler's catch-all as a 500.
		pagination.setCurrentPageNo(Integer.parseInt(noticeDto.getPage()));
		pagination.setSizePerPage(Integer.parseInt(noticeDto.getSizePerPage()));

		BaseDto<NoticeDto> param = BaseDto.<NoticeDto>builder()
				.data(noticeDto)
				.pagination(pagination)
				.build();

    	return new RestResponse(noticeService.getNoticeList(param));
    }

    @ApiDocumentResponse
    @Operation(summary = "공지사항 상세 조회", description = "공지사항과 첨부파일, 이전/다음 글을 조회합니다.", tags = { "공지사항" })
    @GetMapping(value = "/{boardKey}")
    public RestResponse getNoticeDetail(@ModelAttribute final NoticeDto noticeDto, @PathVariable("boardKey") final int boardKey) {

    	// The path value replaces any boardKey bound from query parameters; no validator runs on
    	// this endpoint, unlike the list endpoint.
    	noticeDto.setBoardKey(boardKey);
    	noticeDto.setBoardCategoryCode(BoardCategoryCode.BOARD_CATEGORY_CODE_01.getCode());

		BaseDto<NoticeDto> param = BaseDto.<NoticeDto>builder()
				.data(noticeDto)
				.build();

		NoticeVo noticeDetail = noticeService.getNoticeDetail(param);
		// A null detail stops the request with a 404 before the file and previous/next queries
		// run.
		if (noticeDetail == null) {
			throw new Custom404Exception("존재하지 않는 공지사항입니다.");
		}

		// The response body is a map with keys detail, fileList and prevNext, and all three calls
		// share the same param.
		Map<String, Object> result = new HashMap<>();
		result.put("detail", noticeDetail);
		result.put("fileList", noticeService.getNoticeDetailFileList(param));
		result.put("prevNext", noticeService.getPrevNext(param));

    	return new RestResponse(result);
    }

    @ApiDocumentResponse
    @Operation(summary = "공지사항 분류 조회", description = "공지사항 분류를 조회합니다.", tags = { "공지사항" })
    @GetMapping(value = "/category")
    public RestResponse getNoticeCategory() {
    	return new RestResponse(noticeService.getNoticeCategory());
    }
}
