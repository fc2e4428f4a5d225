/*
 * Enum with a single constant that pairs a service page code with a label, exposed through getCode
 * and getDesc (which returns the comment field).
 */
package com.spring.eco.domain.communication.code;

/**
 * 서비스 페이지 분류 코드 (TB_SP_CATEGORY_CODE) : 게시글이 보이는 사이트
 */
public enum ServicePageCategoryCode {

    SP_CATEGORY_CODE_03("03", "책 택배 서비스");

    private final String code;
    private final String comment;

    ServicePageCategoryCode(String code, String comment) {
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
