/*
 * Three-field holder for a boxed key, an id and a status code, each read and written directly; all
 * start null.
 */
package com.spring.eco.domain.user.model.user;

public class UserSimpleVo {
    private Long cbUserKey;
    private String cbUserId;
    private String userStatusCode;

    public Long getCbUserKey() {
        return cbUserKey;
    }
    public String getCbUserId() {
        return cbUserId;
    }
    /**
     * The status code is a free String; no allowed values are enforced here.
     */
    public String getUserStatusCode() {
        return userStatusCode;
    }

    public void setCbUserKey(final Long cbUserKey) {
        this.cbUserKey = cbUserKey;
    }

    public void setCbUserId(final String cbUserId) {
        this.cbUserId = cbUserId;
    }

    public void setUserStatusCode(final String userStatusCode) {
        this.userStatusCode = userStatusCode;
    }
}
