/*
 * MyBatis mapper whose single query takes a string in BaseDto.data and returns a MybatisString.
 */
package com.spring.eco.domain.common.mapper;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.MybatisString;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PetraMapper {

    /** Petra 단방향 암호화(해시) */
    MybatisString getEncryptHash(BaseDto<String> param);
}
