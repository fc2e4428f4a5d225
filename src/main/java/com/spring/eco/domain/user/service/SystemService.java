/*
 * Authenticates users and manages their login records through mapper queries. Password login loads
 * the account by id and resolves its status code. It then hashes the submitted password through a
 * mapper query, compares the result with the stored hash and reloads the login record by user key;
 * key-based login skips the password step. Both login methods write the found key back into the
 * caller's LoginDto, and updateLastLoginDate reads that key to stamp the login, call the
 * unused-account deletion and record an access log through UserLogService. Auto-login tokens are
 * random hyphen-free UUIDs stored per user key and cleared by writing null.
 */
package com.spring.eco.domain.user.service;

import com.spring.eco.domain.common.mapper.PetraMapper;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.model.MybatisString;
import com.spring.eco.domain.user.mapper.SystemMapper;
import com.spring.eco.domain.user.model.logs.AccessLogger;
import com.spring.eco.domain.user.model.logs.AccessWork;
import com.spring.eco.domain.user.model.logs.LoginType;
import com.spring.eco.domain.user.model.user.LoginDto;
import com.spring.eco.domain.user.model.user.LoginVo;
import com.spring.eco.domain.user.model.user.UserSimpleVo;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.error.exception.Custom404Exception;
import com.spring.eco.global.error.exception.SqlCRUDException;
import com.spring.eco.global.model.code.UserStatus;
import com.spring.eco.global.utils.object.EcoStringUtil;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import lombok.AllArgsConstructor;
import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@AllArgsConstructor
public class SystemService {
    private static final Logger log = LoggerFactory.getLogger(SystemService.class);
    private final SystemMapper systemMapper;
    /**
     * The password hash comes back from a mapper query as a MybatisString, not from Java code.
     */
    private final PetraMapper petraMapper;
    /**
     * Writes access logs in a separate new transaction.
     */
    private final UserLogService userLogService;


    /**
     * 임시 로그인
     */
    @Transactional
    public LoginVo tempLogin(BaseDto<LoginDto> param) {
        // Passes the dto straight to the mapper, with none of the status or password checks done
        // by the other login methods.
        return systemMapper.tempLogin(param);
    }

    /**
     * 정석 로그인
     */
    @Transactional
    public LoginVo getUserInfoForLogin(BaseDto<LoginDto> baseDto) throws Exception {
        // A missing user, an unknown or deleted status and a wrong password all throw
        // Custom404Exception with one shared message, so the caller cannot tell which check
        // failed.
        LoginVo userInfo = systemMapper.getUserInfoByUserId(baseDto);

        if (userInfo == null) {
            log.debug("dbUser cannot found");
            throw new Custom404Exception("아이디 혹은 비밀번호가 일치하지 않습니다.");
        }

        /// 해당계정의 보안코드를 읽어서 사용자상태를 구한다
        UserStatus userStatus = UserStatus.find(userInfo.getUserStatusCode());
        // UserStatus.find gives null for a code it does not know; such a row counts as not found,
        // with a warn log because it points to bad data.
        if (userStatus == null) {
            log.warn("userStatus cannot found its invalid user data");
            throw new Custom404Exception("아이디 혹은 비밀번호가 일치하지 않습니다.");
        }
        if (UserStatus.DELETED == userStatus) {
            log.debug("userStatus is deleted");
            throw new Custom404Exception("아이디 혹은 비밀번호가 일치하지 않습니다.");
        }

        String inputPw = baseDto.getData().getUpw();
        String hashedPw = userInfo.getCbHashPw();

        /// 입력받은 비밀번호를 패트라 호출 인코딩한다
        BaseDto<String> stringParam = BaseDto.<String>builder().data(inputPw).build();
        MybatisString hashedInputPw;
        try {
            // Any exception from the hash query, including NullPointerException, is logged and
            // rethrown as SqlCRUDException with code LN01, so callers see one error type.
            hashedInputPw = petraMapper.getEncryptHash(stringParam);
        } catch (NullPointerException npe) {
            log.error("로그인 중 오류가 발생했습니다. [LN01]", npe);
            throw new SqlCRUDException("로그인 중 오류가 발생했습니다. [LN01]");
        } catch (Exception e) {
            log.error("로그인 중 오류가 발생했습니다. [LN01]", e);
            throw new SqlCRUDException("로그인 중 오류가 발생했습니다. [LN01]");
        }
        // A match needs both a non-null hash result and a non-null stored hash; for example, a
        // null stored hash gives the same not-found error as a wrong password.
        boolean isEqualDbPw = hashedInputPw != null && hashedPw != null && hashedPw.equals(hashedInputPw.getValue());
        if (isEqualDbPw == false) {
            throw new Custom404Exception("아이디 혹은 비밀번호가 일치하지 않습니다.");
        }
        // Access denial is checked only after the password matched, so the denial message reaches
        // only someone who knows the password; before that it looks like any failed login.
        if (UserStatus.ACCESS_DENIED == userStatus) {
            throw new BusinessException("접근이 거부된 회원입니다. 관리자에게 문의해 주세요.");
        }
        // The key is written into the caller's own LoginDto; the lookup below reads it, and
        // updateLastLoginDate later reads the same field, so the caller should pass this same
        // baseDto on.
        baseDto.getData().setCbUserKey(userInfo.getUuid()); // 사용자 키값 담아놓기

        /// userKey 로 user 정보 가져오기
        LoginVo loginUser = systemMapper.getUserByUserKeyForLogin(baseDto);
        if (loginUser == null) {
            // A user found by id but missing from the key lookup raises a plain Exception with
            // code LN02.
            throw new Exception("로그인 중 오류가 발생했습니다. [LN02]");
        }
        return loginUser;
    }


    /**
     * 고유키값으로 정석 로그인
     */
    @Transactional
    public LoginVo getUserInfoForLoginByKey(BaseDto<LoginDto> baseDto) {
        // cbUserKey must be set; no password is checked here, and access denial is reported right
        // after the status checks.
        if(baseDto.getData() == null ||
            baseDto.getData().getCbUserKey() == null) {
            throw new IllegalArgumentException("필수 입력 값이 누락 되었습니다.");
        }
        LoginVo dbUser = systemMapper.getUserInfoByKey(baseDto);

        if (dbUser == null) {
            log.debug("dbUser cannot found");
            throw new Custom404Exception("회원정보를 찾을 수 없습니다.");
        }

        /// 해당계정의 보안코드를 읽어서 사용자상태를 구한다
        UserStatus userStatus = UserStatus.find(dbUser.getUserStatusCode());
        if (userStatus == null) {
            log.warn("userStatus cannot found its invalid user data");
            throw new Custom404Exception("회원정보를 찾을 수 없습니다.");
        }
        if (UserStatus.DELETED == userStatus) {
            log.debug("userStatus is deleted");
            throw new Custom404Exception("회원정보를 찾을 수 없습니다.");
        }
        if (UserStatus.ACCESS_DENIED == userStatus) {
            throw new BusinessException("접근이 거부된 회원입니다. 관리자에게 문의해 주세요.");
        }
        // Replaces the input key with the row's uuid before the detailed lookup, the same step as
        // in password login.
        baseDto.getData().setCbUserKey(dbUser.getUuid());

        /// userKey 로 user 정보 가져오기
        LoginVo loginUser = systemMapper.getUserByUserKeyForLogin(baseDto);
        if (loginUser == null) {
            log.error("로그인 중 오류가 발생했습니다. [LN02]");
            // Here LN02 surfaces as Custom404Exception rather than a plain Exception.
            throw new Custom404Exception("회원정보를 찾을 수 없습니다. [LN02]");
        }
        return loginUser;
    }

    /**
     * 로그인 결과처리 및 로그 적재
     */
    @Transactional
    public int updateLastLoginDate(BaseDto<LoginDto> baseDto, LoginType loginType, HttpServletRequest request) {
        /// 마지막 로그인시간 업데이트
        long userKey = baseDto.getData().getCbUserKey();
        // Needs cbUserKey already set in the dto, normally by one of the login methods; the count
        // from this update is what the method returns.
        int result = systemMapper.updateLastLoginDate(baseDto);

        System.out.println(result);

        ///미사용계정삭제.
        systemMapper.deleteLongTimeUnusedUser(baseDto);

        /// 고유키로 사용자 아이디 조회
        BaseDto<Long> userBaseDto = BaseDto.<Long>builder().data(userKey).build();
        // Fetched to supply the user id for the access log below.
        UserSimpleVo dbUser = systemMapper.getSimpleUserInfoByKey(userBaseDto);

        /// 접근로그 등록
        String addInfo = "[" + loginType.getMessage() + "] ";
        /// 외부서비스 접근로그는 등록하지 않는다.
        if (LoginType.OTHER_LOGIN != loginType) {
            // OTHER_LOGIN writes no access log; every other type maps to an AccessWork, e.g.
            // SNS_LOGIN to AccessWork.SNS_LOGIN, and its message goes into addInfo in brackets.
            AccessWork accessWork = getAccessWork(loginType);

            AccessLogger accessLogger = new AccessLogger.Builder(dbUser.getCbUserId(), request, accessWork)
                .cbUserKey(userKey)
                .addInfo(addInfo)
                .build();

            // The log insert runs in its own new transaction, so it commits apart from the login
            // update made here.
            userLogService.insertAccessLogging(accessLogger);
        }
        return result;
    }

    /**
     * Stores a new token for the user: a UUID string of 36 characters loses its 4 hyphens, leaving
     * 32 hex characters. An update count of zero, as for a key with no row, throws
     * SqlCRUDException.
     */
    public String createAutoLoginToken(Long userKey) {
        if (userKey == null) {
            throw new IllegalArgumentException("필수 입력 값이 누락 되었습니다.");
        }

        String uuid = UUID.randomUUID().toString();
        if (uuid == null) {
            return null;
        }
        ///하이폰 제거
        uuid = uuid.replaceAll("-", "");

        LoginDto loginDto = new LoginDto();
        loginDto.setCbUserKey(userKey);
        loginDto.setAutoLoginUuid(uuid);
        BaseDto<LoginDto> baseDto = BaseDto.<LoginDto>builder().data(loginDto).build();

        int result = systemMapper.updateAutoLoginToken(baseDto);
        if (result <= 0) {
            throw new SqlCRUDException("자동 로그인 토큰 생성에 실패하였습니다.");
        }
        return uuid;
    }

    @Transactional
    public void deleteAutoLoginToken(Long cbUserKey) {
        if (cbUserKey == null) {
            throw new IllegalArgumentException("필수 입력 값이 누락 되었습니다.");
        }
        LoginDto loginDto = new LoginDto();
        loginDto.setCbUserKey(cbUserKey);
        loginDto.setAutoLoginUuid(null);
        BaseDto<LoginDto> baseDto = BaseDto.<LoginDto>builder().data(loginDto).build();

        // The same update query clears the token by writing null; a zero count is only logged, so
        // a key with no row does not throw.
        int result = systemMapper.updateAutoLoginToken(baseDto);
        if (result <= 0) {
            log.error("자동 로그인 토큰 삭제에 실패하였습니다.");
        }
    }


    @Transactional
    public Long findUserKeyByAutoLoginToken(String autoUUID) {
        // Blank tokens are rejected before the lookup; otherwise the method returns whatever key
        // the mapper finds for the token.
        if (EcoStringUtil.isEmpty(autoUUID)) {
            throw new IllegalArgumentException("필수 입력 값이 누락 되었습니다.");
        }
        return systemMapper.findUserKeyByAutoLoginToken(autoUUID);
    }


    /**
     * Any type not listed, including OTHER_LOGIN, falls through to EXTERNAL_LOGIN, though
     * updateLastLoginDate already skips OTHER_LOGIN before calling this.
     */
    private static AccessWork getAccessWork(LoginType loginType) {
        AccessWork accessWork;
        if (loginType == LoginType.NORMAL_LOGIN) {
            accessWork = AccessWork.LOGIN;
        } else if (loginType == LoginType.SNS_LOGIN) {
            accessWork = AccessWork.SNS_LOGIN;
        } else if (loginType == LoginType.AUTO_LOGIN) {
            accessWork = AccessWork.AUTO_LOGIN;
        } else if (loginType == LoginType.SSO_LOGIN) {
            accessWork = AccessWork.SSO_LOGIN;
        } else {
            accessWork = AccessWork.EXTERNAL_LOGIN;
        }
        return accessWork;
    }


    @Transactional(readOnly = true)
    public boolean isExistUserKey(@NonNull Long userKey) {
        BaseDto<Long> param = BaseDto.<Long>builder().data(userKey).build();
        Integer count = systemMapper.countUserByUserKey(param);
        if (count == null) {
            throw new SqlCRUDException("회원 정보 조회 중 오류가 발생했습니다.");
        }
        return count > 0;
    }

    /**
     * 아이디로 사용자를 조회해 고유키(NEW_UUID) 로 변환
     * @param baseDto      아이디
     * @return eco 고유키 값
     */
    @Transactional(readOnly = true)
    public Long getUserKeyByIdChaum(BaseDto<LoginDto> baseDto) {
        // Runs the same status checks as password login without a password, but with separate
        // messages for deleted and access-denied accounts, and returns the row's newUuid rather
        // than its uuid.
        if (baseDto.getData() == null ||
            baseDto.getData().getUid() == null) {
            throw new IllegalArgumentException("필수 입력 값이 누락 되었습니다.");
        }

        /// 입력받은 아이디에 대한 사용자 정보 조회
        LoginVo dbUser = systemMapper.getUserInfoByUserIdChaum(baseDto);

        if (dbUser == null) {
            throw new Custom404Exception("회원 정보를 찾을 수 없습니다.");
        }

        /// 해당계정의 보안코드를 읽어서 사용자상태를 구한다
        UserStatus userStatus = UserStatus.find(dbUser.getUserStatusCode());
        if (userStatus == null) {
            log.warn("userStatus cannot found its invalid user data");
            throw new Custom404Exception("회원 정보를 찾을 수 없습니다.");
        }
        if (UserStatus.DELETED == userStatus) {
            throw new Custom404Exception("탈퇴한 회원입니다.");
        }
        if (UserStatus.ACCESS_DENIED == userStatus) {
            throw new BusinessException("접근이 거부된 회원입니다.");
        }

        return dbUser.getNewUuid();
    }

    @Transactional
    public Long getUserKeyByChaum(@NonNull Long newKey) {
        // A direct mapper lookup with no status checks.
        return systemMapper.getUserKeyByChaum(newKey);
    }


    @Transactional(readOnly = true)
    public Long findNewUserKeyByCbUserKey(long cbUserKey) {
        return systemMapper.findNewUserKeyByCbUserKey(cbUserKey);
    }


}
