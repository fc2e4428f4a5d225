package com.spring.eco.domain.communication.model.common;

/**
 * TB_BOARD_FILE 테이블과 매핑되는 데이터를 매퍼 -> 컨트롤러 전달 시 사용할 객체
 */

public class BoardFileVo extends BoardFileEntity { }
