package com.spring.eco.global.swagger.annotation;

import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 소개   :  swagger 어노테이션을 활용한 Exception Code 클래스. </br>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
@Documented
@ApiResponses(value = {
        @ApiResponse(responseCode = "200", description = "API 호출 성공"),
        @ApiResponse(responseCode = "204", description = "요청한 데이터가 없음 (조회는 했으나 없는 경우)"),
        @ApiResponse(responseCode = "400", description = "잘못된 요청 혹은 파라미터 오류, Validation 오류"),
        @ApiResponse(responseCode = "404", description = "존재하지 않는 API 혹은 리소스"),
        @ApiResponse(responseCode = "405", description = "잘못된 Method 요청"),
        @ApiResponse(responseCode = "409", description = "Business Logic 에서 처리할 수 없는 요청"),
        @ApiResponse(responseCode = "500", description = "서버 내부 오류"),
})
public @interface ApiDocumentResponse {
}
