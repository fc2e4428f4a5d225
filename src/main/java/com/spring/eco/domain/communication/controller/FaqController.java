/*
 * Serves FAQ endpoints under /api/bbs/faq as RestResponse bodies. The list endpoint binds query
 * parameters into FaqDto, forces the board and service-page category codes, runs FaqValidator,
 * turns page and sizePerPage into a Pagination and hands both to FaqService inside a BaseDto. The
 * category endpoint takes no input and asks FaqService for the categories of the fixed
 * service-page code.
 */
package com.spring.eco.domain.communication.controller;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.Pagination;
import com.spring.eco.domain.communication.code.BoardCategoryCode;
import com.spring.eco.domain.communication.code.ServicePageCategoryCode;
import com.spring.eco.domain.communication.model.faq.FaqCategoryCode;
import com.spring.eco.domain.communication.model.faq.FaqDto;
import com.spring.eco.domain.communication.service.FaqService;
import com.spring.eco.domain.communication.validator.FaqValidator;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.swagger.annotation.ApiDocumentResponse;

import io.swagger.v3.oas.annotations.Operation;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/bbs/faq")
@RequiredArgsConstructor
public class FaqController {

    private final FaqService faqService;

    private final FaqValidator faqValidator;

    @ApiDocumentResponse
    @Operation(summary = "자주묻는질문 목록 조회", description = "자주묻는질문 목록을 조회합니다.", tags = { "자주묻는질문" })
    @GetMapping(value = "")
    public RestResponse getFaqList(@ModelAttribute final FaqDto faqDto, final BindingResult bindingResult) throws BindException {

    	// Set before validation so any client-supplied category codes are overwritten and the
    	// validator and query always see board code 03 and service page code 03.
    	faqDto.setBoardCategoryCode(BoardCategoryCode.BOARD_CATEGORY_CODE_03.getCode());
    	faqDto.setSpCategoryCode(ServicePageCategoryCode.SP_CATEGORY_CODE_03.getCode());

    	// A failed check throws BindException, which RestExceptionHandler turns into a 400
    	// carrying the first error's message.
    	faqValidator.validate(faqDto, bindingResult);
    	if (bindingResult.hasErrors()) {
    		throw new BindException(bindingResult);
    	}

    	Pagination pagination = new Pagination();
		// Integer.parseInt throws NumberFormatException if page or sizePerPage is null or not
		// numeric, and RestExceptionHandler's catch-all maps that to a 500.
		pagination.setCurrentPageNo(Integer.parseInt(faqDto.getPage()));
		pagination.setSizePerPage(Integer.parseInt(faqDto.getSizePerPage()));

		BaseDto<FaqDto> param = BaseDto.<FaqDto>builder()
				.data(faqDto)
				.pagination(pagination)
				.build();

    	return new RestResponse(faqService.getFaqList(param));
    }

    @ApiDocumentResponse
    @Operation(summary = "자주묻는질문 분류 조회", description = "책 택배 서비스의 자주묻는질문 분류를 조회합니다.", tags = { "자주묻는질문" })
    @GetMapping(value = "/category")
    public RestResponse getFaqCategory() {

    	FaqCategoryCode faqCategoryCode = new FaqCategoryCode();
    	faqCategoryCode.setSpCategoryCode(ServicePageCategoryCode.SP_CATEGORY_CODE_03.getCode());

    	BaseDto<FaqCategoryCode> param = BaseDto.<FaqCategoryCode>builder()
				.data(faqCategoryCode)
				.build();

    	return new RestResponse(faqService.getFaqCategory(param));
    }
}
