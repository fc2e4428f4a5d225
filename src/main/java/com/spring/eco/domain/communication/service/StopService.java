/*
 * Reads service-stop notices through StopMapper: a paged list that sets the total count on the
 * request's Pagination before fetching rows, and a single notice looked up by a Long key.
 * getStopDetail checks existence first and throws Custom404Exception, which RestExceptionHandler
 * answers with 404.
 */
package com.spring.eco.domain.communication.service;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.communication.mapper.StopMapper;
import com.spring.eco.domain.communication.model.stop.StopDto;
import com.spring.eco.domain.communication.model.stop.StopVo;
import com.spring.eco.global.error.exception.Custom404Exception;
import com.spring.eco.global.model.PagingResponse;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

/**
 * 택배 서비스 중단 안내
 */
@Service
@RequiredArgsConstructor
public class StopService {

    private final StopMapper stopMapper;

    public PagingResponse<List<StopVo>> getStopList(BaseDto<StopDto> param) {
        int totalCount = stopMapper.getStopCount(param);
        // param must carry a Pagination; the same object goes back in the response.
        param.getPagination().setPageInfo(totalCount);
        List<StopVo> stopList = stopMapper.getStopList(param);
        return PagingResponse.<List<StopVo>>builder()
                .listData(stopList)
                .pagination(param.getPagination())
                .build();
    }

    public StopVo getStopDetail(BaseDto<Long> param) {
        if (stopMapper.checkStopKey(param) == 0) {
            throw new Custom404Exception("존재하지 않는 서비스 중단 안내입니다.");
        }
        return stopMapper.getStopDetail(param);
    }
}
