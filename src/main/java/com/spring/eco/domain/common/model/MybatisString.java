package com.spring.eco.domain.common.model;

import lombok.Getter;
import lombok.Setter;

/**
 * MyBatis 문자열 파라미터 / 결과
 */
@Getter
@Setter
public class MybatisString {
    private String value;
}
