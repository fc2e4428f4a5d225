/*
 * Returns a user's paged postal delivery history, choosing the count and list queries by service
 * type. For either type the total is counted first, written into the request's pagination, and
 * then the page is fetched with that same request. Any other type raises a BusinessException.
 */
package com.spring.eco.domain.basket.service;

import com.spring.eco.domain.basket.code.ServiceTypeCode;
import com.spring.eco.domain.basket.mapper.HistoryMapper;
import com.spring.eco.domain.basket.model.histroy.HistoryDto;
import com.spring.eco.domain.basket.model.histroy.HistoryVo;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.model.PagingResponse;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Service
@Slf4j
@RequiredArgsConstructor
public class HistroyService {
    private final HistoryMapper historyMapper;

    /**
     * 택배 조회
     * @param baseDto
     * @return
     */
    public PagingResponse<List<HistoryVo>> getPostHistory(BaseDto<HistoryDto> baseDto) {
        int totalCount = 0;
        List<HistoryVo> list;

        // The type is read straight from the request data, so a missing value fails on the equals
        // calls below instead of reaching the else branch.
        String userType = baseDto.getData().getPostUserType();

        if (userType.equals(ServiceTypeCode.SERVICE_MYLIFE.getCode())) {
            totalCount = historyMapper.getMyLifeHistoryCount(baseDto);
            // The pagination must be set from the total before the list query receives baseDto.
            baseDto.getPagination().setPageInfo(totalCount);
            list = historyMapper.getMyLifeHistory(baseDto);
        }

        else if (userType.equals(ServiceTypeCode.SERVICE_DURU.getCode())) {
            totalCount = historyMapper.getDuruHistoryCount(baseDto);
            baseDto.getPagination().setPageInfo(totalCount);
            list = historyMapper.getDuruHistory(baseDto);
        }

        else {
            // An unrecognised type is rejected before any list is fetched, which is why list is
            // always assigned on the return path.
            throw new BusinessException("잘못된 택배 서비스 타입입니다.");
        }

        return PagingResponse.<List<HistoryVo>>builder()
                .listData(list)
                .pagination(baseDto.getPagination())
                .build();
    }
}
