/*
 * REST endpoints under /api/test for checking the database link and error handling. The connection
 * endpoint binds query parameters into a ConnectDto and runs ConnectValidator by hand against the
 * same BindingResult. It stops with a BindException if any error was recorded. Otherwise it wraps
 * the dto in a BaseDto for ConnectService.checkDatabase and returns the result in a RestResponse.
 * The remaining endpoints throw a BusinessException, or bind a SearchCondition, log it and return
 * "test".
 */
package com.spring.eco.domain.connect.controller;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.SearchCondition;
import com.spring.eco.domain.connect.model.ConnectDto;
import com.spring.eco.domain.connect.model.ConnectVo;
import com.spring.eco.domain.connect.service.ConnectService;
import com.spring.eco.domain.connect.validator.ConnectValidator;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.error.model.ErrorJsonModel;
import com.spring.eco.global.model.RestResponse;
import com.spring.eco.global.swagger.annotation.ApiDocumentResponse;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * package: com.spring.eco.domain.connect.controller
 * 파 일 명 : ConnectController.java
 * 설    명 : ConnectController 클래스
 * 요    약 : DB 연결테스트 컨트롤러
 * </pre>
 */
@Slf4j
@Tag(name = "연결확인", description = "연결확인 컨트롤러")
@RestController
@RequestMapping("/api/test")
@RequiredArgsConstructor
public class ConnectController
{
	/** Bean 주입부 */
	private final ConnectService connectService;
	/**
	 * The validator is called directly inside the handler, so its errors join any type-conversion
	 * errors Spring already placed in the BindingResult.
	 */
	private final ConnectValidator connectValidator;

	/**
	 * <pre>
	 * 메소드명 : testDatabaseConnection()
	 * 설    명 : DUAL 테이블을 조회하여, DB 연결상태 및 MyBatis 작동확인을 위한 메소드
	 * </pre>
	 */
	@ApiDocumentResponse
	@Operation(summary = "연결확인 API", description = "DUAL 테이블을 조회하여, DB 연결상태 및 MyBatis 작동확인", tags = { "연결확인" })
	@GetMapping("/connection")
	public RestResponse testDatabaseConnection(HttpServletRequest req, ConnectDto dto, BindingResult bindingResult) throws BindException
	{
		// 검증
		connectValidator.validate(dto, bindingResult);
		// Throwing here keeps checkDatabase from ever running with a dto that failed binding or
		// validation.
		if (bindingResult.hasErrors()) {
			throw new BindException(bindingResult);
		}

		// DTO 가공
		BaseDto<ConnectDto> params = BaseDto.<ConnectDto>builder().data(dto).build();

		// 처리
		ConnectVo result = connectService.checkDatabase(params);

		// 응답값 리턴
		log.debug("my etc: {}", result.getMyEtc());
		log.debug("my name: {}", result.getMyName());
		// The ConnectVo from the service becomes the response body.
		return new RestResponse(result);

	}

	/**
	 * <pre>
	 * 메소드명 : testBusinessError()
	 * 설    명 : BusinessException을 강제로 발생시키는 메소드
	 * </pre>
	 */
	@ApiDocumentResponse
	@Operation(summary = "Business Error 테스트", description = "409 에러를 강제 발생", tags = { "연결확인" })
	@GetMapping("/error-codes/409")
	public RestResponse testBusinessError()
	{

		String errorCode = "E001";
		ErrorJsonModel.builder().errorCode(errorCode).build();

		// This method always throws, so it never returns a RestResponse. The message travels with
		// the BusinessException.
		throw new BusinessException("아이디를 입력하세요");

	}
	
	@GetMapping("")
	public RestResponse testGet(@ModelAttribute SearchCondition dto) {
		log.debug("dto: {}",dto);
		return new RestResponse("test");
	}
	
	@PostMapping("")
	public RestResponse test(@ModelAttribute SearchCondition dto) {
		// With @ModelAttribute, the POST variant reads form or query parameters, not a JSON body.
		log.debug("dto: {}",dto);
		return new RestResponse("test");
	}
}
