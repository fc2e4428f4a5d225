/*
 * Holds one FAQ row with its FAQ and service-page category codes and names, as the mutable base
 * that FaqVo extends for getFaqList results. Jackson's NON_NULL rule omits any String left null,
 * while boardKey, a primitive int, is always written and reads 0 when unset.
 */
package com.spring.eco.domain.communication.model.faq;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * FAQ 엔티티 클래스
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
public class FaqEntity {

    // FAQ 번호
    private int boardKey;

    // FAQ 카테고리 코드
    private String faqCategoryCode;

    // FAQ 카테고리명
    private String faqCategoryName;

    // FAQ 제목
    private String faqTitle;

    // FAQ 내용
    private String faqContent;

    // 게시물 노출여부
    private String faqActiveYn;

    // 서비스 페이지 카테고리 코드
    private String spCategoryCode;

    // 서비스 페이지 카테고리명
    private String spCategoryName;

    // 상단 고정 여부
    private String faqTopYn;

    /* 필드별 getter */

    public int getBoardKey() { return boardKey; }

    public String getFaqCategoryCode() { return faqCategoryCode; }

    public String getFaqCategoryName() { return faqCategoryName; }

    public String getFaqTitle() { return faqTitle; }

    public String getFaqContent() { return faqContent; }

    /**
     * The flag is a plain String kept exactly as set; the bean itself does not limit it to
     * particular values.
     */
    public String getFaqActiveYn() { return faqActiveYn; }

    public String getSpCategoryCode() { return spCategoryCode; }

    public String getSpCategoryName() { return spCategoryName; }

    /**
     * As with faqActiveYn, any String, including null, is accepted and returned unchanged.
     */
    public String getFaqTopYn() { return faqTopYn; }

    /* 필드별 setter */

    public void setBoardKey(final int boardKey) { this.boardKey = boardKey; }

    public void setFaqCategoryCode(final String faqCategoryCode) { this.faqCategoryCode = faqCategoryCode; }

    public void setFaqCategoryName(final String faqCategoryName) { this.faqCategoryName = faqCategoryName; }

    public void setFaqTitle(final String faqTitle) { this.faqTitle = faqTitle; }

    /**
     * Content is stored by reference, with no trimming or length limit in the bean.
     */
    public void setFaqContent(final String faqContent) { this.faqContent = faqContent; }

    public void setFaqActiveYn(final String faqActiveYn) { this.faqActiveYn = faqActiveYn; }

    public void setSpCategoryCode(final String spCategoryCode) { this.spCategoryCode = spCategoryCode; }

    public void setSpCategoryName(final String spCategoryName) { this.spCategoryName = spCategoryName; }

    public void setFaqTopYn(final String faqTopYn) { this.faqTopYn = faqTopYn; }

}
