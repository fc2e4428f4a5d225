package com.spring.eco.domain.communication.model.faq;

/**
 * FAQ 카테고리 코드 객체
 */

public class FaqCategoryCode {

    // FAQ 카테고리 코드
    private String faqCategoryCode;

    // 서비스페이지 카테고리 코드
    private String spCategoryCode;

    // FAQ 카테고리명
    private String faqCategoryName;

    /* 필드별 getter */

    public String getFaqCategoryCode() { return faqCategoryCode; }

    /**
     * FaqCategoryCodeEntity has these three fields plus spCategoryName. FaqMapper.getFaqCategory
     * takes this class, wrapped in BaseDto, as its parameter.
     */
    public String getSpCategoryCode() { return spCategoryCode; }

    public String getFaqCategoryName() { return faqCategoryName; }

    /* 필드별 setter */

    public void setFaqCategoryCode(final String faqCategoryCode) { this.faqCategoryCode = faqCategoryCode; }

    public void setSpCategoryCode(final String spCategoryCode) { this.spCategoryCode = spCategoryCode; }

    public void setFaqCategoryName(final String faqCategoryName) { this.faqCategoryName = faqCategoryName; }
    
}
