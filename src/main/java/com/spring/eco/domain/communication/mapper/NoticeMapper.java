/*
 * Declares the MyBatis mapper for notices: a category list and code check, a paged list with its
 * total, a detail read with its files and linked service categories, a view-count increment, and
 * lookups of the previous and next posts.
 */
package com.spring.eco.domain.communication.mapper;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.communication.model.common.BoardFileVo;
import com.spring.eco.domain.communication.model.common.ServicePageCategoryVo;
import com.spring.eco.domain.communication.model.notice.NoticeCategoryVo;
import com.spring.eco.domain.communication.model.notice.NoticeDto;
import com.spring.eco.domain.communication.model.notice.NoticeVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 공지사항 매퍼
 */

@Mapper
public interface NoticeMapper {

    List<NoticeCategoryVo> getNoticeCategory();

    int validateNoticeCategoryCode(String noticeCategoryCode);

    List<NoticeVo> getNoticeList(BaseDto<NoticeDto> data);

    int getNoticeListTotalCount(BaseDto<NoticeDto> data);

    /**
     * A single-object select returns null when no row matches, and MyBatis throws if more than one
     * row comes back.
     */
    NoticeVo getNoticeDetail(BaseDto<NoticeDto> data);

    List<BoardFileVo> getNoticeDetailFileList(BaseDto<NoticeDto> data);

    List<ServicePageCategoryVo> getNoticeDetailServiceList(BaseDto<NoticeDto> data);

    void addNoticeViewCount(BaseDto<NoticeDto> data);

    NoticeVo getPrevNextKey(BaseDto<NoticeDto> data);

    NoticeVo getPrev(BaseDto<NoticeDto> data);

    NoticeVo getNext(BaseDto<NoticeDto> data);

}
