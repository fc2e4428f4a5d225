/*
 * Adds access-history columns (login time, account id, menu used) to SystemEntity. The login time
 * is plain text, so its format comes from whatever fills it, not from this class.
 */
package com.spring.eco.domain.user.model.system;

// 시스템 Vo
public class SystemVo extends SystemEntity {

    // 접속기록
    private String sysLoginDate;  //로그인일시
    private String accId;         //아이디
    private String accMenu;       //사용메뉴

    public String getSysLoginDate() {
        return this.sysLoginDate;
    }

    public String getAccId() {
        return this.accId;
    }

    public String getAccMenu() {
        return this.accMenu;
    }

    public void setSysLoginDate(final String sysLoginDate) {
        this.sysLoginDate = sysLoginDate;
    }

    public void setAccId(final String accId) {
        this.accId = accId;
    }

    public void setAccMenu(final String accMenu) {
        this.accMenu = accMenu;
    }
}
