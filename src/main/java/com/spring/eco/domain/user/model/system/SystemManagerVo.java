/*
 * Extends the manager account record with a row number and a list of SysMngAuthorize permissions
 * for read results; the list field is package-private and stored by reference.
 */
package com.spring.eco.domain.user.model.system;

import java.util.List;

// 시스템 관리자 Vo
public class SystemManagerVo extends SystemManagerEntity {
    private Long RNUM;
    List<SysMngAuthorize> sysMngAuthorizeList;

    public Long getRNUM() {
        return this.RNUM;
    }

    public List<SysMngAuthorize> getSysMngAuthorizeList() {
        return this.sysMngAuthorizeList;
    }

    public void setRNUM(final Long RNUM) {
        this.RNUM = RNUM;
    }

    public void setSysMngAuthorizeList(final List<SysMngAuthorize> sysMngAuthorizeList) {
        this.sysMngAuthorizeList = sysMngAuthorizeList;
    }

}
