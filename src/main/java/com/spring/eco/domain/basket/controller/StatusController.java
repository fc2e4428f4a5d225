/*
 * Exposes the signed-in user's parcel status endpoints under /api/basket/status: counts, lists of
 * ongoing and of rejected or cancelled books, cancellation, return requests, and reading or
 * changing the delivery address. Every handler first turns the Principal into a LoginUser and
 * throws a BusinessException when there is none. It then copies the user's key onto the bound DTO,
 * plus the post type except for the address change, wraps the DTO in a BaseDto and calls
 * StatusService. The two state-changing handlers also run a validator on the populated DTO and set
 * the target status code before calling the service. Those handlers and the address change treat a
 * service result below 1 as failure.
 */
package com.spring.eco.domain.basket.controller;

import com.spring.eco.domain.basket.code.BookStatusCode;
import com.spring.eco.domain.basket.model.status.CancelBookDto;
import com.spring.eco.domain.basket.model.status.PostBookVo;
import com.spring.eco.domain.basket.model.status.PostStatusDto;
import com.spring.eco.domain.basket.model.status.PostUserDto;
import com.spring.eco.domain.basket.model.status.PostUserVo;
import com.spring.eco.domain.basket.model.status.ReturnBookDto;
import com.spring.eco.domain.basket.model.status.StatusCountVo;
import com.spring.eco.domain.basket.service.StatusService;
import com.spring.eco.domain.basket.validator.StatusValidator.CancelBookValidator;
import com.spring.eco.domain.basket.validator.StatusValidator.ReturnBookValidator;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.model.LoginUser;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.swagger.annotation.ApiDocumentResponse;

import io.swagger.v3.oas.annotations.Operation;

import java.security.Principal;
import java.util.List;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping(value = "/api/basket/status")
@RequiredArgsConstructor
public class StatusController {

	/**
	 * The service behind all seven handlers; the two validators serve only the cancel and return
	 * handlers.
	 */
	private final StatusService statusService;
	private final CancelBookValidator cancelBookValidator;
	private final ReturnBookValidator returnBookValidator;

	/**
	 * 유저 택배 현황 횟수 조회
	 *
	 * @param dto, principal
	 * @return RestResponse
	 */
	@ApiDocumentResponse
	@Operation(summary = "유저 택배 현황 횟수 조회"
			, description = "사용자의 신청 현황, 반납 접수에 대한 택배 현황을 조회한다. <br> (신청 가능한 도서관 수, 신청 가능 권수, 제공 도서 수, 거절/취소 수 조회)"
			, tags = "신청현황/반납접수 관리")
	@GetMapping(value = "/cnt")
	public RestResponse getStatusCount(
			@ModelAttribute PostStatusDto dto
			, Principal principal
	){
		// A null Principal yields a null loginUser, which routes to the 로그인이 필요합니다 exception; the
		// same guard opens every handler here.
		final LoginUser loginUser = Optional.ofNullable(principal).isPresent()? LoginUser.of(principal) : null;
		if(loginUser != null) {
			// 로그인 사용자 키값 및 포스트 타입 조회
			final Long userKey = loginUser.getUuid();
			final String postUserType = loginUser.getPostTypeCode();
			// The key and type come from the login and overwrite any values bound from request
			// parameters, so those parameters cannot substitute another user's key.
			dto.setCbUserKey(userKey);
			dto.setPostUserType(postUserType);

			// No pagination or user is attached; the service receives only the filled DTO.
			BaseDto<PostStatusDto> param = BaseDto.<PostStatusDto>builder().data(dto).build();

			final StatusCountVo result = statusService.getStatusCount(param);

			return new RestResponse(result);
		}else {
			throw new BusinessException("로그인이 필요합니다.");
		}
	}

	/**
	 * 유저 택배 신청 현황 도서 조회
	 *
	 * @param dto, principal
	 * @return RestResponse
	 */
	@ApiDocumentResponse
	@Operation(summary = "유저 택배 신청 현황 도서 조회"
			, description = "사용자의 신청 현황, 반납 접수에 대한 택배 신청 현황 도서 목록을 조회한다."
			, tags = "신청현황/반납접수 관리")
	@GetMapping(value = "/ong")
	public RestResponse getStatusOngList(
			@ModelAttribute PostStatusDto dto
			, Principal principal
	){
		final LoginUser loginUser = Optional.ofNullable(principal).isPresent()? LoginUser.of(principal) : null;
		if(loginUser != null) {
			// 로그인 사용자 키값 및 포스트 타입 조회
			final Long userKey = loginUser.getUuid();
			final String postUserType = loginUser.getPostTypeCode();
			dto.setCbUserKey(userKey);
			dto.setPostUserType(postUserType);

			BaseDto<PostStatusDto> param = BaseDto.<PostStatusDto>builder().data(dto).build();

			// The ongoing list goes through getOrgBookList, while the rejected and cancelled list
			// below uses getRejectBookList with the same kind of parameter.
			final List<PostBookVo> result = statusService.getOrgBookList(param);

			return new RestResponse(result);
		}else {
			throw new BusinessException("로그인이 필요합니다.");
		}
	}

	/**
	 * 유저 택배 거절 및 취소 현황 도서 조회
	 *
	 * @param dto, principal
	 * @return RestResponse
	 */
	@ApiDocumentResponse
	@Operation(summary = "유저 택배 거절 및 취소 현황 도서 조회"
			, description = "사용자의 신청 현황, 반납 접수에 대한 택배 거절 및 취소 현황 도서 목록을 조회한다."
			, tags = "신청현황/반납접수 관리")
	@GetMapping(value = "/reject")
	public RestResponse getStatusCancelList(
			@ModelAttribute PostStatusDto dto
			, Principal principal
	){
		final LoginUser loginUser = Optional.ofNullable(principal).isPresent()? LoginUser.of(principal) : null;
		if(loginUser != null) {
			// 로그인 사용자 키값 및 포스트 타입 조회
			final Long userKey = loginUser.getUuid();
			final String postUserType = loginUser.getPostTypeCode();
			dto.setCbUserKey(userKey);
			dto.setPostUserType(postUserType);

			BaseDto<PostStatusDto> param = BaseDto.<PostStatusDto>builder().data(dto).build();

			final List<PostBookVo> result = statusService.getRejectBookList(param);

			return new RestResponse(result);
		}else {
			throw new BusinessException("로그인이 필요합니다.");
		}
	}

	/**
	 * 유저 택배 신청 취소 처리
	 *
	 * @param dto, principal
	 * @return RestResponse
	 */
	@ApiDocumentResponse
	@Operation(summary = "유저 택배 신청 취소 처리"
			, description = "발송 접수 이전 단계에서  택배 신청을 취소한다. <br> 단, 해당 택배 신청을 도서 단위로 이뤄진다."
			, tags = "신청현황/반납접수 관리")
	@PostMapping(value = "/cancel")
	public RestResponse modifyStatusCancel(
			@ModelAttribute CancelBookDto dto
			, BindingResult bindingResult
			, Principal principal
	) throws BindException{
		final LoginUser loginUser = Optional.ofNullable(principal).isPresent()? LoginUser.of(principal) : null;
		if(loginUser != null) {
			// 로그인 사용자 키값 및 포스트 타입 조회
			final Long userKey = loginUser.getUuid();
			final String postUserType = loginUser.getPostTypeCode();
			dto.setCbUserKey(userKey);
			dto.setPostUserType(postUserType);

			// The key and type are set before validation so the validator sees the DTO as it will
			// reach the service. Because BindingResult directly follows the @ModelAttribute,
			// Spring collects binding errors there instead of failing the request. Those errors
			// and the validator's are raised together as one BindException.
			cancelBookValidator.validate(dto, bindingResult);
			if(bindingResult.hasErrors()){
				throw new BindException(bindingResult);
			}

			// Unlike the read handlers, this one attaches the LoginUser to the BaseDto in addition
			// to putting the key on the DTO.
			BaseDto<CancelBookDto> param = BaseDto.<CancelBookDto>builder().data(dto).user(loginUser).build();
			// Written after validation, so the validator sees only the client-bound value, while
			// the service always receives BOOK_STATUS_03's code.
			param.getData().setStatusCode(BookStatusCode.BOOK_STATUS_03.getCode());

			// A result below 1, for example 0, aborts with a BusinessException before the second
			// service step runs.
			int changeResult = statusService.setCancelPostBook(param);
			if(changeResult <1){
				throw new BusinessException("도서 상태 변경[이용자 취소]에 실패하였습니다.");
			}

			// Runs only after the cancellation step succeeded, with the same param. A result below
			// 1 is reported with the same message, so the caller cannot tell the two failures
			// apart.
			int containNValue = statusService.setCheckBookState(param);
			if(containNValue <1){
				throw new BusinessException("도서 상태 변경[이용자 취소]에 실패하였습니다.");
			}

			return RestResponse.OK();
		}else {
			throw new BusinessException("로그인이 필요합니다.");
		}
	}

	/**
	 * 유저 택배 반납 처리
	 *
	 * @param dto, principal
	 * @return RestResponse
	 */
	@ApiDocumentResponse
	@Operation(summary = "유저 택배 반납 처리"
			, description = "택배 발송 단계의 택배에 대해서 반납 처리를 신청한다."
			, tags = "신청현황/반납접수 관리")
	@PostMapping(value = "/return")
	public RestResponse modifyStatusReturn(
			@ModelAttribute ReturnBookDto dto
			, BindingResult bindingResult
			, Principal principal
	) throws BindException{
		final LoginUser loginUser = Optional.ofNullable(principal).isPresent()? LoginUser.of(principal) : null;
		if(loginUser != null) {
			// 로그인 사용자 키값 및 포스트 타입 조회
			final Long userKey = loginUser.getUuid();
			final String postUserType = loginUser.getPostTypeCode();
			dto.setCbUserKey(userKey);
			dto.setPostUserType(postUserType);

			// Follows the same order and BindException handling as the cancel handler: user fields
			// first, then the validator, then the status code.
			returnBookValidator.validate(dto, bindingResult);
			if(bindingResult.hasErrors()){
				throw new BindException(bindingResult);
			}
			
			BaseDto<ReturnBookDto> param = BaseDto.<ReturnBookDto>builder().data(dto).user(loginUser).build();
			// Return requests carry BOOK_STATUS_01's code, set after validation; a single service
			// call completes the request.
			param.getData().setStatusCode(BookStatusCode.BOOK_STATUS_01.getCode());

			int changeResult = statusService.setReturnPostBook(param);
			if(changeResult <1){
				throw new BusinessException("택배 반납 접수 신청에 실패하였습니다.");
			}

			return RestResponse.OK();
		}else {
			throw new BusinessException("로그인이 필요합니다.");
		}
	}

	/**
	 * 사용자 택배 정보 조회
	 *
	 * @param dto, principal
	 * @return RestResponse
	 */
	@ApiDocumentResponse
	@Operation(summary = "사용자 택배 정보 조회"
			, description = "택배 신청, 택배 발송 상태에서 사용자의 택배 발송지 정보를 조회한다. \n (택배 신청, 택배 발송 상태에서만 사용자 정보 조회 가능)"
			, tags = "신청현황/반납접수 관리")
	@PostMapping(value = "/user")
	public RestResponse getChangePostUserInfo(
			@ModelAttribute PostStatusDto dto
			, Principal principal
	){
		final LoginUser loginUser = Optional.ofNullable(principal).isPresent()? LoginUser.of(principal) : null;
		if(loginUser != null) {
			// 로그인 사용자 키값 및 포스트 타입 조회
			final Long userKey = loginUser.getUuid();
			final String postUserType = loginUser.getPostTypeCode();
			dto.setCbUserKey(userKey);
			dto.setPostUserType(postUserType);

			// Although mapped as POST, this handler only fetches and returns the PostUserVo, built
			// from a BaseDto like the read handlers.
			BaseDto<PostStatusDto> param = BaseDto.<PostStatusDto>builder().data(dto).build();

			final PostUserVo result = statusService.getChangePostUserInfo(param);

			return new RestResponse(result);
		}else {
			throw new BusinessException("로그인이 필요합니다.");
		}
	}

	/**
	 * 사용자 택배 정보 수정
	 *
	 * @param dto, principal
	 * @return RestResponse
	 */
	@ApiDocumentResponse
	@Operation(summary = "사용자 택배 정보 수정"
			, description = "택배 신청, 택배 발송 상태에서 사용자의 택배 발송지 정보를 수정한다. \n (택배 신청, 택배 발송 상태에서만 사용자 정보 수정 가능)"
			, tags = "신청현황/반납접수 관리")
	@PostMapping(value = "/user/info")
	public RestResponse modifyChangePostUserInfo(
			@ModelAttribute PostUserDto dto
			, Principal principal
	){
		final LoginUser loginUser = Optional.ofNullable(principal).isPresent()? LoginUser.of(principal) : null;
		if(loginUser != null) {
			// 로그인 사용자 키값 조회
			final Long userKey = loginUser.getUuid();
			// Only the user key is set here; unlike the other handlers, the post type is not
			// copied onto PostUserDto.
			dto.setCbUserKey(userKey);

			BaseDto<PostUserDto> param = BaseDto.<PostUserDto>builder().data(dto).build();
			// A result below 1, such as 0, is reported as a failed address change; any positive
			// value returns RestResponse.OK().
			int result = statusService.modifyChangePostUserInfo(param);

			if(result < 1){
				throw new BusinessException("택배 배송지 변경에 실패하였습니다.");
			}
			return RestResponse.OK();
		}else {
			throw new BusinessException("로그인이 필요합니다.");
		}
	}

}
