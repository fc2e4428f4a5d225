package com.spring.eco.domain.communication.model.faq;

/**
 * FaqCategoryCodeEntity 를 상속받는 FAQ 카테고리 객체
 */

public class FaqCategoryCodeVo extends FaqCategoryCodeEntity { }
