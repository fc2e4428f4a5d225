/*
 * Mutable holder for a system access record: search and paging input plus account key, id, access
 * IP, menu code and browser type, all read and written through plain getters and setters. SystemVo
 * extends it with login time, id and menu. The class-level Jackson rule drops null properties
 * during serialisation, so unset fields are left out of the JSON instead of being written as null.
 */
package com.spring.eco.domain.user.model.system;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.spring.eco.domain.common.model.SearchCondition;

// 시스템 Entity
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SystemEntity {

    private SearchCondition searchCondition;
    /**
     * Defaults to "1", so it is written to JSON even when never set, unless setPage(null) clears
     * it.
     */
    private String page = "1";

    private Long sysKey;       //시스템key

    private String sysId;      //아이디

    // 넘길 파라미터 필드
    private String accIp;      //접속ip
    private String menuCode;   //메뉴코드
    private String browserType;  //브라우저 타입


    public SearchCondition getSearchCondition() {
        return this.searchCondition;
    }

    public String getPage() {
        return this.page;
    }

    public Long getSysKey() {
        return this.sysKey;
    }

    public String getSysId() {
        return this.sysId;
    }

    public String getAccIp() {
        return this.accIp;
    }

    public String getMenuCode() {
        return this.menuCode;
    }

    public String getBrowserType() {
        return this.browserType;
    }

    public void setSearchCondition(final SearchCondition searchCondition) {
        this.searchCondition = searchCondition;
    }

    public void setPage(final String page) {
        this.page = page;
    }

    public void setSysKey(final Long sysKey) {
        this.sysKey = sysKey;
    }

    public void setSysId(final String sysId) {
        this.sysId = sysId;
    }

    public void setAccIp(final String accIp) {
        this.accIp = accIp;
    }

    public void setMenuCode(final String menuCode) {
        this.menuCode = menuCode;
    }

    public void setBrowserType(final String browserType) {
        this.browserType = browserType;
    }
}
