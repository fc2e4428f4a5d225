package com.spring.eco.domain.communication.model.common;

/**
 * TB_BOARD_FILE 테이블의 레코드를 파라미터로 전달 시 사용할 객체
 */

public class BoardFileDto {

    // 게시판 키
    private int boardKey;

    /* 필드별 getter */

    public int getBoardKey() { return boardKey; }

    /* 필드별 setter */

    public void setBoardKey(final int boardKey) { this.boardKey = boardKey; }

}
