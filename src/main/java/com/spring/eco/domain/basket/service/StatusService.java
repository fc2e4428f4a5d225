/*
 * Reports and changes the state of a user's postal book applications for the two service types.
 * The methods cover status counts, lists of held and rejected books, key validation, cancellation,
 * completion, return requests and post-user info. Most methods loop over an array of keys, writing
 * each key into the shared request DTO before calling the StatusMapper, so every query sees the
 * current key. The transactional write methods throw on the first failed update, and the exception
 * rolls back the earlier writes in the same call.
 */
package com.spring.eco.domain.basket.service;

import com.spring.eco.domain.basket.code.BookStatusCode;
import com.spring.eco.domain.basket.code.ServiceTypeCode;
import com.spring.eco.domain.basket.mapper.StatusMapper;
import com.spring.eco.domain.basket.model.status.CancelBookDto;
import com.spring.eco.domain.basket.model.status.PostBookVo;
import com.spring.eco.domain.basket.model.status.PostQuarterVo;
import com.spring.eco.domain.basket.model.status.PostStatusDto;
import com.spring.eco.domain.basket.model.status.PostUserDto;
import com.spring.eco.domain.basket.model.status.PostUserVo;
import com.spring.eco.domain.basket.model.status.ReturnBookDto;
import com.spring.eco.domain.basket.model.status.StatusCountVo;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.global.error.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Slf4j
@RequiredArgsConstructor
public class StatusService {
    private final StatusMapper statusMapper;

    // 택배 서비스 타입 코드
    private final String MYLIFE_CODE = ServiceTypeCode.SERVICE_MYLIFE.getCode();
    private final String DURU_CODE = ServiceTypeCode.SERVICE_DURU.getCode();

    /**
     * Builds the status summary: the quarter counts, the number of applied books, and the number
     * of receipt numbers that pass a per-number check. Any type other than MYLIFE_CODE takes the
     * second branch, so no type error is raised here.
     */
    public StatusCountVo getStatusCount(BaseDto<PostStatusDto> baseDto) {
        int applyBookCnt = 0;
        int applyPostCnt = 0;

        PostQuarterVo quartCount = statusMapper.getQuarterCount(baseDto); // 분기 계산
        String postUserType = baseDto.getData().getPostUserType();
        List<String> postList = new ArrayList<>();

        if (postUserType.equals(MYLIFE_CODE)) { // 내첫도
            applyBookCnt = statusMapper.getApplyMylifeBookCnt(baseDto); // 신청 도서 개수
            postList = statusMapper.getApplyMylifePostCnt(baseDto); // 신청 접수번호 목록

            // A receipt is counted only when its check query returns more than zero. For example,
            // if three receipts return 1, 0 and 2, applyPostCnt becomes 2.
            if (postList.size() > 0) { // 목록에서 유효한 접수번호만 count
                for (String postNum : postList) {
                    // This overwrites postNumberKey on the caller's DTO, and the value left after
                    // the loop is the last receipt in the list.
                    baseDto.getData().setPostNumberKey(postNum);
                    int result = statusMapper.getCheckMylifePostNum(baseDto);
                    if (result > 0) {
                        applyPostCnt++;
                    }
                }
            }

        } else { // 두루두루
            applyBookCnt = statusMapper.getApplyDuruBookCnt(baseDto); // 신청 도서 개수
            postList = statusMapper.getApplyDuruPostCnt(baseDto); // 신청 접수번호 목록

            if (postList.size() > 0) { // 목록에서 유효한 접수번호만 count
                for (String postNum : postList) {
                    baseDto.getData().setPostNumberKey(postNum);
                    int result = statusMapper.getCheckDuruPostNum(baseDto);
                    if (result > 0) {
                        applyPostCnt++;
                    }
                }
            }
        }

        // The lending-library query runs on the same baseDto, so it sees whatever postNumberKey
        // the loops above left behind.
        String applyLibList = statusMapper.applyLibList(baseDto); // 신청한 도서관 리스트

        StatusCountVo retVo = new StatusCountVo();
        retVo.setApplyPostCnt(applyPostCnt);
        retVo.setApplyBookCnt(applyBookCnt);
        retVo.setQuartCount(quartCount);
        retVo.setPostUserType(postUserType);
        retVo.setApplyLibList(applyLibList);

        return retVo;
    }


    /**
     * 보관중인 도서
     *
     * @param baseDto
     * @return
     */
    public List<PostBookVo> getOrgBookList(BaseDto<PostStatusDto> baseDto) {

        // The list query is chosen by service type, and any other type throws instead of returning
        // an empty list.
        String postUserType = baseDto.getData().getPostUserType();
        if (postUserType.equals(MYLIFE_CODE)) {
            return statusMapper.getOrgMylifeList(baseDto);
        } else if (postUserType.equals(DURU_CODE)) {
            return statusMapper.getOrgDuruList(baseDto);
        } else {
            throw new BusinessException("택배 타입이 잘못되었습니다.");
        }
    }

    /**
     * 탈락된 도서
     *
     * @param baseDto
     * @return
     */
    public List<PostBookVo> getRejectBookList(BaseDto<PostStatusDto> baseDto) {

        String postUserType = baseDto.getData().getPostUserType();
        if (postUserType.equals(MYLIFE_CODE)) {
            return statusMapper.getRejectMylifeList(baseDto);
        } else if (postUserType.equals(DURU_CODE)) {
            return statusMapper.getRejectDuruList(baseDto);
        } else {
            throw new BusinessException("택배 타입이 잘못되었습니다.");
        }
    }



    /**
     * 대출취소 Key 유효성 검사
     * @param baseDto
     * @return
     */
    public boolean getCheckBookKey(BaseDto<CancelBookDto> baseDto) {
        // Stops at the first key whose check returns below one and returns false. It returns true
        // only if every key passes. The type is checked inside the loop, so an empty key array
        // returns true even when the type is invalid.
        for (String bookKey : baseDto.getData().getPostBookArr()) {
            String  postType = baseDto.getData().getPostUserType();
            // Each key is written into the shared DTO so the check query reads the current book
            // key.
            baseDto.getData().setPostBookKey(bookKey);

            if (postType.equals(MYLIFE_CODE)) {
                int result = statusMapper.getCheckMylifeBookKey(baseDto);
                if (result < 1)
                    return false;
            } else if (postType.equals(DURU_CODE)){
                int result = statusMapper.getCheckDuruBookKey(baseDto);
                if (result < 1)
                    return false;
            } else {
                throw new BusinessException("사용자의 택배 서비스 타입이 잘못되었습니다.");
            }

        }
        return  true;
    }

    /**
     * 대출취소하려는 책 목록에 같은 리브러리 코드가 있는지 확인
     */
    public Set<Long> getDubMylifeLib(BaseDto<String[]> libParam) {
        // Returns the library keys that the mapper reports for the given cancellation keys.
        return statusMapper.getDubMylifeLib(libParam);
    }
    /**
     * 대출취소하려는 책 목록에 같은 리브러리 코드가 있는지 확인
     */
    public Set<Long> getDubDuruLib(BaseDto<String[]> libParam) {
        return  statusMapper.getDubDuruLib(libParam);
    }


    /**
     * 대출취소 상태변경
     * @param baseDto
     * @return
     */
    @Transactional
    public int setCancelPostBook(BaseDto<CancelBookDto> baseDto) {
        String  postType = baseDto.getData().getPostUserType();

        // For each book key, the status is changed to user-cancelled and then a log row is
        // written. Either step returning below one throws, which rolls back the cancellations
        // already made for earlier keys. An empty array returns 1 with no writes.
        for (String bookKey : baseDto.getData().getPostBookArr()) {
            baseDto.getData().setPostBookKey(bookKey);
            if (postType.equals(MYLIFE_CODE)) {
                // 도서 상태 변경 [이용자 취소]
                int result = statusMapper.setCancelMylifeBook(baseDto);
                if (result < 1)
                    throw new BusinessException("도서 상태 변경[이용자 취소]에 실패하였습니다.");

                // 로그 기록[이용자 취소]
                int logRes = statusMapper.setChangeMylifeLog(baseDto);
                if (logRes < 1)
                    throw new BusinessException("도서 상태 변경[이용자 취소]에 실패하였습니다.");
            } else if (postType.equals(DURU_CODE)) {
                // 도서 상태 변경 [이용자 취소]
                int result = statusMapper.setCancelDuruBook(baseDto);
                if (result < 1)
                    throw new BusinessException("도서 상태 변경[이용자 취소]에 실패하였습니다.");

                // 로그 기록[이용자 취소]
                int logRes = statusMapper.setChangeDuruLog(baseDto);
                if (logRes < 1)
                    throw new BusinessException("도서 상태 변경[이용자 취소]에 실패하였습니다.");
            } else {
                throw new BusinessException("사용자의 택배 서비스 타입이 잘못되었습니다.");
            }
        }

        return 1;
    }

    /**
     * 상태 변경을 하기
     * @param baseDto
     * @return
     */
    @Transactional
    public int setCheckBookState(BaseDto<CancelBookDto> baseDto) {
        String postType = baseDto.getData().getPostUserType();

        // A book is completed only when none of its states contains the BOOK_STATUS_01 or
        // BOOK_STATUS_00 code. Because contains is a substring test, a state string that merely
        // includes either code also blocks completion. Books that are blocked are skipped
        // silently.
        for (String bookKey : baseDto.getData().getPostBookArr()) {
            boolean isContainNVal = false;
            baseDto.getData().setPostBookKey(bookKey);
            List<String> bookStatList = statusMapper.getCheckPostState(baseDto);

            for (String checkVal : bookStatList) {
                if (checkVal.contains(BookStatusCode.BOOK_STATUS_01.getCode()) || checkVal.contains(BookStatusCode.BOOK_STATUS_00.getCode())) {
                    isContainNVal = true;
                    break;
                }
            }
            // 접수 확인이 되지 않은 도서 없다면 상태변경
            if (!isContainNVal) {
                // The update runs before the service type is checked. With an unknown type, the
                // update happens and the throw below rolls it back.
                int result = statusMapper.modifyPostState(baseDto);
                if (result < 1)
                    throw new BusinessException("도서 상태 변경[이용자 취소]에 실패하였습니다.");

                int completeLogResult;

                if (postType.equals(MYLIFE_CODE)) {
                    // 로그 기록[대출완료]
                    completeLogResult =  statusMapper.setPostMylifeCompleteLog(baseDto);
                } else if (postType.equals(DURU_CODE)){
                    // 로그 기록[대출완료]
                    completeLogResult =  statusMapper.setPostDuruCompleteLog(baseDto);
                } else {
                    throw new BusinessException("사용자의 택배 서비스 타입이 잘못되었습니다.");
                }

                // Unlike the other checks, which throw on any result below one, only a result of
                // exactly zero throws here.
                if(completeLogResult == 0){
                    throw new BusinessException("도서 상태 변경[이용자 취소]에 실패하였습니다.");
                }
            }
        }
        return 1;
    }

    /**
     * 반납 신청할 접수번호 유효성 검사
     * @param baseDto
     * @return
     */
    @Transactional
    public  boolean getCheckReturnPostNum(BaseDto<ReturnBookDto> baseDto) {
        // Each receipt number is written into the DTO and checked. The first one that fails
        // returns false, and an empty array returns true.
        for (String postNumKey : baseDto.getData().getPostNumberArr()) {
            baseDto.getData().setPostNumberKey(postNumKey);
            int result = statusMapper.getCheckReturnPostNum(baseDto);
            if (result < 1)
                return false;
        }
        return  true;
    }

    /**
     * 반납하려는 택배신청 목록에 같은 리브러리 코드가 있는지 확인
     */
    @Transactional
    public Set<Long> getDubPostNumLib(BaseDto<String[]> libParam) {
        return statusMapper.getDubPostNumLib(libParam);
    }

    /**
     * 반납 신청
     *
     * @param baseDto
     * @return
     */
    @Transactional
    public int setReturnPostBook(BaseDto<ReturnBookDto> baseDto) {

        String postType = baseDto.getData().getPostUserType();

        // For each receipt, the return request is recorded first. Then every book key under that
        // receipt gets a returning log row, and any failure throws, rolling back the whole call.
        for (String postNumKey : baseDto.getData().getPostNumberArr()) {
            baseDto.getData().setPostNumberKey(postNumKey);

            int result = statusMapper.setReturnPostBook(baseDto);
            if (result < 1)
                throw new BusinessException("택배 반납 신청에 실패하였습니다.");

            // 접수번호에 해당되는 bookKey 가져오기
            List<Long> postBookList;
            // Any type other than MYLIFE_CODE fetches book keys through the Duru query. An unknown
            // type throws only if that query returns at least one key.
            if (postType.equals(MYLIFE_CODE)) {
                postBookList = statusMapper.getReturnMylifeNum(baseDto);
            } else {
                postBookList = statusMapper.getReturnDuruNum(baseDto);
            }

            for (Long postBookKey : postBookList) {
                baseDto.getData().setPostBookKey(postBookKey);

                int logRes = 0;
                if (postType.equals(MYLIFE_CODE)) {
                    // 로그 기록[반납중]
                    logRes = statusMapper.setChangeMylifeLog(baseDto);
                } else if (postType.equals(DURU_CODE)) {
                    // 로그 기록[반납중]
                    logRes = statusMapper.setChangeDuruLog(baseDto);
                } else {
                    throw new BusinessException("사용자의 택배 서비스 타입이 잘못되었습니다.");
                }

                if (logRes < 1)
                    throw new BusinessException("택배 반납 신청에 실패하였습니다.");
            }
        }
        return 1;
    }

    /**
     * 회원정보 변경 서비스
     */
    @Transactional
    public PostUserVo getChangePostUserInfo(BaseDto<PostStatusDto> baseDto) {
        // The stored record's cbUserKey must match the caller's, compared as strings. A null
        // result becomes a null string, so the comparison fails and the method throws instead of
        // returning null.
        PostUserVo result = statusMapper.getChangePostUserInfo(baseDto);
        String paramUser = String.valueOf(baseDto.getData().getCbUserKey());
        String resultUser = result == null ? null : String.valueOf(result.getCbUserKey());

        if(!paramUser.equals(resultUser)){
            throw new BusinessException("사용자 정보가 일치하지 않습니다.");
        }
        return result;
    }

    /**
     * 회원정보 변경 서비스
     */
    @Transactional
    public int modifyChangePostUserInfo(BaseDto<PostUserDto> baseDto) {
        // Returns the mapper's update count unchanged, without checking it here.
        return statusMapper.modifyChangePostUserInfo(baseDto);
    }

    @Transactional
    public List<Long> getApplyLibList (BaseDto<PostStatusDto> statusParam) {
        // Returns a list from getApplyCheckLibList, a different query from the applyLibList used
        // in getStatusCount, which returns a single String.
        return statusMapper.getApplyCheckLibList(statusParam);
    }
}
