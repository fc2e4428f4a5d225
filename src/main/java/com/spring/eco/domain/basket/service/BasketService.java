/*
 * Manages a user's book basket: paged listing, deletion, adding or editing items under a 100-item
 * cap, and turning checked basket items into postal delivery applications for one of two service
 * types. Reads and writes go through BasketMapper, and application logs go through StatusMapper.
 * registPostApply makes two passes over the same check list: the first only validates and throws
 * before anything is written, and the second writes the receipt numbers, book rows, logs and
 * basket status. BusinessException is thrown without a throws clause, so it is unchecked, and the
 * @Transactional methods roll back when it is thrown.
 */
package com.spring.eco.domain.basket.service;

import com.spring.eco.domain.basket.code.BookStatusCode;
import com.spring.eco.domain.basket.code.ServiceTypeCode;
import com.spring.eco.domain.basket.mapper.BasketMapper;
import com.spring.eco.domain.basket.mapper.StatusMapper;
import com.spring.eco.domain.basket.model.basket.BasketDeleteDto;
import com.spring.eco.domain.basket.model.basket.BasketDto;
import com.spring.eco.domain.basket.model.basket.BasketVo;
import com.spring.eco.domain.basket.model.basket.PostApplyDto;
import com.spring.eco.domain.basket.model.basket.PostApplyListDto;
import com.spring.eco.domain.basket.model.basket.RegistBasketDto;
import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.model.PagingResponse;
import com.spring.eco.global.utils.object.EcoListUtil;

import java.util.List;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Slf4j
@RequiredArgsConstructor
public class BasketService {
    private final BasketMapper basketMapper;
    private final StatusMapper statusMapper;

    // 책바구니 서비스 타입 코드
    private final String MYLIFE_CODE = ServiceTypeCode.SERVICE_MYLIFE.getCode();
    private final String DURU_CODE = ServiceTypeCode.SERVICE_DURU.getCode();

    /**
     * 책 바구니 조회
     *
     * @param baseDto
     * @return
     */
    @Transactional
    public PagingResponse<List<BasketVo>> getBasketList(BaseDto<BasketDto> baseDto) {
        // The total is counted first because setPageInfo updates the pagination held by baseDto.
        // The same baseDto is then passed to the list query, so that query sees the page info
        // computed from this total.
        int totalCnt = basketMapper.getBasketListCnt(baseDto);
        baseDto.getPagination().setPageInfo(totalCnt);

        List<BasketVo> basketList = basketMapper.getBasketList(baseDto);
        // 대출 중지 데이터 정제
        for (BasketVo basket : basketList) {
            // 대출 중지 된 책
            if (basket.getStopCount() > 0) {
                // Only rows with a stop count above zero are rewritten, with each stop field
                // replaced by EcoListUtil.getFirstElement of itself. Rows without stops keep their
                // stop fields exactly as the mapper returned them.
                basket.setStopStartDate(EcoListUtil.getFirstElement(basket.getStopStartDate()));
                basket.setStopEndDate(EcoListUtil.getFirstElement(basket.getStopEndDate()));
                basket.setStopType(EcoListUtil.getFirstElement(basket.getStopType()));
                basket.setStopReason(EcoListUtil.getFirstElement(basket.getStopReason()));
            }
        }

        // The response carries the pagination object that was updated from the total above.
        return PagingResponse.<List<BasketVo>>builder()
                .listData(basketList)
                .pagination(baseDto.getPagination())
                .build();
    }

    /**
     * 책바구니 삭제
     *
     * @param baseDto
     * @return
     */
    @Transactional
    public int deleteBasketList(BaseDto<BasketDeleteDto> baseDto) {
        // Returns the mapper's result unchanged; callers get the count with no extra check here.
        return basketMapper.deleteBasketList(baseDto);
    }

    /**
     * 도서 신청
     *
     * @param baseDto
     * @return
     */
    @Transactional
    public int registPostApply(BaseDto<PostApplyDto> baseDto) {

        // In this validation pass, each item inherits the parent's user type and cb user key and
        // gets its pblNo from its libNo. The first item already in progress throws, so a batch
        // containing one duplicate writes nothing. Items whose type matches neither code pass this
        // loop unchecked and are rejected in the second loop.
        for (PostApplyListDto post : baseDto.getData().getCheckList()) {
            post.setPostUserType(baseDto.getData().getPostUserType());
            post.setCbUserKey(baseDto.getData().getCbUserKey());
            BaseDto<PostApplyListDto> postBase = BaseDto.<PostApplyListDto>builder().data(post).user(baseDto.getUser()).build();

            // 도서관의 법정코드 불러오기
            post.setPblNo(basketMapper.getLibCode(post.getLibNo()));

            int applyCount = basketMapper.getApplyCount(postBase);

            // The post number key is loaded only when earlier applications exist, so the validity
            // queries below can use it. When the count is zero, the key stays as the caller sent
            // it.
            if (applyCount > 0) {
                postBase.getData().setPostNumberKey(basketMapper.getPostNumberKey(postBase));
            }

            if (post.getPostUserType().equals(MYLIFE_CODE)) {
                int mylifeValid = basketMapper.getBasketValidMylife(postBase);
                if (mylifeValid > 0) {
                    String title = basketMapper.getBasketValidMylifeTitle(postBase);
                    String pblName = basketMapper.getPblName(postBase);
                    // The message embeds the title and library name between HTML break tags, so it
                    // is meant to be rendered as HTML.
                    throw new BusinessException("신청 중인 도서입니다. <br><br> 서명: " + title + "<br> 제공도서관: " + pblName);
                }

            } else if (post.getPostUserType().equals(DURU_CODE)) {
                int duruValid = basketMapper.getBasketValidDuru(postBase);
                if (duruValid > 0) {
                    String title = basketMapper.getBasketValidDuruTitle(postBase);
                    String pblName = basketMapper.getPblName(postBase);
                    throw new BusinessException("신청 중인 도서입니다. <br><br> 서명: " + title + "<br> 제공도서관: " + pblName);
                }
            }
        }

        // In this write pass, each item is set to BOOK_STATUS_00 and given the parent's note. A
        // failed write on any item throws, and the transaction rolls back the writes already made
        // for earlier items.
        for (PostApplyListDto post : baseDto.getData().getCheckList()) {
            post.setStatusCode(BookStatusCode.BOOK_STATUS_00.getCode());
            post.setPostUserType(baseDto.getData().getPostUserType());
            post.setCbUserKey(baseDto.getData().getCbUserKey());
            post.setPostNote(baseDto.getData().getPostNote());
            BaseDto<PostApplyListDto> postBase = BaseDto.<PostApplyListDto>builder().data(post).user(baseDto.getUser()).build();

            // 도서관의 법정코드 불러오기
            post.setPblNo(basketMapper.getLibCode(post.getLibNo()));

            // 오늘 날짜에 해당하는 접수번호가 없다면 새로 생성
            int applyCount = basketMapper.getApplyCountToday(postBase);
            // If no receipt number exists for today, a new one is inserted. Otherwise today's
            // existing key is copied onto the item, so several applications on the same day can
            // share a receipt.
            if (applyCount < 1) {
                int postResult = basketMapper.registPostApply(postBase);
                if (postResult < 1)
                    throw new BusinessException("택배 접수번호 생성에 실패하였습니다.");
            } else { // 오늘 날짜에 해당하는 접수 번호가 이미 있다면
                postBase.getData().setPostNumberKey(basketMapper.getPostNumberKeyToday(postBase));
            }

            if (post.getPostUserType().equals(MYLIFE_CODE)) { // 내첫도 서비스를 신청했을 때
                int mylifeResult = basketMapper.registMylifeBook(postBase);
                if (mylifeResult < 1)
                    throw new BusinessException("내첫도 도서 등록에 실패하였습니다.");

                int changeResult = statusMapper.setChangeMylifeLog(postBase);
                if (changeResult < 1)
                    throw new BusinessException("내첫도 로그 기록을 실패하였습니다.");

            } else if (post.getPostUserType().equals(DURU_CODE)) { // 두루두루 서비스를 신청했을 때
                int duruResult = basketMapper.registDuruBook(postBase);
                if (duruResult < 1)
                    throw new BusinessException("두루두루 도서 등록에 실패하였습니다.");

                int changeResult = statusMapper.setChangeDuruLog(postBase);
                if (changeResult < 1)
                    throw new BusinessException("두루두루 로그 기록을 실패하였습니다.");

            } else {
                // An item with an unrecognised service type fails here, after its receipt number
                // may already have been inserted; the rollback removes that insert.
                throw new BusinessException("택배 신청에 실패하였습니다.");
            }

            // 모두 신청 되었으면 책바구니 상태 변경
            int changeType = basketMapper.setBasketType(postBase);
            // The basket status changes only after the book row and the log both succeed for this
            // item.
            if (changeType < 1)
                throw new BusinessException("택배 상태변경을 실패하였습니다.");

        }
        // Returns 1 whatever the number of items. An empty check list also returns 1 and writes
        // nothing.
        return 1;
    }

    /**
     * 책바구니 담기
     */
    public int registBasketList(BaseDto<RegistBasketDto> baseDto) {

        // 해당 유저의 담은 책 갯수 유효성검사
        int basketCount = basketMapper.getBasketCountUser(baseDto);
        // The cap is checked against the count before the insert. For example, with 99 books
        // stored the insert proceeds, while with 100 it throws.
        if (basketCount >= 100) {
            throw new BusinessException("책바구니에는 최대 100권까지 담을 수 있습니다.");
        }

        return basketMapper.registBasketList(baseDto);
    }

    /**
     * 책 바구니 수정
     */
    public int editBasketList(BaseDto<RegistBasketDto> baseDto) {
        // 해당 유저의 담은 책 갯수 유효성검사
        int basketCount = basketMapper.getBasketCountUser(baseDto);
        // The edit uses the same pre-write count and limit as adding, so a user already at 100
        // cannot edit either.
        if (basketCount >= 100) {
            throw new BusinessException("책바구니에는 최대 100권까지 담을 수 있습니다.");
        }
        return basketMapper.editBasketList(baseDto);
    }

    /**
     * 이미 존재하는 라이브러리목록
     * @param libParam
     * @return
     */
    public Set<Long> getDubLibList(BaseDto<String[]> libParam) {
        // Returns the set of library keys that the mapper finds for the given string array.
        return basketMapper.getDubLibList(libParam);
    }

    /**
     * Postuser table 정보 확인
     */
    public int getPostUserPhoneExist(BaseDto<String> param) {
        // Returns the mapper's integer result for the post-user phone lookup unchanged.
        return basketMapper.getPostUserPhoneExist(param);
    }


}
