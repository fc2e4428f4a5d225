package com.spring.eco.domain.communication.model.faq;

/**
 * FaqEntity 을 상속받는 FAQ 엔티티 객체
 */

public class FaqVo extends FaqEntity { }
