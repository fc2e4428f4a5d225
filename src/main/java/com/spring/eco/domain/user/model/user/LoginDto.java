/*
 * Mutable holder for six login request values, each read and written through a direct getter and
 * setter with no checks, so every field stays null until it is set.
 */
package com.spring.eco.domain.user.model.user;

public class LoginDto {
    /**
     * Boxed Long, so an unset key reads as null rather than 0.
     */
    private Long cbUserKey;
    private String uid;
    private String upw;
    /**
     * These three values are plain Strings; this class neither restricts nor normalises their
     * text.
     */
    private String saveIdYn;
    private String autoLoginYn;
    private String autoLoginUuid;

    public Long getCbUserKey(){return this.cbUserKey;}
    public String getUid(){return this.uid;}
    public String getUpw(){return this.upw;}
    public String getSaveIdYn() { return this.saveIdYn; }
    public String getAutoLoginYn() { return this.autoLoginYn; }
    public String getAutoLoginUuid() { return this.autoLoginUuid; }

    public void setCbUserKey(final Long cbUserKey){this.cbUserKey = cbUserKey;}

    public void setUid(final String uid){this.uid = uid;}

    public void setUpw(final String upw){this.upw = upw;}

    public void setSaveIdYn(final String saveIdYn) { this.saveIdYn = saveIdYn; }
    public void setAutoLoginYn(final String autoLoginYn) { this.autoLoginYn = autoLoginYn; }
    public void setAutoLoginUuid(final String autoLoginUuid) { this.autoLoginUuid = autoLoginUuid; }
}
