/*
 * Holds one board-file row as a mutable bean that BoardFileVo extends, and mapper queries return
 * BoardFileVo. Because of NON_NULL, Jackson skips null String fields, but the int keys and long
 * size are primitives and are always written, as 0 when unset.
 */
package com.spring.eco.domain.communication.model.common;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * TB_BOARD_FILE 테이블과 매핑되는 엔티티 클래스
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
public class BoardFileEntity {

    // 게시판 파일 키
    private int boardFileKey;
    
    // 게시판 키
    private int boardKey;

    // 게시판 파일 경로
    private String boardFilePath;

    // 게시판 파일명
    private String boardFileName;

    // 게시판 파일 고유명
    private String boardFileUuid;

    // 게시판 파일 확장자
    private String boardFileExtension;

    // 게시판 파일 용량
    private long boardFileSize;

    /* 필드별 getter */

    public int getBoardFileKey() { return boardFileKey; }

    /**
     * Jackson takes the property name boardKey from this getter, so renaming a getter renames the
     * JSON field.
     */
    public int getBoardKey() { return boardKey; }

    public String getBoardFilePath() { return boardFilePath; }

    public String getBoardFileName() { return boardFileName; }

    public String getBoardFileUuid() { return boardFileUuid; }

    public String getBoardFileExtension() { return boardFileExtension; }

    /**
     * Size is a long, so values above the int limit of 2,147,483,647 fit.
     */
    public long getBoardFileSize() { return boardFileSize; }

    /* 필드별 setter */

    public void setBoardFileKey(final int boardFileKey) { this.boardFileKey = boardFileKey; }

    public void setBoardKey(final int boardKey) { this.boardKey = boardKey; }

    public void setBoardFilePath(final String boardFilePath) { this.boardFilePath = boardFilePath; }

    public void setBoardFileName(final String boardFileName) { this.boardFileName = boardFileName; }

    public void setBoardFileUuid(final String boardFileUuid) { this.boardFileUuid = boardFileUuid; }

    public void setBoardFileExtension(final String boardFileExtension) { this.boardFileExtension = boardFileExtension; }

    public void setBoardFileSize(final long boardFileSize) { this.boardFileSize = boardFileSize; }
}
