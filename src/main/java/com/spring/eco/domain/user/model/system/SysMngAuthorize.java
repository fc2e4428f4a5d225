/*
 * Holds one menu code and its menu name, and lists of these make up a manager's permissions in
 * SystemManagerDto and SystemManagerVo. The fields are package-private, so same-package code can
 * bypass the setters.
 */
package com.spring.eco.domain.user.model.system;

// 시스템_권한
public class SysMngAuthorize {

    String menuCode; // 시스템 메뉴코드
    String menuName; // 시스템 메뉴명

    public String getMenuCode() {
        return this.menuCode;
    }

    public String getMenuName() {
        return this.menuName;
    }

    public void setMenuCode(final String menuCode) {
        this.menuCode = menuCode;
    }

    public void setMenuName(final String menuName) {
        this.menuName = menuName;
    }
}
