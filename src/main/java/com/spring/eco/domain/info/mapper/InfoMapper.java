/*
 * MyBatis mapper for the info domain. MyBatis generates the implementation at runtime and binds
 * each method to a SQL statement by its name. Every method takes a BaseDto wrapping a typed
 * payload. JoinLibDto carries paging and filters for the library, region and city reads.
 * RegPostUserDto carries one user's service type, status, address and library for the write and
 * check calls. A Long user key drives the two user-profile reads.
 */
package com.spring.eco.domain.info.mapper;

import com.spring.eco.domain.common.model.AlimTalkVo;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.info.model.JoinCityDto;
import com.spring.eco.domain.info.model.JoinLibDto;
import com.spring.eco.domain.info.model.JoinLibVo;
import com.spring.eco.domain.info.model.RegPostUserDto;
import com.spring.eco.domain.info.model.UserInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface InfoMapper {
    /**
     * Takes the same request type as getServiceLibList, so one JoinLibDto with its page, size and
     * filters can produce both the total and the matching page of rows.
     */
    int getServiceLibListTotalCount (BaseDto<JoinLibDto> request);
    List<JoinLibVo> getServiceLibList (BaseDto<JoinLibDto> request);

    /**
     * For insert, update and delete statements MyBatis returns the number of affected rows as this
     * int.
     */
    int registPostService (BaseDto<RegPostUserDto> regPostUserDtoBaseDto);

    int isCheckCyberUser(BaseDto<RegPostUserDto> regPostUserDtoBaseDto);

    int isCheckPostUser(BaseDto<RegPostUserDto> regPostUserDtoBaseDto);

    int isCheckLib(BaseDto<RegPostUserDto> regPostUserDtoBaseDto);

    int isCheckMylifeUser(BaseDto<RegPostUserDto> regPostUserDtoBaseDto);

    int registRejoinService(BaseDto<RegPostUserDto> regPostUserDtoBaseDto);

    List<JoinLibVo> getLocalInfoList(BaseDto<JoinLibDto> joinLibDtoBaseDto);

    int registPostServiceLog(BaseDto<RegPostUserDto> baseDto);

    /**
     * Takes a JoinCityDto but returns JoinLibVo rows; JoinLibVo's regionName, regionKey and cnt
     * fields are where region-level results can land.
     */
    List<JoinLibVo> getJoinCity(BaseDto<JoinCityDto> request);

    /**
     * Takes JoinLibDto, not the JoinCityDto that getJoinCity uses.
     */
    int getJoinCityCnt(BaseDto<JoinLibDto> request);

    int getJoinLibCnt(BaseDto<JoinLibDto> request);

    /**
     * With a single-object return, MyBatis gives null when no row matches and throws when more
     * than one row comes back.
     */
    UserInfoVo getUserInfo(BaseDto<Long> request);

    AlimTalkVo getAlimTalkInfo(BaseDto<RegPostUserDto> regPostUserDtoBaseDto);

    UserInfoVo getUserMypageInfo(BaseDto<Long> cbUserKey);

    int registPostInfoChange(BaseDto<RegPostUserDto> baseDto);

    int modifyPostUserInfo(BaseDto<RegPostUserDto> baseDto);

    int postListValidator(BaseDto<RegPostUserDto> baseDto);
    int modifyUserAddress(BaseDto<RegPostUserDto> baseDto);

    int checkPostService(BaseDto<RegPostUserDto> baseDto);

    /**
     * Declared void, so any affected-row count is discarded.
     */
    void changePostServiceLog(BaseDto<RegPostUserDto> baseDto);
}
