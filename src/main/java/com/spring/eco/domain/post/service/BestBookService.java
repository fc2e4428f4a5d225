/*
 * Serves paged best-book and best-library lists. Each method asks the mapper for a row count, caps
 * it at 100 and stores it on the request's pagination with setPageInfo. It then fetches the list
 * with the same param and wraps that list and pagination in a PagingResponse. The count must come
 * first, because the list query runs only after the pagination has been set from the capped count.
 */
package com.spring.eco.domain.post.service;

import com.spring.eco.domain.basket.code.ServiceTypeCode;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.post.mapper.BestBookMapper;
import com.spring.eco.domain.post.model.BestBookDto;
import com.spring.eco.domain.post.model.BestBookVo;
import com.spring.eco.global.model.PagingResponse;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class BestBookService {

    private final BestBookMapper bestBookMapper;
    
    // 베스트도서 조회
    public PagingResponse<List<BestBookVo>> getBestBook(BaseDto<BestBookDto> param){
        List<BestBookVo> list = null;
        int totalCnt = 0;
        // The post user type chooses the mylife or the duru query pair, and any other value
        // throws. A null post user type makes equals throw NullPointerException here.
        if(param.getData().getPostUserType().equals(ServiceTypeCode.SERVICE_MYLIFE.getCode())){
            totalCnt = bestBookMapper.getMylifeBestBookCnt(param); //총 개수 구하기
            
            // A count of 250 becomes 100, so paging covers only the first 100 rows. A count of
            // exactly 100 is unchanged.
            if (totalCnt >= 100){totalCnt = 100;} // 100개 넘어갈 시 100개만 출력
            param.getPagination().setPageInfo(totalCnt);
            list = bestBookMapper.getMylifeBestBook(param);
            
        }else if(param.getData().getPostUserType().equals(ServiceTypeCode.SERVICE_DURU.getCode())){
            totalCnt = bestBookMapper.getDuruBestBookCnt(param); //총 개수 구하기
            
            if (totalCnt >= 100){totalCnt = 100;} // 100개 넘어갈 시 100개만 출력
            param.getPagination().setPageInfo(totalCnt);
            list = bestBookMapper.getDuruBestBook(param);
        }else{
            throw new RuntimeException("서비스 타입이 잘못되었습니다.");
        }

        return PagingResponse.<List<BestBookVo>>builder()
            .listData(list)
            .pagination(param.getPagination())
            .build();

    }
    
    /**
     * 베스트 도서관 목록 조회
     */
    public PagingResponse<List<BestBookVo>> getBestLib(BaseDto<BestBookDto> param) {

    	int totalCnt = bestBookMapper.getBestLibCnt(param); //총 개수 구하기
        
        // This uses the same 100-row cap as getBestBook, but there is no service-type branch here.
        if (totalCnt >= 100){totalCnt = 100;} // 100개 넘어갈 시 100개만 출력
        param.getPagination().setPageInfo(totalCnt);
        List<BestBookVo> list = bestBookMapper.getBestLib(param);

        return PagingResponse.<List<BestBookVo>>builder()
            .listData(list)
            .pagination(param.getPagination())
            .build();

    }

}
