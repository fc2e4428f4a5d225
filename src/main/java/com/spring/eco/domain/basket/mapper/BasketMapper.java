/*
 * MyBatis mapper for basket lists, post applications and basket registration. With @Mapper,
 * MyBatis builds the implementation at run time and binds each method to the mapped statement of
 * the same name. Every method except getLibCode takes a BaseDto typed by its payload. Where a
 * method is bound to an insert, update or delete statement, its int result is the number of rows
 * affected.
 */
package com.spring.eco.domain.basket.mapper;

import com.spring.eco.domain.basket.model.basket.BasketDeleteDto;
import com.spring.eco.domain.basket.model.basket.BasketDto;
import com.spring.eco.domain.basket.model.basket.BasketVo;
import com.spring.eco.domain.basket.model.basket.PostApplyListDto;
import com.spring.eco.domain.basket.model.basket.RegistBasketDto;
import com.spring.eco.domain.common.model.BaseDto;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface BasketMapper {
	int getBasketListCnt(BaseDto<BasketDto> dto);
    List<BasketVo> getBasketList(BaseDto<BasketDto> dto);
	int deleteBasketList(BaseDto<BasketDeleteDto> dto);
	
	/**
	 * Takes a bare Long rather than a BaseDto. Its Long return type means a statement that finds
	 * no row yields null, not zero.
	 */
	Long getLibCode(Long libNo);
	int getApplyCount(BaseDto<PostApplyListDto> dto);
	int getApplyCountToday(BaseDto<PostApplyListDto> dto);
	int registPostApply(BaseDto<PostApplyListDto> dto);
	String getPostNumberKey(BaseDto<PostApplyListDto> dto);
	String getPostNumberKeyToday(BaseDto<PostApplyListDto> dto);
	int registMylifeBook(BaseDto<PostApplyListDto> dto);
	int registDuruBook(BaseDto<PostApplyListDto> dto);
	
	int setBasketType(BaseDto<PostApplyListDto> dto);
	int getBasketValidMylife(BaseDto<PostApplyListDto> dto);
	String getBasketValidMylifeTitle(BaseDto<PostApplyListDto> dto);
	int getBasketValidDuru(BaseDto<PostApplyListDto> dto);
	String getBasketValidDuruTitle(BaseDto<PostApplyListDto> dto);
	
	String getPblName(BaseDto<PostApplyListDto> dto);
	
	int registBasketList(BaseDto<RegistBasketDto> dto);
    int editBasketList(BaseDto<RegistBasketDto> dto);
    
    /**
     * Returning a Set means a library number produced by several rows appears only once. The
     * String[] payload carries the values the statement reads.
     */
    Set<Long> getDubLibList(BaseDto<String[]> dto);
    int getBasketCountUser(BaseDto<RegistBasketDto> dto);
    int getPostUserPhoneExist(BaseDto<String> dto);
}
