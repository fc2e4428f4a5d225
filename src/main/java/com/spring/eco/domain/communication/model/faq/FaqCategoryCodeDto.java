package com.spring.eco.domain.communication.model.faq;

import java.util.List;

/**
 * FAQ 카테고리 리스트를 전달하기 위한 데이터 전송 객체
 */

public class FaqCategoryCodeDto {

    // FAQ 카테고리 리스트
    private List<FaqCategoryCode> codeList;

    /* 필드별 getter */

    public List<FaqCategoryCode> getCodeList() { return codeList; }

    /* 필드별 setter */

    public void setCodeList(final List<FaqCategoryCode> codeList) { this.codeList = codeList; }

}
