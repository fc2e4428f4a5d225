package com.spring.eco.domain.common.mapper;

import com.spring.eco.domain.common.model.BannerVo;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.CommonVo;
import com.spring.eco.domain.common.model.MybatisString;
import com.spring.eco.domain.common.model.PostUserVo;
import com.spring.eco.domain.common.model.StatusCheckVo;
import com.spring.eco.domain.common.model.StopInfoVo;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface CommonMapper {

    List<HashMap<String, String>> test();

    /** 사용자 정보 */
    CommonVo getUserInfo(String userKey);

    /** 도서관 서비스 중단 정보 */
    StopInfoVo getStopInfoCheck(Long libKey);

    /** 택배 서비스 회원 정보 */
    PostUserVo getCheckPostUser(BaseDto<Long> param);

    /** 도서관 Key 변환 (6자리 -> 3자리이하) */
    int getPblNo(BaseDto<?> param);

    /** 택배 서비스 계정 상태 */
    StatusCheckVo isCheckUserStatue(BaseDto<Long> param);

    /** 서비스별 배너 목록 */
    List<BannerVo> getBannerList(MybatisString serviceType);
}
