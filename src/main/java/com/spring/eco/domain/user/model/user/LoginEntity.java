/*
 * Mutable bean carrying a user's state at login: numeric ids, level and status codes,
 * verification, password-reset and terms values with their dates, library, region and post
 * settings, and a separate id and hash pair. Every accessor reads or writes its field directly,
 * with no checks, defaults or derived values, so the class holds exactly what the caller last set.
 * LoginVo extends it without adding members, so both types share this same state and accessors.
 */
package com.spring.eco.domain.user.model.user;

import java.util.Date;

public class LoginEntity {
    /**
     * Primitive long, so an unset id reads as 0 and can never be null, unlike the boxed libraryKey
     * and regionKey below.
     */
    private long uuid;
    private long newUuid;
    private String levelCode;
    private String userName;
    /**
     * The is-prefixed values are Strings rather than booleans, so callers compare their text and
     * must allow for null when a value was never set.
     */
    private String isSelfVerified;
    private String isPasswordReset;
    private String isManagerPasswordReset;
    /**
     * The setter keeps the given Date instance itself and the getter returns that same instance,
     * so a change to it made through either side is seen by the other.
     */
    private Date passwordChangeDate;
    private String isAgreeTerms;
    private Date agreeTermsDate;
    private String userStatusCode;

    /**
     * Boxed keys, so null marks an unset value, where the primitive uuid fields above would show 0
     * instead.
     */
    private Long libraryKey;
    private Long regionKey;
    private String postTypeCode;
    private String postServiceStatusCode;
    private String postAuth;
    private String rejectNote;

    // 통합계정 ID
    private String cbUserId;
    private String cbHashPw;

    /**
     * Stored exactly as given; nothing in this class compares or derives it from regionKey.
     */
    private String isSameRegion;


    public long getUuid() {
        return uuid;
    }

    public long getNewUuid() {
        return newUuid;
    }

    public String getLevelCode(){
        return levelCode;
    }

    public String getUserName(){
        return userName;
    }

    public String getIsSelfVerified(){
        return isSelfVerified;
    }

    public String getIsPasswordReset(){
        return isPasswordReset;
    }

    public String getIsManagerPasswordReset(){
        return isManagerPasswordReset;
    }

    public Date getPasswordChangeDate(){
        return passwordChangeDate;
    }

    public String getIsAgreeTerms(){
        return isAgreeTerms;
    }

    public Date getAgreeTermsDate(){
        return agreeTermsDate;
    }

    public String getUserStatusCode(){
        return userStatusCode;
    }

    public Long getLibraryKey(){return libraryKey;}

    public Long getRegionKey() {
        return regionKey;
    }

    public String getPostTypeCode() {
        return postTypeCode;
    }

    public String getPostServiceStatusCode() {
        return postServiceStatusCode;
    }

    public String getPostAuth() {
        return postAuth;
    }

    public String getRejectNote() {
        return rejectNote;
    }

    public String getCbUserId() {
        return cbUserId;
    }

    public String getCbHashPw() {
        return cbHashPw;
    }

    public String getIsSameRegion() { return isSameRegion; }

    /**
     * Takes a primitive long, so passing a null Long here fails with a NullPointerException while
     * unboxing, before the field is touched.
     */
    public void setUuid(final long uuid) {
        this.uuid = uuid;
    }

    /**
     * Set independently of uuid; the class keeps no link between the two values.
     */
    public void setNewUuid(final long newUuid) {
        this.newUuid = newUuid;
    }

    public void setLevelCode(final String levelCode){
        this.levelCode = levelCode;
    }

    public void setUserName(final String userName){
        this.userName = userName;
    }

    public void setIsSelfVerified(final String isSelfVerified){
        this.isSelfVerified = isSelfVerified;
    }

    public void setIsPasswordReset(final String isPasswordReset){
        this.isPasswordReset = isPasswordReset;
    }

    public void setIsManagerPasswordReset(final String isManagerPasswordReset){
        this.isManagerPasswordReset = isManagerPasswordReset;
    }

    public void setPasswordChangeDate(final Date passwordChangeDate){
        this.passwordChangeDate = passwordChangeDate;
    }

    public void setIsAgreeTerms(final String isAgreeTerms){
        this.isAgreeTerms = isAgreeTerms;
    }

    public void setAgreeTermsDate(final Date agreeTermsDate){
        this.agreeTermsDate = agreeTermsDate;
    }

    public void setUserStatusCode(final String userStatusCode){
        this.userStatusCode = userStatusCode;
    }

    public void setLibraryKey(final Long libraryKey){this.libraryKey = libraryKey;}

    public void setRegionKey(final Long regionKey) {
        this.regionKey = regionKey;
    }

    public void setPostTypeCode(final String postTypeCode) {
        this.postTypeCode = postTypeCode;
    }

    /**
     * These setters follow the same direct assignment as the ones above, with no trimming or
     * validation of the text.
     */
    public void setPostServiceStatusCode(String postServiceStatusCode) {
        this.postServiceStatusCode = postServiceStatusCode;
    }

    public void setPostAuth(String postAuth) {
        this.postAuth = postAuth;
    }

    public void setRejectNote(String rejectNote) {
        this.rejectNote = rejectNote;
    }

    public void setCbUserId(String cbUserId) {
        this.cbUserId = cbUserId;
    }

    public void setCbHashPw(String cbHashPw) {
        this.cbHashPw = cbHashPw;
    }

    public void setIsSameRegion(String isSameRegion) {
        this.isSameRegion = isSameRegion;
    }

}
