package com.spring.eco.domain.communication.model.faq;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * TB_FAQ_CATEGORY_CODE 테이블과 매핑되는 엔티티 클래스 
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
public class FaqCategoryCodeEntity {

    // FAQ 카테고리 코드
    private String faqCategoryCode;

    // 서비스 페이지 카테고리 코드
    private String spCategoryCode;

    // FAQ 카테고리 명
    private String faqCategoryName;

    // 서비스 페이지 카테고리 명
    private String spCategoryName;

    /* 필드별 getter */

    public String getFaqCategoryCode() { return faqCategoryCode; }

    public String getSpCategoryCode() { return spCategoryCode; }

    public String getFaqCategoryName() { return faqCategoryName; }

    /**
     * spCategoryName exists here but not in FaqCategoryCode. Every field is a String, so NON_NULL
     * drops any left null. For example, a row without spCategoryName serializes without that key.
     */
    public String getSpCategoryName() { return spCategoryName; }

    /* 필드별 setter */

    public void setFaqCategoryCode(final String faqCategoryCode) { this.faqCategoryCode = faqCategoryCode; }

    public void setSpCategoryCode(final String spCategoryCode) { this.spCategoryCode = spCategoryCode; }

    public void setFaqCategoryName(final String faqCategoryName) { this.faqCategoryName = faqCategoryName; }

    public void setSpCategoryName(final String spCategoryName) { this.spCategoryName = spCategoryName; }

}
