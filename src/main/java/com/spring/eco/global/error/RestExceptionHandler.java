/*
 * Maps exceptions thrown from @RestController beans to RestErrorResponse bodies built by one
 * helper: BindException and CustomIllegalArgumentException carry status 400, Custom404Exception
 * 404, BusinessException 409, anything else 500 after being logged. Spring picks the most specific
 * handler, so the Exception catch-all only sees types not listed above.
 */
package com.spring.eco.global.error;

import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.error.exception.Custom404Exception;
import com.spring.eco.global.error.exception.CustomIllegalArgumentException;
import com.spring.eco.global.error.model.HttpErrorResponse;
import com.spring.eco.global.error.model.RestErrorResponse;

import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpStatus;
import org.springframework.validation.BindException;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * API(@RestController) 예외를 RestErrorResponse 로 응답한다.
 */
@Slf4j
@RestControllerAdvice(annotations = RestController.class)
public class RestExceptionHandler {

	/** 파라미터 검증 실패 : 400 */
	@ExceptionHandler(BindException.class)
	public RestErrorResponse handleBindException(BindException e) {
		// Only the first error is reported; get(0) assumes at least one error, which holds for
		// BindException thrown after hasErrors() as in the controllers.
		ObjectError error = e.getBindingResult().getAllErrors().get(0);
		return response(HttpStatus.BAD_REQUEST, error.getDefaultMessage());
	}

	/** 잘못된 요청 : 400 */
	@ExceptionHandler(CustomIllegalArgumentException.class)
	public RestErrorResponse handleIllegalArgument(CustomIllegalArgumentException e) {
		return response(HttpStatus.BAD_REQUEST, e.getMessage());
	}

	/** 자원 없음 : 404 */
	@ExceptionHandler(Custom404Exception.class)
	public RestErrorResponse handleNotFound(Custom404Exception e) {
		return response(HttpStatus.NOT_FOUND, e.getMessage());
	}

	/** 비즈니스 로직 : 409 */
	@ExceptionHandler(BusinessException.class)
	public RestErrorResponse handleBusiness(BusinessException e) {
		return response(HttpStatus.CONFLICT, e.getMessage());
	}

	/** 그 외 : 500 */
	@ExceptionHandler(Exception.class)
	public RestErrorResponse handleException(Exception e) {
		log.error(e.getMessage(), e);
		// Logged with its stack trace before responding, unlike the handled types above, which are
		// not logged.
		return response(HttpStatus.INTERNAL_SERVER_ERROR, e.getMessage());
	}

	private RestErrorResponse response(HttpStatus status, String message) {
		// No code is set, so these responses carry only status and message.
		return new RestErrorResponse(HttpErrorResponse.builder().httpStatus(status).message(message).build());
	}
}
