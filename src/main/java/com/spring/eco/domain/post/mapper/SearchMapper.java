/*
 * Declares MyBatis lookups for a user's region key and name, user type and library list.
 * getUserRegionKeyApi takes a bare SearchDto, while the other methods take it wrapped in BaseDto.
 */
package com.spring.eco.domain.post.mapper;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.post.model.SearchDto;
import com.spring.eco.domain.post.model.SearchVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SearchMapper {
    public int getUserRegionKeyApi(SearchDto searchDto);
    /**
     * With a primitive int return, MyBatis raises a binding error instead of returning null when
     * no row matches.
     */
    public int getUserRegionKey(BaseDto<SearchDto> baseDto);
    public String getUserRegionName(BaseDto<SearchDto> baseDto);
    public String getPostUserType(BaseDto<SearchDto> baseDto);
    public List<SearchVo> getUserLibList(BaseDto<SearchDto> baseDto);

}
