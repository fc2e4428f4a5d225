/*
 * Spring service that passes FAQ queries to FaqMapper, each method in its own transaction:
 * category code validation, category listing and a paged FAQ list. The paged list counts matching
 * rows first, stores that count in the request's pagination, then fetches the page and returns the
 * rows with that same pagination.
 */
package com.spring.eco.domain.communication.service;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.communication.mapper.FaqMapper;
import com.spring.eco.domain.communication.model.faq.FaqCategoryCode;
import com.spring.eco.domain.communication.model.faq.FaqCategoryCodeVo;
import com.spring.eco.domain.communication.model.faq.FaqDto;
import com.spring.eco.domain.communication.model.faq.FaqVo;
import com.spring.eco.global.model.PagingResponse;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
@Slf4j
public class FaqService {
    private final FaqMapper faqMapper;

    @Transactional
    public int validateFaqCategoryCode(String faqCategoryCode) {
        // Returns the mapper's integer unchanged; this service adds no check of its own.
        int result = faqMapper.validateFaqCategoryCode(faqCategoryCode);
        return result;
    }

    @Transactional
    public List<FaqCategoryCodeVo> getFaqCategory(BaseDto<FaqCategoryCode> param) {
        List<FaqCategoryCodeVo> faqList = faqMapper.getFaqCategory(param);
        return faqList;
    }

    @Transactional
    public PagingResponse<List<FaqVo>> getFaqList(BaseDto<FaqDto> param) {
        int totalCount = faqMapper.getFaqListTotalCount(param);

        // Must run before getFaqList, so the page query gets pagination computed from the total.
        param.getPagination().setPageInfo(totalCount);
        List<FaqVo> faqList = faqMapper.getFaqList(param);

        return PagingResponse.<List<FaqVo>>builder()
                .listData(faqList)
                .pagination(param.getPagination())
                .build();
    }
}
