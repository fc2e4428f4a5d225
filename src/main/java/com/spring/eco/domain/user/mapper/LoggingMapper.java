/*
 * MyBatis mapper that inserts one access-log record from an AccessLogVo and returns the affected
 * row count.
 */
package com.spring.eco.domain.user.mapper;

import com.spring.eco.domain.user.model.logs.AccessLogVo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface LoggingMapper {
    /**
     * 접근로그 등록
     * @param accessLogVo
     */
    int insertAccessLogging(AccessLogVo accessLogVo);
}
