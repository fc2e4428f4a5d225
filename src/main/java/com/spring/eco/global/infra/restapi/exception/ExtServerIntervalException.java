package com.spring.eco.global.infra.restapi.exception;

/**
 * 외부 API 서버 점검(준비) 중
 */
public class ExtServerIntervalException extends RuntimeException {
}
