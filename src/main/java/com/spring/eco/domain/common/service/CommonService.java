/*
 * Groups user, access and service-status lookups over three MyBatis mappers, and most methods pass
 * their argument straight to one query. getStopInfoCheck walks a set of library keys and builds an
 * HTML notice for the first library whose service is stopped. isCheckPostUser decides from a
 * post-user record whether delivery service is active, with an extra expiry check for the MYLIFE
 * service type.
 */
package com.spring.eco.domain.common.service;

import com.spring.eco.domain.basket.code.ServiceTypeCode;
import com.spring.eco.domain.common.mapper.CommonMapper;
import com.spring.eco.domain.common.mapper.SystemLoginMapper;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.CommonVo;
import com.spring.eco.domain.common.model.PostUserVo;
import com.spring.eco.domain.common.model.StatusCheckVo;
import com.spring.eco.domain.common.model.StopInfoVo;
import com.spring.eco.domain.user.mapper.SystemMapper;
import com.spring.eco.domain.user.model.system.SystemDto;
import com.spring.eco.domain.user.model.user.LoginDto;
import com.spring.eco.domain.user.model.user.LoginVo;
import com.spring.eco.global.utils.object.EcoListUtil;
import com.spring.eco.global.utils.object.EcoStringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@EnableScheduling
@Service
public class CommonService {

    private static final Logger log = LoggerFactory.getLogger(CommonService.class);

    private final SystemLoginMapper systemLoginMapper;
    private final CommonMapper commonMapper;
    private final SystemMapper systemMapper;

    public List<HashMap<String, String>> test() {
        return commonMapper.test();
    }


    public int selectAccessIp(SystemDto systemDto) {
        // Reduces the access address to the bare IP via EcoStringUtil and writes it back into the
        // DTO, so the caller's object is changed before the query runs.
        String pureIp = EcoStringUtil.getOnlyIp(systemDto.getAccIp());
        systemDto.setAccIp(pureIp);
        return systemLoginMapper.selectAccessIp(systemDto);
    }

    /**
     * userKey 값으로 가져오기
     * @param cbUserKey
     * @return
     */
    public LoginVo getUserInfoForTokenByKey(Long cbUserKey) {
        // Only the user key is set on the login DTO, which is wrapped in BaseDto because the
        // mapper query takes that envelope type.
        LoginDto user = new LoginDto();
        user.setCbUserKey(cbUserKey);
        BaseDto<LoginDto> loginDto = BaseDto.<LoginDto>builder().data(user).build();
        return systemMapper.getUserByUserKeyForLogin(loginDto);
    }

    /**
     * 사용자 정보 조회
     * @return
     */
    public CommonVo getUserInfo(String userkey) {
        return commonMapper.getUserInfo(userkey);
    }

    /**
     * 중단 여부 확인(도서관)
     * @param param
     * @return
     */
    @Transactional
    public Map<String, Object> getStopInfoCheck(BaseDto<Set<Long>> param) {
        // Keys are checked in the set's iteration order, and the first library with a positive
        // stop count wins. Returns null when no library is stopped or the set is empty.
        for (Long libKey : param.getData()) {
            StopInfoVo stopInfo = commonMapper.getStopInfoCheck(libKey);

            if (stopInfo != null && stopInfo.getStopCount() > 0) {
                Map<String, Object> retMap = new HashMap<>();
                retMap.put("message", createStopMessageBuilder(stopInfo));
                retMap.put("type", stopInfo.getStopType());

                return retMap;
            }
        }
        return null;
    }

    /**
     * Each stop field is cut to its first element via EcoListUtil and written back into stopInfo
     * before the message is built. This changes the caller's object, and it also means the type
     * that getStopInfoCheck puts into the result map afterwards is that first element.
     */
    private String createStopMessageBuilder(StopInfoVo stopInfo) {
        stopInfo.setStopStartDate(EcoListUtil.getFirstElement(stopInfo.getStopStartDate()));
        stopInfo.setStopEndDate(EcoListUtil.getFirstElement(stopInfo.getStopEndDate()));
        stopInfo.setStopType(EcoListUtil.getFirstElement(stopInfo.getStopType()));
        stopInfo.setStopReason(EcoListUtil.getFirstElement(stopInfo.getStopReason()));

        final StringBuilder stopMessage = new StringBuilder();
        // Builds the HTML suspension notice for the delivery service, showing the stop period in
        // bold and then the reason.
        stopMessage
            .append("해당 기관은 현재 택배서비스가 중단되었습니다. <br><br>")
            .append("중단 기간 : <b>")
            .append(stopInfo.getStopStartDate())
            .append(" ~ ")
            .append(stopInfo.getStopEndDate())
            .append("</b><br>")
            .append("중단 사유 : ")
            .append(stopInfo.getStopReason());

        return stopMessage.toString();
    }

    /**
     * 택배 정보 여부 확인
     * @param userParam
     * @return
     */
    public boolean isCheckPostUser(BaseDto<Long> userParam) {
        PostUserVo postUser = commonMapper.getCheckPostUser(userParam);
        if (postUser == null) {
            return false;
        }

        // Only the status "Y" counts as active.
        if (!postUser.getPostUserServiceStatus().equals("Y")) {
            return false;
        }

        String postUserType = postUser.getPostUserServiceType();
        // For the MYLIFE service type, the user also counts as inactive once the current time is
        // past the end date. Other types skip the date check.
        if (postUserType.equals(ServiceTypeCode.SERVICE_MYLIFE.getCode())) {
            Date sysDate = new Date();
            Date endDate = postUser.getPostUserMylifeEnd();

            if (sysDate.after(endDate)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 관리자 코드 조회
     * @param param
     * @return
     */
    public int getPblNo(BaseDto<?> param) {
        return commonMapper.getPblNo(param);
    }

    public CommonService(final SystemLoginMapper systemLoginMapper, final CommonMapper commonMapper, final SystemMapper systemMapper) {
        this.systemLoginMapper = systemLoginMapper;
        this.commonMapper = commonMapper;
        this.systemMapper = systemMapper;
    }

    /**
     * 계정 상태 확인
     * @param param
     * @return
     */
    public StatusCheckVo checkUserStatue(BaseDto<Long> param) {
        return commonMapper.isCheckUserStatue(param);
    }

}
