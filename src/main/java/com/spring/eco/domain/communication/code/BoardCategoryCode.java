/*
 * Enum pairing each board category with its two-character code and a label; getCode returns the
 * code and getDesc returns the label held in the comment field.
 */
package com.spring.eco.domain.communication.code;

/**
 * 게시판 분류 코드 (TB_BOARD.BOARD_CATEGORY_CODE)
 */
public enum BoardCategoryCode {

    BOARD_CATEGORY_CODE_01("01", "공지사항"),
    BOARD_CATEGORY_CODE_02("02", "묻고답하기"),
    BOARD_CATEGORY_CODE_03("03", "자주묻는질문");

    private final String code;
    private final String comment;

    BoardCategoryCode(String code, String comment) {
        this.code = code;
        this.comment = comment;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return comment;
    }
}
