package com.spring.eco.domain.common.mapper;

import com.spring.eco.domain.common.model.BannerVo;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.BestBookDto;
import com.spring.eco.domain.common.model.CommonVo;
import com.spring.eco.domain.common.model.MybatisString;
import com.spring.eco.domain.common.model.PostUserStatusVo;
import com.spring.eco.domain.common.model.PostUserVo;
import com.spring.eco.domain.common.model.StatusCheckVo;
import com.spring.eco.domain.common.model.StopInfoVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** 이용 기간이 끝난 내첫도 회원 */
    List<PostUserStatusVo> getStatusMylifeUser();

    /** 내첫도 회원 만료 처리 */
    int modifyStatusMylifeUser(PostUserStatusVo user);

    /** 내첫도 회원 만료 이력 */
    int registStatusMylifeUserLog(PostUserStatusVo user);

    /** 책바구니 정리 */
    int deleteBasketType();

    /** 지난달 내첫도 인기도서 (지역별, 전체) */
    List<BestBookDto> getBestMylifeBook();

    /** 지난달 두루두루 인기도서 (지역별, 전체) */
    List<BestBookDto> getBestDuruBook();

    /** 지난달 도서관 인기도서 (지역별) */
    List<BestBookDto> getBestLibBook();

    /** 지난달 도서관 인기도서 (전체) */
    List<BestBookDto> getBestLibBookAll();

    List<BestBookDto> getBestBookList();

    int registBestMylifeBook(BaseDto<List<BestBookDto>> param);

    int registBestDuruBook(BaseDto<List<BestBookDto>> param);

    int registBestLibBook(BaseDto<List<BestBookDto>> param);

    int setAbbrIdForBestBook(BaseDto<Map<String, Object>> param);
}
