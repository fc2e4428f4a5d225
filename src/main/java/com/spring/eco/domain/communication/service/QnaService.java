/*
 * Handles Q&A posts through QnaMapper, with CyberFileManager storing attachments. Detail, edit,
 * update and delete first confirm the board key exists; edit and update also need isMeCheck to
 * find a match and no answer to exist, and delete needs the isMeCheck match. registQuestion,
 * updateQuestion, deleteQuestion and getQnaDetail run in Spring transactions, so a runtime
 * exception such as BusinessException rolls back their earlier mapper writes.
 */
package com.spring.eco.domain.communication.service;

import com.spring.eco.domain.common.model.BaseDto;
import com.spring.eco.domain.common.service.CyberFileManager;
import com.spring.eco.domain.communication.mapper.QnaMapper;
import com.spring.eco.domain.communication.model.qna.QnaDto;
import com.spring.eco.domain.communication.model.qna.QnaVo;
import com.spring.eco.global.error.exception.BusinessException;
import com.spring.eco.global.model.PagingResponse;
import com.spring.eco.global.utils.file.FileDto;
import com.spring.eco.global.utils.file.FileUploadSection;

import java.util.Arrays;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 묻고답하기
 */
@Service
@RequiredArgsConstructor
public class QnaService {

    private final QnaMapper qnaMapper;
    private final CyberFileManager cyberFileManager;

    /**
     * 서비스 페이지 분류 코드 유효성
     * @return 0 : 없는 코드
     */
    public int validateSpCategoryCode(String spCategoryCode) {
        return qnaMapper.validateSpCategoryCode(spCategoryCode);
    }

    /**
     * 묻고답하기 목록 (작성자명 포함)
     */
    public PagingResponse<List<QnaVo>> getQnaList(BaseDto<QnaDto> param) {
        int totalCount = qnaMapper.getQnaListTotalCount(param);
        // The total is set before the list query, and this same Pagination object is returned in
        // the response.
        param.getPagination().setPageInfo(totalCount);
        List<QnaVo> qnaList = qnaMapper.getQnaList(param);
        // One writer-name query per row, so a page of 10 posts costs 10 extra queries.
        for (QnaVo qna : qnaList) {
            qna.setCbUserName(getCbUserName(qna));
        }
        return PagingResponse.<List<QnaVo>>builder()
                .listData(qnaList)
                .pagination(param.getPagination())
                .build();
    }

    /**
     * 묻고답하기 상세 : 비밀글은 작성자만, 작성자가 답변을 읽으면 읽음 처리
     */
    @Transactional
    public QnaVo getQnaDetail(BaseDto<QnaDto> param) {
        validateBoardKey(param);
        boolean isMe = qnaMapper.isMeCheck(param) > 0;
        QnaVo secret = qnaMapper.isSecretYn(param);
        // Only an exact "Y" makes a post secret, and then only the writer passes; isSecretYn is
        // expected to return a row for any key that passed validateBoardKey.
        if ("Y".equals(secret.getQnaSecretYn()) && !isMe) {
            throw new BusinessException("비밀글은 작성자만 볼 수 있습니다.");
        }

        // Every allowed read adds a view, the writer's own included; the read flag is set only
        // when the writer opens an answered post.
        qnaMapper.addQnaViewCount(param);
        if (isMe && qnaMapper.isExistAnswer(param) > 0) {
            qnaMapper.updateReadYn(param);
        }
        return getQnaWithFiles(param);
    }

    /**
     * 수정할 묻고답하기 : 답변 전의 내 글만
     */
    public QnaVo getQnaEditDetail(BaseDto<QnaDto> param) {
        checkEditable(param);
        return getQnaWithFiles(param);
    }

    /**
     * 질문 등록 (첨부파일 qnaFiles)
     */
    @Transactional
    public void registQuestion(BaseDto<QnaDto> param) {
        qnaMapper.registBoard(param);
        // The new key is read right after the board insert and must be set before registQuestion
        // and attachFiles use it.
        param.getData().setBoardKey(qnaMapper.getCurrentKey());
        qnaMapper.registQuestion(param);
        attachFiles(param);
    }

    /**
     * 질문 수정 : 남길 파일(boardFileKeyArr) 외의 파일은 지우고 새 파일(qnaFiles)을 붙인다
     */
    @Transactional
    public void updateQuestion(BaseDto<QnaDto> param) {
        checkEditable(param);
        qnaMapper.updateBoard(param);
        qnaMapper.updateQuestion(param);

        List<String> keepKeys = param.getData().getBoardFileKeyArr() == null ? List.of() : Arrays.asList(param.getData().getBoardFileKeyArr());
        // Deletion runs only when some existing file key is absent from the kept keys: existing
        // "1","2" with kept "1" deletes, kept "1","2" does not.
        if (!keepKeys.containsAll(qnaMapper.getOriginFileKeyList(param))) {
            qnaMapper.deleteOriginFileList(param);
        }
        // attachFiles overwrites boardFileKeyArr with the new upload keys, so the kept keys are
        // used before this call.
        attachFiles(param);
    }

    /**
     * 질문 삭제 : 내 글만
     */
    @Transactional
    public void deleteQuestion(BaseDto<QnaDto> param) {
        validateBoardKey(param);
        if (qnaMapper.isMeCheck(param) == 0) {
            throw new BusinessException("본인이 작성한 글만 삭제할 수 있습니다.");
        }
        qnaMapper.deleteBoard(param);
        qnaMapper.deleteFileList(param);
    }

    private void validateBoardKey(BaseDto<QnaDto> param) {
        if (qnaMapper.validateBoardKey(param) == 0) {
            throw new BusinessException("존재하지 않는 게시글입니다.");
        }
    }

    private void checkEditable(BaseDto<QnaDto> param) {
        validateBoardKey(param);
        if (qnaMapper.isMeCheck(param) == 0) {
            throw new BusinessException("본인이 작성한 글만 수정할 수 있습니다.");
        }
        if (qnaMapper.isExistAnswer(param) > 0) {
            throw new BusinessException("답변이 등록된 글은 수정할 수 없습니다.");
        }
    }

    private QnaVo getQnaWithFiles(BaseDto<QnaDto> param) {
        QnaVo qna = qnaMapper.getQnaDetail(param);
        // fileList stays unset when no file exists.
        if (qnaMapper.isExistFile(param) > 0) {
            qna.setFileList(qnaMapper.getQnaFileList(param));
        }
        qna.setCbUserName(getCbUserName(qna));
        return qna;
    }

    private String getCbUserName(QnaVo qna) {
        QnaDto writer = new QnaDto();
        writer.setBoardRegKey(qna.getBoardRegKey());
        return qnaMapper.getCbUserName(BaseDto.<QnaDto>builder().data(writer).build()).getCbUserName();
    }

    /**
     * 첨부파일을 올려 글에 붙이고, 글의 첨부 여부를 갱신한다
     */
    private void attachFiles(BaseDto<QnaDto> param) {
        MultipartFile[] files = param.getData().getQnaFiles();
        if (files != null && files.length > 0) {
            // Each file is inserted and its key read at once, so fileKeys[i] is the key of file i.
            List<FileDto> fileList = cyberFileManager.uploadMultiFiles(files, FileUploadSection.BOARD);
            String[] fileKeys = new String[fileList.size()];
            for (int i = 0; i < fileList.size(); i++) {
                qnaMapper.uploadFileList(BaseDto.<FileDto>builder().data(fileList.get(i)).build());
                fileKeys[i] = String.valueOf(qnaMapper.recentInsertBoardFileKey());
            }
            param.getData().setBoardFileKeyArr(fileKeys);
            qnaMapper.updateFileList(param);
        }
        // Runs even with no uploads, so the file flag is recomputed after deletions; removing the
        // last file sets N.
        param.getData().setQnaFileYn(qnaMapper.isExistUploadFile(param) > 0 ? "Y" : "N");
        qnaMapper.updateFileYn(param);
    }
}
