package com.spring.eco.domain.user.mapper;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.user.model.user.LoginDto;
import com.spring.eco.domain.user.model.user.LoginVo;
import com.spring.eco.domain.user.model.user.UserSimpleVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Statements are bound by method name, so a rename must match its mapped statement. Lookups
 * returning LoginVo or Long give null when no row matches. findNewUserKeyByCbUserKey takes a
 * primitive long, so a null key must be handled before the call. Its SQL refers to the parameter
 * as "cbUserKey".
 */
@Mapper
public interface SystemMapper {

    LoginVo tempLogin(BaseDto<LoginDto> baseDto);

    /**
     * 로그인 유저 조회
     *
     * @param baseDto { @code LoginDto }
     * @return { @code LoginVo }
     */
    LoginVo getUserInfoByUserId(BaseDto<LoginDto> baseDto);


    /**
     * Takes and returns the same types as getUserInfoByUserId but is bound to its own statement.
     */
    LoginVo getUserInfoByUserIdChaum(BaseDto<LoginDto> baseDto);

    /**
     * 이전 시스템 계정인 경우 새로운 시스템에 저장되어있는 usrKey 조회
     *
     * @param usrKey
     */
    Long getUserKeyByChaum(Long usrKey);

    /**
     * 기존 계정에 새롭게 할당된 계정으로 변경된 usr_key 조회
     *
     * @param cbUserKey
     */
    Long findNewUserKeyByCbUserKey(@Param("cbUserKey") long cbUserKey);

    /**
     * 루트서버 유저 조회
     *
     * @param baseDto { @code LoginDTO }
     * @return { @code LoginVo }
     */
    LoginVo getUserByUserKeyForLogin(BaseDto<LoginDto> baseDto);

    /**
     * api 으로 유저 조회
     *
     * @param baseDto { @code LoginDTO }
     * @return { @code LoginVo }
     */
    LoginVo getUserInfoByKey(BaseDto<LoginDto> baseDto);

    /**
     * 최근 로그인 일자 갱신
     *
     * @param baseDto { @code LoginDTO }
     * @return 성공 수
     */
    int updateLastLoginDate(BaseDto<LoginDto> baseDto);

    /**
     * 장기 미사용자 처리
     *
     * @param baseDto { @code LoginDTO }
     */
    void deleteLongTimeUnusedUser (BaseDto<LoginDto> baseDto);

    /**
     * 자동로그인 토큰 등록
     *
     * @return 성공 수
     */
    int updateAutoLoginToken(BaseDto<LoginDto> baseDto);

    /**
     * 자동로그인 토큰으로 유저키 조회
     *
     * @param token 자동 로그인 토큰
     * @return 유저키
     */
    Long findUserKeyByAutoLoginToken(String token);

    /**
     * 유저에 대한 상세 정보 반환
     * @param id
     * @return UserSimpleVo
     */
    UserSimpleVo getSimpleUserInfoByKey(BaseDto<Long> id);

    /**
     * 해당 유저키에 해당하는 유저가 있는지 없는지에 대한 정보
     * @param usrKey
     */
    Integer countUserByUserKey(BaseDto<Long> usrKey);
}
