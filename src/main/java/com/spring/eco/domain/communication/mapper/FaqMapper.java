/*
 * Declares the MyBatis mapper for FAQ reads: a category-code check, the category list, and a paged
 * FAQ list whose total count takes the same BaseDto<FaqDto> parameter type.
 */
package com.spring.eco.domain.communication.mapper;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.communication.model.faq.FaqCategoryCode;
import com.spring.eco.domain.communication.model.faq.FaqCategoryCodeVo;
import com.spring.eco.domain.communication.model.faq.FaqDto;
import com.spring.eco.domain.communication.model.faq.FaqVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * FAQ 매퍼 구현부
 */

@Mapper
public interface FaqMapper {

    int validateFaqCategoryCode(String faqCategoryCode);

    List<FaqCategoryCodeVo> getFaqCategory(BaseDto<FaqCategoryCode> data);

    int getFaqListTotalCount(BaseDto<FaqDto> data);

    /**
     * MyBatis returns an empty list, not null, when nothing matches.
     */
    List<FaqVo> getFaqList(BaseDto<FaqDto> data);

}
