package com.spring.eco.domain.common.model;

/**
 * 공용 API 요청 파라미터
 */
public class CommonDto {
}
