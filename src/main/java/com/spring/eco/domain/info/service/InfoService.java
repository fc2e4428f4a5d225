/*
 * Handles the post service sign-up flow: library and city lookups, first sign-up, rejoining,
 * changing an applied service and saving history, all through InfoMapper queries that take a
 * BaseDto. Before they write, the write methods call private helpers that change or check the
 * request. getUserInfoAddress copies the stored user's service status into the request, and
 * checkPostService throws when the chosen library does not match. Each write updates the user's
 * address only after its main insert or update reports at least one row. The isCheck methods turn
 * mapper counts into true or false answers, which the validators use.
 */
package com.spring.eco.domain.info.service;

import com.spring.eco.domain.basket.code.UserStatusCode;
import com.spring.eco.domain.common.model.AlimTalkVo;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.info.mapper.InfoMapper;
import com.spring.eco.domain.info.model.JoinCityDto;
import com.spring.eco.domain.info.model.JoinLibDto;
import com.spring.eco.domain.info.model.JoinLibVo;
import com.spring.eco.domain.info.model.RegPostUserDto;
import com.spring.eco.domain.info.model.UserInfoVo;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.model.PagingResponse;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
@Slf4j
public class InfoService {

  /**
   * Every database read and write in this class goes through this mapper.
   */
  private final InfoMapper infoMapper;

  /**
   * 가입 도서관 현황 조회
   * @param baseDto
   * @return
   */
  public PagingResponse<List<JoinLibVo>> getServiceLibList(BaseDto<JoinLibDto> baseDto) {
    // The total count is fetched first so the pagination is filled in before the same baseDto goes
    // to the page query.
    int totalCount = infoMapper.getServiceLibListTotalCount(baseDto);
    baseDto.getPagination().setPageInfo(totalCount);

    List<JoinLibVo> list = infoMapper.getServiceLibList(baseDto);
    // The city and library counts come from separate queries on the same baseDto and are returned
    // alongside the page.
    int cityCnt = infoMapper.getJoinCityCnt(baseDto);
    int libCnt = infoMapper.getJoinLibCnt(baseDto);

    return PagingResponse.<List<JoinLibVo>>builder()
        .listData(list)
        .pagination(baseDto.getPagination())
        .cityCnt(cityCnt)
        .libCnt(libCnt)
        .build();
  }

  /**
   * 가입 or 가입상태변경 및 사용자 주소변경
   * 거부, 해지 회원 및 유형 N 은 가입상태변경, 그 외는 신규가입
   * @param baseDto
   * @return
   */
  @Transactional
  public int registPostService(BaseDto<RegPostUserDto> baseDto) {
    // Replaces the request's postServiceStatus with the stored user's status and throws if the
    // user is missing, so the branch below follows the database rather than client input.
    getUserInfoAddress(baseDto, false);
    // Throws when the library check fails, before anything has been written.
    checkPostService(baseDto);
    int result = 0;
    // A null status or type becomes an empty string so equals never meets null; for example, a
    // null status with type code "A" takes the new sign-up branch.
    String postServiceStatus = Optional.ofNullable(baseDto.getData().getPostServiceStatus()).orElse("");
    String postUserType = Optional.ofNullable(baseDto.getUser().getPostTypeCode()).orElse("");
    if(postServiceStatus.equals(UserStatusCode.STATUS_REJECT.getCode()) || postServiceStatus.equals(UserStatusCode.STATUS_CANCEL.getCode())
        || postUserType.equals("N")) {
      result = infoMapper.registPostInfoChange(baseDto);
    } else {
      result = infoMapper.registPostService(baseDto);
    }
    // A count of zero is returned as it is, without throwing, so the address is left unchanged and
    // the caller gets 0.
    if(result < 1) return result;
    return infoMapper.modifyUserAddress(baseDto);
  }

  public boolean isCheckCyberUser(BaseDto<RegPostUserDto> baseDto) {
    int result = infoMapper.isCheckCyberUser(baseDto);
    if(result > 0) return true;
    return false;
  }

  /**
   * 신규 가입 유효성 테스트
   * 0 : 신규 가입 가능, 1이상 이력 존재 가입 불가
   * 가입 가능:true , 가입 불가:false
   * @param baseDto
   */
  public boolean isCheckPostUser(BaseDto<RegPostUserDto> baseDto) {
    // This check is reversed compared with the others: a count of 0 means no prior history and
    // returns true, while 1 or more returns false.
    int result = infoMapper.isCheckPostUser(baseDto);
    return result <= 0;
  }

  public boolean isCheckLib(BaseDto<RegPostUserDto> baseDto) {
    int result = infoMapper.isCheckLib(baseDto);
    return result > 0;
  }

  public boolean isCheckMylifeUser(BaseDto<RegPostUserDto> baseDto) {
    int result = infoMapper.isCheckMylifeUser(baseDto);
    return result > 0;
  }

  @Transactional
  public int registRejoinService(BaseDto<RegPostUserDto> baseDto) {
    // getUserInfoAddress is not called here, so the stored status does not overwrite the request's
    // data.
    checkPostService(baseDto);
    int result = infoMapper.registRejoinService(baseDto);
    // Throwing here, unlike the zero return in registPostService, stops before the address update.
    if(result < 1) throw new BusinessException("재가입 신청에 실패하였습니다.");
    return infoMapper.modifyUserAddress(baseDto);
  }
  
  /**
   * 지자체 리스트 조회
   * @param baseDto
   * @return
   */
  public List<JoinLibVo> getLocalInfoList(BaseDto<JoinLibDto> baseDto) {
    List<JoinLibVo> libList = infoMapper.getLocalInfoList(baseDto);
    // Only entries whose stopCount is exactly 0 are kept.
    return libList.stream().filter(vo -> vo.getStopCount() == 0).collect(Collectors.toList());
  }

  /**
   * 이력 저장
   * @param baseDto
   * @return
   */
  @Transactional
  public int registPostServiceLog(BaseDto<RegPostUserDto> baseDto) {
    int result = infoMapper.registPostServiceLog(baseDto);
    return result;
  }

  /**
   * 시, 군 조회
   * @param baseDto
   * @return
   */
  public List<JoinLibVo> getJoinCity(BaseDto<JoinCityDto> baseDto) {
    List<JoinLibVo> joinCity = infoMapper.getJoinCity(baseDto);
    // An empty list is returned normally; only a null result counts as a failure.
    if(joinCity == null) {
      throw new BusinessException("시,군 조회 실패");
    }
    return joinCity;
  }

  /**
   * mylife 또는 cb 계정 정보 조회
   * @param userKey
   * @return
   */
  public UserInfoVo getUserInfo(BaseDto<Long> userKey) {
    UserInfoVo userInfo = infoMapper.getUserInfo(userKey);
    return userInfo;
  }

  /**
   * 알림톡 정보 불러오기
   * @param baseDto
   * @return
   */
  public AlimTalkVo getAlimTalkInfo(BaseDto<RegPostUserDto> baseDto) {
    AlimTalkVo alimTalkVo = infoMapper.getAlimTalkInfo(baseDto);
    return alimTalkVo;
  }

  /**
   * 마이페이지 계정 정보 조회
   * @param userKey
   * @return
   */
  public UserInfoVo getUserMypageInfo(BaseDto<Long> userKey) {
    UserInfoVo userInfo = infoMapper.getUserMypageInfo(userKey);
    return userInfo;
  }

  /**
   * 마이페이지 - 신청한 서비스 변경
   * @param baseDto
   * @return
   */
  @Transactional
  public int modifyPostUserInfo(BaseDto<RegPostUserDto> baseDto) {
    String userType = baseDto.getUser().getPostTypeCode();
    // The service type comes from the current user's postTypeCode and replaces any postUserType
    // the client sent.
    baseDto.getData().setPostUserType(userType);
    Long userKey = baseDto.getData().getCbUserKey();
    // The user must exist, because info is dereferenced directly below.
    UserInfoVo info = infoMapper.getUserInfo(
        BaseDto.<Long>builder()
            .data(userKey)
            .build()
    );
    // Only the first three characters of each zip code are compared, so both must be at least
    // three long; e.g. 12345 to 12399 sets STATUS_YES, while 12345 to 45678 sets STATUS_APPLY.
    String oldCityCode = info.getCbZipcode().substring(0,3);
    String newCityCode = baseDto.getData().getPostUserZipCode().substring(0,3);
    if(!oldCityCode.equals(newCityCode)) {
      baseDto.getData().setPostServiceStatus(UserStatusCode.STATUS_APPLY.getCode());
    } else {
      baseDto.getData().setPostServiceStatus(UserStatusCode.STATUS_YES.getCode());
    }

    // The library check runs before the in-progress check, and any validator count above 0 stops
    // the change before the update.
    checkPostService(baseDto);
    // 진행 중 이력 체크 validator
    int validator = infoMapper.postListValidator(baseDto);
    if(validator > 0) {
      throw new BusinessException("현재 진행중인 택배 서비스가 존재합니다. <br> 택배 서비스를 종료 후 변경해주세요.");
    }
    int result = infoMapper.modifyPostUserInfo(baseDto);
    if(result < 1) {
      throw new BusinessException("택배회원 정보 수정에 실패하였습니다.");
    }
    Long curPblNo = info.getPblNo();
    Long newPblNo = baseDto.getData().getPblNo();
    // A history entry is written only when the library number changes; Objects.equals treats two
    // nulls as equal.
    if(!Objects.equals(curPblNo, newPblNo)) {
      infoMapper.changePostServiceLog(baseDto);
    }
    // The caller receives the row count from the address update, not the count from the info
    // update.
    return infoMapper.modifyUserAddress(baseDto);
  }

  /**
   * The stored address is copied only when isRejoin is true, the status is copied in both cases,
   * and a missing user throws.
   */
  private void getUserInfoAddress(BaseDto<RegPostUserDto> baseDto, boolean isRejoin) {
    Long userKey = baseDto.getData().getCbUserKey();
    UserInfoVo info = infoMapper.getUserInfo(
        BaseDto.<Long>builder()
        .data(userKey)
        .build()
    );
    if(info != null) {
      if(isRejoin) {
        baseDto.getData().setPostUserAddress1(info.getCbUserAddress1());
        baseDto.getData().setPostUserAddress2(info.getCbUserAddress2());
        baseDto.getData().setPostUserZipCode(info.getCbZipcode());
      }
      baseDto.getData().setPostServiceStatus(info.getPostUserServiceStatus());
    } else {
      throw new BusinessException("사용자 정보가 존재하지 않습니다.");
    }
  }

  /**
   * 신청 관내 도서관 여부 체크
   * @param baseDto
   */
  private void checkPostService(BaseDto<RegPostUserDto> baseDto) {
    int result = infoMapper.checkPostService(baseDto);
    // Only a count of exactly 0 fails; any positive count passes.
    if(result == 0) {
      throw new BusinessException("신청하신 도서관의 정보가 옳바르지 않습니다.");
    }
  }

  /**
   * 서비스 제공 시/군 리스트 반환
   * @return
   */
  public String[] getCityAddressList() {
    // The BaseDto carries no data, so the city query gets no criteria from it.
    BaseDto<JoinCityDto> baseDto = BaseDto.<JoinCityDto>builder()
        .build();
    List<JoinLibVo> joinCity = infoMapper.getJoinCity(baseDto);
    // Each row's zipCode3 holds comma-separated codes, which are split and trimmed into one flat
    // array; e.g. rows "110, 120" and "130" give [110, 120, 130].
    return joinCity.stream()
        .flatMap(data -> Arrays.stream(data.getZipCode3().split(",")))
        .map(String::trim)
        .toArray(String[]::new);
  }



}
