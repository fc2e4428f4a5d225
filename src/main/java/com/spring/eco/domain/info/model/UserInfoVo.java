/*
 * User profile view that normalises the user id and derives a display label when the service type
 * is set.
 */
package com.spring.eco.domain.info.model;

import com.spring.eco.domain.basket.code.ServiceTypeCode;

public class UserInfoVo extends UserInfoEntity{
    private String postUserTypeStr;

    /**
     * Length 7, so "chaeum+abc" is stored as "abc".
     */
    private static final String CHAUM_PREFIX = "chaeum+";

    @Override
    public void setPostUserServiceType(String postUserServiceType) {
        super.setPostUserServiceType(postUserServiceType);
        // A null type throws NullPointerException here, after super has already stored it. A code
        // matching neither constant leaves any earlier label unchanged.
        if (postUserServiceType.equals(ServiceTypeCode.SERVICE_MYLIFE.getCode())) {
            this.postUserTypeStr = "내 생애 첫 도서관";
        } else if (postUserServiceType.equals(ServiceTypeCode.SERVICE_DURU.getCode())) {
            this.postUserTypeStr = "두루두루";
        }
    }

    @Override
    public void setCbUserId(String cbUserId) {
        // Null and unprefixed ids pass to super as given; the prefix is removed only at the start
        // of the id.
        if (cbUserId!= null && cbUserId.startsWith(CHAUM_PREFIX)) {
            super.setCbUserId(cbUserId.substring(CHAUM_PREFIX.length()));
        } else {
            super.setCbUserId(cbUserId);
        }
    }

    public String getPostUserTypeStr() {
        return postUserTypeStr;
    }

    public void setPostUserTypeStr(String postUserTypeStr) {
        this.postUserTypeStr = postUserTypeStr;
    }
}
