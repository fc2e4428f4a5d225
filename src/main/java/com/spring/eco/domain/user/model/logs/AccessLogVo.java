/*
 * Carries one access-log record as five mutable properties with no validation.
 * AccessLogger.build() is the shown code that fills it and sets every property. cbWorkerInfo then
 * holds one "browser version on os" string, and cbWorkerIp holds either the client address or the
 * text UNKNOWN IP.
 */
package com.spring.eco.domain.user.model.logs;

public class AccessLogVo {

    /**
     * Boxed, so it can hold null, but AccessLogger copies it from a primitive and so always passes
     * a number.
     */
    private Long cbUserKey;
    private String cbUserId;
    private String cbAccessInfo;
    private String cbWorkerInfo;
    private String cbWorkerIp;

    public Long getCbUserKey() {
        return this.cbUserKey;
    }

    public String getCbUserId() {
        return this.cbUserId;
    }

    public String getCbAccessInfo() {
        return this.cbAccessInfo;
    }

    public String getCbWorkerInfo() {
        return this.cbWorkerInfo;
    }

    public String getCbWorkerIp() {
        return this.cbWorkerIp;
    }

    public void setCbUserKey(final Long cbUserKey) {
        this.cbUserKey = cbUserKey;
    }

    public void setCbUserId(final String cbUserId) {
        this.cbUserId = cbUserId;
    }

    public void setCbAccessInfo(final String cbAccessInfo) {
        this.cbAccessInfo = cbAccessInfo;
    }

    public void setCbWorkerInfo(final String cbWorkerInfo) {
        this.cbWorkerInfo = cbWorkerInfo;
    }

    public void setCbWorkerIp(final String cbWorkerIp) {
        this.cbWorkerIp = cbWorkerIp;
    }

}
