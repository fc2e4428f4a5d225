/*
 * Plain mutable record of one system manager account: identity and credentials, contact number,
 * password renewal, registration and modification dates, error and login counters, and an
 * access-limit flag. It has the same account fields as SystemManagerDto, without the schema notes,
 * permission list, or search and paging input. SystemManagerVo extends it with a row number and
 * permissions. Getters and setters pass values straight through, so Date objects are shared
 * references, not copies.
 */
package com.spring.eco.domain.user.model.system;

import java.util.Date;

// 시스템 관리자 Entity
public class SystemManagerEntity {
    private Long sysKey; //시스템 관리자 Key
    private String authCode; // 권한 코드
    private String sysName; //시스템 관리자 이름
    private String sysId; // 시스템 관리자 아이디
    private String sysPw; //시스템 관리자 비밀번호
    private String sysPh; // 시스템 관리자 전화번호
    /**
     * Stored as java.util.Date, which is mutable, so changing the object a getter returns also
     * changes this record.
     */
    private Date sysPwRenewDate; //시스템 비밀번호 갱신일
    private Date regDate; // 등록일
    private Date modDate; // 수정일
    /**
     * Boxed counters may be null when unset, and unboxing a null here or in loginCount throws
     * NullPointerException.
     */
    private Long pwErrCount; // 비밀번호 오류 횟수
    private Date lasLoginDate; //최근 로그인 일자
    private Long loginCount; // 로그인 횟수
    /**
     * Plain String flag: SystemManagerDto documents Y or N, but this class accepts any text.
     */
    private String accLimit; // 접근 제한 여부

    public Long getSysKey() {
        return this.sysKey;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public String getSysName() {
        return this.sysName;
    }

    public String getSysId() {
        return this.sysId;
    }

    public String getSysPw() {
        return this.sysPw;
    }

    public String getSysPh() {
        return this.sysPh;
    }

    public Date getSysPwRenewDate() {
        return this.sysPwRenewDate;
    }

    public Date getRegDate() {
        return this.regDate;
    }

    public Date getModDate() {
        return this.modDate;
    }

    public Long getPwErrCount() {
        return this.pwErrCount;
    }

    public Date getLasLoginDate() {
        return this.lasLoginDate;
    }

    public Long getLoginCount() {
        return this.loginCount;
    }

    public String getAccLimit() {
        return this.accLimit;
    }

    public void setSysKey(final Long sysKey) {
        this.sysKey = sysKey;
    }

    public void setAuthCode(final String authCode) {
        this.authCode = authCode;
    }

    public void setSysName(final String sysName) {
        this.sysName = sysName;
    }

    public void setSysId(final String sysId) {
        this.sysId = sysId;
    }

    public void setSysPw(final String sysPw) {
        this.sysPw = sysPw;
    }

    public void setSysPh(final String sysPh) {
        this.sysPh = sysPh;
    }

    public void setSysPwRenewDate(final Date sysPwRenewDate) {
        this.sysPwRenewDate = sysPwRenewDate;
    }

    public void setRegDate(final Date regDate) {
        this.regDate = regDate;
    }

    public void setModDate(final Date modDate) {
        this.modDate = modDate;
    }

    public void setPwErrCount(final Long pwErrCount) {
        this.pwErrCount = pwErrCount;
    }

    public void setLasLoginDate(final Date lasLoginDate) {
        this.lasLoginDate = lasLoginDate;
    }

    public void setLoginCount(final Long loginCount) {
        this.loginCount = loginCount;
    }

    public void setAccLimit(final String accLimit) {
        this.accLimit = accLimit;
    }

}
