/*
 * Enumerates CRUD operation kinds, each with a label and a one-letter code; getEnum maps a stored
 * code back to its constant.
 */
package com.spring.eco.domain.user.model.code;

public enum CrudTypeCode {
    CREATE("생성", "C"),
    INSERT("등록", "I"),
    UPDATE("수정", "U"),
    DELETE("삭제", "D"),
    SELECT("조회", "R");

    public final String code;

    public final String crudType;

    /**
     * The arguments come in the order (label, code), the reverse of the field declarations.
     */
    CrudTypeCode(String crudType, String code) {
        this.crudType = crudType;
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public String getCrudType() {
        return this.crudType;
    }

    /**
     * Exact, case-sensitive match, so "r" or null returns null.
     */
    public static CrudTypeCode getEnum(String code) {
        for( CrudTypeCode crudType : CrudTypeCode.values()){
            if(crudType.getCode().equals(code)){
                return crudType;
            }
        }
        return null;
    }
}
