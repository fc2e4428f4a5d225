/*
 * Request and response shape for system manager accounts: account fields, timestamps and counters,
 * a permission list of SysMngAuthorize, and search and paging input. The Schema annotations only
 * describe constraints, such as the id and password rules, for the OpenAPI document; nothing in
 * this class enforces them. trim() is the one method that changes data, stripping spaces from the
 * text fields, and toString() gives a view for logs. Neither is called here, so callers decide
 * when to normalise input.
 */
package com.spring.eco.domain.user.model.system;

import com.spring.eco.domain.common.model.Pagination;
import com.spring.eco.domain.common.model.SearchCondition;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Date;
import java.util.List;

//시스템 권한 관리자 DTO
@Schema(description = "시스템 관리자")
public class SystemManagerDto {

    private Long sysKey; //시스템 관리자 Key
    private String authCode; // 권한코드
    private String sysName; //시스템 관리자 이름

    @Schema(description = "관리자 아이디 ,영문 소문자와 숫자만 허용")
    private String sysId; // 시스템 관리자 아이디
    @Schema(description = "관리자 비밀번호 ,9자리 이상 영문,숫자,특수문자 3가지 조합 ")
    private String sysPw; //시스템 관리자 비밀번호

    @Schema(description = "관리자 연락처" , example = "010-1234-5678")
    private String sysPh; // 시스템 관리자 전화번호

    private Date sysPwRenewDate; //시스템 비밀번호 갱신일
    private Date regDate; // 등록일(생성날짜)
    private Date modDate; // 수정일(최신 업데이트 일자)
    /**
     * Boxed, so it may be null when unset, and arithmetic on it must check for null to avoid an
     * unboxing NullPointerException.
     */
    private Long pwErrCount; // 비밀번호 오류 횟수
    private Date lasLoginDate; //최근 로그인 일자
    private Long loginCount; // 로그인 횟수
    /**
     * Documented as Y or N only, but it is a plain String, so any value, including null, is
     * accepted.
     */
    @Schema(description = "접근 제한", allowableValues = {"Y", "N"})
    private String accLimit; // 접근 제한 여부

    @Schema(description = "권한 코드 리스트")
    private List<SysMngAuthorize> sysMngAuthList; // 시스템 관리자 권한 리스트


    /**
     * These three are package-private and start as null, except page, which starts as the string
     * "1".
     */
    SearchCondition searchCondition; //검색조건
    String page = "1"; //페이징
    Pagination pagination; // 페이징


    /**
     * Removes every ordinary space character, not just leading and trailing ones, from six string
     * fields, so " ad min " becomes "admin". Tabs and other whitespace are kept, and null fields
     * are skipped. The password is included, so a space typed inside it is dropped before anything
     * reads sysPw afterwards. sysKey, dates, counters and lists are untouched.
     */
    public void trim(){

        if (this.authCode != null) this.authCode = this.authCode.replaceAll(" ", "");
        if (this.sysName != null) this.sysName = this.sysName.replaceAll(" ", "");
        if (this.sysId   != null) this.sysId   = this.sysId  .replaceAll(" ", "");
        if (this.sysPw   != null) this.sysPw   = this.sysPw  .replaceAll(" ", "");
        if (this.sysPh   != null) this.sysPh   = this.sysPh  .replaceAll(" ", "");
        if (this.accLimit!= null) this.accLimit= this.accLimit.replaceAll(" ", "");

    }

    @Override
    public String toString() {

        // Calling toString() on a null condition would throw, so null is passed through and prints
        // as "null"; this local name shadows the field in the string below.
        String searchCondition = this.searchCondition == null? null: this.searchCondition.toString();

        // The result leaves out sysPw, sysPh and pagination, so none of them shows in logs built
        // from it; dates use Date's own toString format.
        return "SystemManagerDto [sysKey=" + sysKey + ", authCode=" + authCode + ", sysName=" + sysName + ", sysId=" + sysId + ", sysPwRenewDate=" + sysPwRenewDate + ", regDate=" + regDate + ", modDate=" + modDate + ", pwErrCount=" + pwErrCount + ", lasLoginDate=" + lasLoginDate + ", loginCount=" + loginCount + ", accLimit=" + accLimit
                + ", sysMngAuthList=" + sysMngAuthList + ", searchCondition=" + searchCondition + ", page=" + page + "]";
    }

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

    public List<SysMngAuthorize> getSysMngAuthList() {
        return this.sysMngAuthList;
    }

    public SearchCondition getSearchCondition() {
        return this.searchCondition;
    }

    public String getPage() {
        return this.page;
    }

    public Pagination getPagination() {
        return this.pagination;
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

    public void setSysMngAuthList(final List<SysMngAuthorize> sysMngAuthList) {
        this.sysMngAuthList = sysMngAuthList;
    }

    public void setSearchCondition(final SearchCondition searchCondition) {
        this.searchCondition = searchCondition;
    }

    public void setPage(final String page) {
        this.page = page;
    }

    public void setPagination(final Pagination pagination) {
        this.pagination = pagination;
    }
}
