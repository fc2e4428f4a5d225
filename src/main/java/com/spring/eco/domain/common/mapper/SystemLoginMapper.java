/*
 * MyBatis mapper with one query that takes a SystemDto and returns an int.
 */
package com.spring.eco.domain.common.mapper;

import com.spring.eco.domain.user.model.system.SystemDto;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SystemLoginMapper {

    /** 접근 허용 IP 여부 */
    int selectAccessIp(SystemDto systemDto);
}
