/*
 * Declares MyBatis lookups for book details: a user-type string from a wrapped SearchDto, and a
 * BookDetailVo found from a map of loosely typed parameters.
 */
package com.spring.eco.domain.post.mapper;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.post.model.BookDetailVo;
import com.spring.eco.domain.post.model.SearchDto;

import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface BookDetailMapper {
    public String getPostUserType(BaseDto<SearchDto> baseDto);
    /**
     * Map keys are looked up by name when the statement binds its parameters. A single-row result
     * comes back null when nothing matches.
     */
    public BookDetailVo checkBasket(BaseDto<Map<String, Object>> baseDto);
}
