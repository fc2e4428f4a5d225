/*
 * Declares MyBatis query methods in count and list pairs for three best-book rankings. Each takes
 * a BestBookDto wrapped in BaseDto. The int method of a pair returns a count and its partner
 * returns BestBookVo rows.
 */
package com.spring.eco.domain.post.mapper;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.post.model.BestBookDto;
import com.spring.eco.domain.post.model.BestBookVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface BestBookMapper {
    public int getMylifeBestBookCnt(BaseDto<BestBookDto> baseDto);
    public List<BestBookVo> getMylifeBestBook(BaseDto<BestBookDto> baseDto);
    public int getDuruBestBookCnt(BaseDto<BestBookDto> baseDto);
    public List<BestBookVo> getDuruBestBook(BaseDto<BestBookDto> baseDto);
    public int getBestLibCnt(BaseDto<BestBookDto> baseDto);
    public List<BestBookVo> getBestLib(BaseDto<BestBookDto> baseDto);
}
