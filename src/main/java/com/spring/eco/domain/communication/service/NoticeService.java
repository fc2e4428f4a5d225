/*
 * Spring service that wraps NoticeMapper for notice categories, category code checks, a paged
 * notice list, a notice's detail and files, and its neighbouring notices. The list counts rows,
 * sets pagination, then fetches the page. Reading a detail raises the view count before loading
 * it, within one transaction. getPrevNext loads both neighbour keys at once, then loads each side
 * only when its key is nonzero.
 */
package com.spring.eco.domain.communication.service;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.communication.mapper.NoticeMapper;
import com.spring.eco.domain.communication.model.common.BoardFileVo;
import com.spring.eco.domain.communication.model.notice.NoticeCategoryVo;
import com.spring.eco.domain.communication.model.notice.NoticeDto;
import com.spring.eco.domain.communication.model.notice.NoticeVo;
import com.spring.eco.global.model.PagingResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
@Slf4j
public class NoticeService {
    private final NoticeMapper noticeMapper;

    @Transactional
    public List<NoticeCategoryVo> getNoticeCategory() {
        List<NoticeCategoryVo> ncList = noticeMapper.getNoticeCategory();
        return ncList;
    }

    @Transactional
    public int validateNoticeCategoryCode(String noticeCategoryCode) {
        int result = noticeMapper.validateNoticeCategoryCode(noticeCategoryCode);
        return result;
    }

    @Transactional
    public PagingResponse<List<NoticeVo>> getNoticeList(BaseDto<NoticeDto> param) {
        int totalCount = noticeMapper.getNoticeListTotalCount(param);

        // Pagination is filled from the total before the page query, which receives the same
        // param.
        param.getPagination().setPageInfo(totalCount);
        List<NoticeVo> noticeList = noticeMapper.getNoticeList(param);

        return PagingResponse.<List<NoticeVo>>builder()
                .listData(noticeList)
                .pagination(param.getPagination())
                .build();
    }

    @Transactional
    public NoticeVo getNoticeDetail(BaseDto<NoticeDto> param) {
        // The view count goes up before the read, so the returned detail may already count this
        // view; a runtime failure while loading rolls back the increment.
        noticeMapper.addNoticeViewCount(param);
        NoticeVo noticeDetail = noticeMapper.getNoticeDetail(param);

        return noticeDetail;
    }

    @Transactional
    public List<BoardFileVo> getNoticeDetailFileList(BaseDto<NoticeDto> param) {
        List<BoardFileVo> noticeDetailFileList = noticeMapper.getNoticeDetailFileList(param);

        return noticeDetailFileList;
    }

    // Returns the previous and next notices in that order; a missing one is null
    public List<NoticeVo> getPrevNext(BaseDto<NoticeDto> param) {
        // One query gives both neighbour keys; a key of 0 marks no notice on that side.
        NoticeVo prevNextKey = noticeMapper.getPrevNextKey(param);
        List<NoticeVo> result = new ArrayList<>();

        if (prevNextKey != null) {
            int prevKey = prevNextKey.getPrev();
            int nextKey = prevNextKey.getNext();

            // Example: prev 0 and next 7 gives [null, notice loaded with key 7].
            if (prevKey == 0) {
                result.add(null);
            } else {
                // The key is written into the caller's request data, so getPrev can use it, and
                // the caller's object stays changed afterward.
                param.getData().setPrevKey(prevKey);
                NoticeVo prevTitle = noticeMapper.getPrev(param);
                result.add(prevTitle);
            }

            if (nextKey == 0) {
                result.add(null);
            } else {
                param.getData().setNextKey(nextKey);
                NoticeVo nextTitle = noticeMapper.getNext(param);
                result.add(nextTitle);
            }
        } else {
            // With no key row, both slots are null, so the result always holds two entries in
            // prev, next order.
            result.add(null);
            result.add(null);
        }
        return result;
    }

}
