/*
 * Holds user application states as one-letter codes with descriptions, read through getCode and
 * getDesc. Nothing here converts a code back into a constant.
 */
package com.spring.eco.domain.basket.code;

public enum UserStatusCode {

    STATUS_APPLY("A", "신청"),
    STATUS_YES("Y", "승인"),
    STATUS_REJECT("R", "거절"),
    STATUS_END("E", "만료"),
    STATUS_CANCEL("C", "취소");


    private final String code;
    private final String comment;

    UserStatusCode(String code, String comment) {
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
