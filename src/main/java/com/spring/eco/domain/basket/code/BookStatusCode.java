/*
 * Maps each book request status to a short code string and a display description.
 * checkBookCodeContains checks whether a raw code matches any constant.
 */
package com.spring.eco.domain.basket.code;

public enum BookStatusCode {
    BOOK_STATUS_00("A00", "신청"),
    BOOK_STATUS_01("Y00", "진행중"),
    BOOK_STATUS_02("Y01", "반납 완료"),
    BOOK_STATUS_03("N01", "이용자 취소"),
    BOOK_STATUS_04("N02", "관리자 취소"),
    BOOK_STATUS_05("N03", "제공 거절"),
    BOOK_STATUS_06("Y02", "분실"),
    BOOK_STATUS_07("Y03", "반납 연기");

    private final String code;
    private final String comment;

    BookStatusCode(String code, String comment) {
        this.code = code;
        this.comment = comment;
    }

    /**
     * 상태 코드 검증함수
     * @param code : 요청코드
     * @return 검증성공여부
     */
    public static boolean checkBookCodeContains(String code) {
        for(BookStatusCode stat : values()) {
            // The comparison calls equals on the constant's code, so a null argument returns false
            // without throwing, and matching is case-sensitive and exact.
            if( stat.getCode().equals(code) ) {
                return true;
            }
        }
        return false;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return comment;
    }
}
