/*
 * Declares the MyBatis mapper for system-maintenance notices: a count and list over
 * BaseDto<StopDto>, then a key check and detail read keyed by a BaseDto<Long>.
 */
package com.spring.eco.domain.communication.mapper;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.communication.model.stop.StopDto;
import com.spring.eco.domain.communication.model.stop.StopVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 시스템 점검 페이지 매퍼 구현부
 */

@Mapper
public interface StopMapper {

    int getStopCount(BaseDto<StopDto> data);

    List<StopVo> getStopList(BaseDto<StopDto> data);

    int checkStopKey(BaseDto<Long> data);

    StopVo getStopDetail(BaseDto<Long> data);

}
