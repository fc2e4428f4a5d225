/*
 * MyBatis mapper that pairs a count query with a list query for each of two history kinds. Both
 * methods in a pair take the same BaseDto<HistoryDto>, so one parameter object can serve both
 * calls.
 */
package com.spring.eco.domain.basket.mapper;

import com.spring.eco.domain.basket.model.histroy.HistoryDto;
import com.spring.eco.domain.basket.model.histroy.HistoryVo;
import com.spring.eco.domain.common.model.BaseDto;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface HistoryMapper {
	//신청내역
	int getMyLifeHistoryCount(BaseDto<HistoryDto> dto);
	List<HistoryVo> getMyLifeHistory(BaseDto<HistoryDto> dto);
	
	int getDuruHistoryCount(BaseDto<HistoryDto> dto);
	List<HistoryVo> getDuruHistory(BaseDto<HistoryDto> dto);
}
