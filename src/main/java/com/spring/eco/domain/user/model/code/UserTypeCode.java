/*
 * Defines the account types (administrator, user, librarian), each with a label and a three-letter
 * code.
 */
package com.spring.eco.domain.user.model.code;

public enum UserTypeCode {
    SYS("관리자", "SYS"),
    USR("사용자", "USR"),
    LIB("사서", "LIB");

    public final String code;

    public final String userType;

    UserTypeCode(String userType, String code) {
        this.userType = userType;
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public String getUserType() {
        return this.userType;
    }

    /**
     * Exact, case-sensitive match on code; "sys", unknown values and null all return null.
     */
    public static UserTypeCode getEnum(String code) {
        for( UserTypeCode userType : UserTypeCode.values()){
            if(userType.getCode().equals(code)){
                return userType;
            }
        }
        return null;
    }
}
