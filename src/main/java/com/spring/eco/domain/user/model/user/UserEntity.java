/*
 * Mutable bean holding one system user record in fourteen fields: keys and codes, name, id and pw
 * text, date and Date values, and two counters. Each field has a direct getter and setter with no
 * validation, and no method changes one field based on another. UserVo extends it without adding
 * members, so both types expose the same state.
 */
package com.spring.eco.domain.user.model.user;

import java.util.Date;

public class UserEntity {

    /**
     * Primitive int, so an unset key reads as 0 and cannot hold null.
     */
    private int sysKey;
    private String authCode;
    private String sysName;
    private String sysId;
    private String sysPw;
    private String sysPh;
    /**
     * Kept as a String, unlike regDate and modDate, so no date parsing or checking happens in this
     * class.
     */
    private String sysPwRenewDate;
    private String accChk;
    /**
     * Date instances are stored and returned by reference, so the setter and the getter share the
     * same object.
     */
    private Date regDate;
    private Date modDate;
    /**
     * Counters start at 0 and change only through their setters; nothing here increments, resets
     * or bounds them.
     */
    private int pwErrCount;
    private Date lasLoginDate;
    private int loginCount;
    private String accLimit;

    public int getSysKey(){
        return sysKey;
    }

    public String getAuthCode(){
        return authCode;
    }

    public String getSysName(){
        return sysName;
    }
    public String getSysId(){
        return sysId;
    }

    public String getSysPw(){
        return sysPw;
    }

    public String getSysPh() {
        return sysPh;
    }

    public String getSysPwRenewDate() {
        return sysPwRenewDate;
    }

    public String getAccChk() {
        return accChk;
    }

    public Date getRegDate() {
        return regDate;
    }

    public Date getModDate() {
        return modDate;
    }
    public int getPwErrCount() {
        return pwErrCount;
    }

    public Date getLasLoginDate() {
        return lasLoginDate;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public String getAccLimit() {
        return accLimit;
    }

    /**
     * Primitive parameter, so a null Integer passed by a caller fails while unboxing.
     */
    public void setSysKey(final int sysKey){
        this.sysKey = sysKey;
    }

    public void setAuthCode(final String authCode){
        this.authCode = authCode;
    }

    public void setSysName(final String sysName){
        this.sysName = sysName;
    }

    public void setSysId(final String sysId){
        this.sysId = sysId;
    }

    public void setSysPw(final String sysPw){
        this.sysPw = sysPw;
    }

    public void setSysPh(final String sysPh) {
        this.sysPh = sysPh;
    }

    public void setSysPwRenewDate(final String sysPwRenewDate) {
        this.sysPwRenewDate = sysPwRenewDate;
    }

    public void setAccChk(final String accChk) {
        this.accChk = accChk;
    }

    public void setRegDate(final Date regDate) {
        this.regDate = regDate;
    }

    public void setModDate(final Date modDate) {
        this.modDate = modDate;
    }

    public void setPwErrCount(final int pwErrCount) {
        this.pwErrCount = pwErrCount;
    }

    public void setLasLoginDate(final Date lasLoginDate) {
        this.lasLoginDate = lasLoginDate;
    }

    public void setLoginCount(final int loginCount) {
        this.loginCount = loginCount;
    }

    public void setAccLimit(final String accLimit) {
        this.accLimit = accLimit;
    }
}
