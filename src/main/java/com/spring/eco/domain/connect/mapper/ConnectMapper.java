package com.spring.eco.domain.connect.mapper;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.connect.model.ConnectDto;
import com.spring.eco.domain.connect.model.ConnectVo;

import org.apache.ibatis.annotations.Mapper;

/**
 * MyBatis supplies the implementation, so each method name must match the id of a mapped
 * statement.
 */
@Mapper
public interface ConnectMapper {

    /**
     * 롤백 및 조회 테스트
     * @param baseDtoConnectDto ConnectDto 요청 파라미터
     * @return ConnectVo
     */
    ConnectVo checkDatabase(BaseDto<ConnectDto> baseDtoConnectDto);
}
