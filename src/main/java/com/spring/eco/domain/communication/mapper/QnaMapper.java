/*
 * Declares the MyBatis mapper for the QnA board: checks on keys, ownership, answers and secrecy,
 * the paged list and detail, question and board writes, and file bookkeeping for uploads,
 * replacements and deletions. The interface declares a second-level cache that flushes every
 * 7L*24*60*60*1000 = 604,800,000 ms, seven days, and keeps up to 2048 entries. One author-name
 * lookup is written inline with @Select.
 */
package com.spring.eco.domain.communication.mapper;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.communication.model.common.BoardFileVo;
import com.spring.eco.domain.communication.model.qna.QnaDto;
import com.spring.eco.domain.communication.model.qna.QnaUserVo;
import com.spring.eco.domain.communication.model.qna.QnaVo;
import com.spring.eco.global.utils.file.FileDto;

import java.util.List;

import org.apache.ibatis.annotations.CacheNamespace;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * QnA 게시판 매퍼 구현부
 */

@Mapper
@CacheNamespace(
        flushInterval = 7L * 24L * 60L * 60L * 1000L, // 밀리세컨드 단위
        size = 2048
)
public interface QnaMapper {

    /**
     * With a primitive int return, a select that finds no row makes MyBatis throw rather than
     * return 0.
     */
    int getCurrentKey();

    int isExistFile(BaseDto<QnaDto> dto);

    int validateBoardKey(BaseDto<QnaDto> data);

    int isMeCheck(BaseDto<QnaDto> data);

    int isExistAnswer(BaseDto<QnaDto> data);

    int validateSpCategoryCode(String spCategoryCode);

    QnaVo isSecretYn(BaseDto<QnaDto> data);

    List<QnaVo> getQnaList(BaseDto<QnaDto> data);

    int getQnaListTotalCount(BaseDto<QnaDto> data);

    /**
     * twoWayNum is read from the BaseDto itself and boardRegKey from its wrapped QnaDto; twoWayNum
     * is passed to the decrypt function and a missing user row yields null.
     */
    @Select("SELECT petra.PLS_DECRYPT_B64_ID(CB_USER_NAME, #{twoWayNum}) AS CB_USER_NAME FROM CYBER_USER_TBL WHERE CB_USER_KEY = #{data.boardRegKey}")
    QnaUserVo getCbUserName(BaseDto<QnaDto> data);

    QnaVo getQnaDetail(BaseDto<QnaDto> data);

    void addQnaViewCount(BaseDto<QnaDto> data);

    int updateReadYn(BaseDto<QnaDto> data);

    int registBoard(BaseDto<QnaDto> data);

    int registQuestion(BaseDto<QnaDto> data);

    int updateBoard(BaseDto<QnaDto> data);

    int updateQuestion(BaseDto<QnaDto> data);

    int deleteBoard(BaseDto<QnaDto> data);

    List<String> getOriginFileKeyList(BaseDto<QnaDto> data);

    int uploadFileList(BaseDto<FileDto> data);

    int deleteOriginFileList(BaseDto<QnaDto> data);

    int deleteFileList(BaseDto<QnaDto> data);

    int updateFileList(BaseDto<QnaDto> data);

    int updateFileYn(BaseDto<QnaDto> data);

    int isExistUploadFile(BaseDto<QnaDto> data);

    List<BoardFileVo> getQnaFileList(BaseDto<QnaDto> data);

    /**
     * The Long wrapper lets an empty result come back as null instead of failing.
     */
    Long recentInsertBoardFileKey();

}
