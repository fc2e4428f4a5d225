/*
 * MyBatis mapper for post status work. Many operations are declared twice, once as a Mylife
 * variant and once as a Duru variant, with the same signature. The methods from setChangeMylifeLog
 * through applyLibList take BaseDto<?>, while the list, cancel, return and user-info methods take
 * a BaseDto wrapping a specific status DTO. Set results drop repeated library numbers; List
 * results keep rows in the order the statement returns them.
 */
package com.spring.eco.domain.basket.mapper;

import com.spring.eco.domain.basket.model.status.CancelBookDto;
import com.spring.eco.domain.basket.model.status.PostBookVo;
import com.spring.eco.domain.basket.model.status.PostQuarterVo;
import com.spring.eco.domain.basket.model.status.PostStatusDto;
import com.spring.eco.domain.basket.model.status.PostUserDto;
import com.spring.eco.domain.basket.model.status.PostUserVo;
import com.spring.eco.domain.basket.model.status.ReturnBookDto;
import com.spring.eco.domain.common.model.BaseDto;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface StatusMapper {
	/**
	 * The wildcard BaseDto<?> accepts a wrapper of any payload type. The bound statement resolves
	 * only the properties it names, so a payload missing one of them fails when the statement
	 * runs, not at compile time.
	 */
	int setChangeMylifeLog(BaseDto<?> dto);
	int setChangeDuruLog(BaseDto<?> dto);
	//배송현황
	PostQuarterVo getQuarterCount(BaseDto<?> dto);
	
	int getApplyMylifeBookCnt(BaseDto<?> dto);
	int getRejectMylifeBookCnt(BaseDto<?> dto);
	
	List<String> getApplyMylifePostCnt(BaseDto<?> dto);
	List<String> getApplyDuruPostCnt(BaseDto<?> dto);

	int getApplyDuruBookCnt(BaseDto<?> dto);
	int getRejectDuruBookCnt(BaseDto<?> dto);
	
	int getCheckMylifePostNum(BaseDto<?> dto);
	int getCheckDuruPostNum(BaseDto<?> dto);
	
	String applyLibList(BaseDto<?> dto);
	
	List<PostBookVo> getOrgMylifeList(BaseDto<PostStatusDto> dto);
	List<PostBookVo> getOrgDuruList(BaseDto<PostStatusDto> dto);
	
	List<PostBookVo> getRejectMylifeList(BaseDto<PostStatusDto> dto);
	List<PostBookVo> getRejectDuruList(BaseDto<PostStatusDto> dto);
    
	/**
	 * These methods take a String[] payload and return a Set, so each library number appears once
	 * however many matching rows produce it.
	 */
	Set<Long> getDubMylifeLib(BaseDto<String[]> dto);
	Set<Long> getDubDuruLib(BaseDto<String[]> dto);
   
	int getCheckMylifeBookKey(BaseDto<CancelBookDto> dto);
	int getCheckDuruBookKey(BaseDto<CancelBookDto> dto);
	int setCancelMylifeBook(BaseDto<CancelBookDto> dto);
	int setCancelDuruBook(BaseDto<CancelBookDto> dto);
	int setPostMylifeCompleteLog(BaseDto<CancelBookDto> dto);
	int setPostDuruCompleteLog(BaseDto<CancelBookDto> dto);
    
	List<String> getCheckPostState(BaseDto<CancelBookDto> dto);
	int modifyPostState(BaseDto<CancelBookDto> dto);
	
	int getCheckReturnPostNum(BaseDto<ReturnBookDto> dto);
	Set<Long> getDubPostNumLib(BaseDto<String[]> dto);
	
	int setReturnPostBook(BaseDto<ReturnBookDto> dto);
	
	/**
	 * List<Long> keeps duplicate numbers and row order, unlike the Set-returning lookups above.
	 */
	List<Long> getReturnMylifeNum(BaseDto<ReturnBookDto> dto);
	List<Long> getReturnDuruNum(BaseDto<ReturnBookDto> dto);
	
	PostUserVo getChangePostUserInfo(BaseDto<PostStatusDto> dto);
	int modifyChangePostUserInfo(BaseDto<PostUserDto> dto);
	
	List<Long> getApplyCheckLibList(BaseDto<PostStatusDto> dto);
}
