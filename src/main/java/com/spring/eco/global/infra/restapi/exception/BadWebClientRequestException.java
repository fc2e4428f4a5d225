package com.spring.eco.global.infra.restapi.exception;

/**
 * 외부 API 요청이 잘못됨
 */
public class BadWebClientRequestException extends RuntimeException {
}
