/*
 * Plain Lombok getter/setter bean with nine fields and no logic; the two acceptance flags are
 * Strings and only cbNewUserKey is numeric.
 */
package com.spring.eco.domain.common.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 알림톡/SMS 발송 대상 회원 정보
 */
@Getter
@Setter
public class AlimTalkVo {
    private String smsAcceptYn;
    private String talkAcceptYn;
    private String cbPhoneNum;
    private String cbUserName;
    private String cbUserId;
    private Long cbNewUserKey;
    private String pblName;
    private String postUserTypeStr;
    private String bookTitles;
}
