/*
 * Labels the user-data export menus; each code equals its constant's name, and getEnum maps a
 * stored code back to the constant.
 */
package com.spring.eco.domain.user.model.code;

public enum UserExportMenuCode {
    MEMR01("일반회원 관리", "MEMR01"),
    POST01("내첫도 택배서비스 현황", "POST01"),
    POST02("두루두루 택배서비스 현황", "POST02"),
    POST04("자료 반출", "POST04");

    public final String code;

    public final String userExportMenu;

    UserExportMenuCode(String userExportMenu, String code) {
        this.userExportMenu = userExportMenu;
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public String getUserExportMenu() {
        return this.userExportMenu;
    }

    /**
     * Exact, case-sensitive match, so "post01" or null returns null; it is not the same as
     * valueOf, which throws on unknown names.
     */
    public static UserExportMenuCode getEnum(String code) {
        for( UserExportMenuCode userExportMenu : UserExportMenuCode.values()){
            if(userExportMenu.getCode().equals(code)){
                return userExportMenu;
            }
        }
        return null;
    }
}
