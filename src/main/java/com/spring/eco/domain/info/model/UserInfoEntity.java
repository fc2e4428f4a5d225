/*
 * User profile row returned by getUserInfo and getUserMypageInfo. It combines account fields, the
 * selected library and region, and service type, status and period. It also keeps two address
 * sets: one for the service (postUserAddress1/2) and one for the account (cbZipcode,
 * cbUserAddress1/2). UserInfoVo extends it and overrides two setters to normalise the id and
 * derive a display label. All other setters store values unchanged.
 */
package com.spring.eco.domain.info.model;

import java.util.Date;

public class UserInfoEntity {
    /**
     * Long key of the user; getUserMypageInfo receives it wrapped as BaseDto<Long> under this same
     * name.
     */
    private Long cbUserKey;
    private String cbUserId;
    private String cbUserName;
    private String cbUserEmail;
    private String cbPhoneNum;

    /**
     * Region and library fields match the names in JoinLibEntity, so one result column set can
     * fill either type.
     */
    private Long regionKey;
    private String pblName;
    private Long pblNo;
    /**
     * Setting this through a UserInfoVo also sets that class's postUserTypeStr label.
     */
    private String postUserServiceType;
    private String postUserServiceStatus;
    /**
     * Service start and end as java.util.Date. The getters hand back the held object itself, so
     * changing a returned Date changes this entity too.
     */
    private Date postUserMylifeStart;
    private Date postUserMylifeEnd;

    /**
     * Service address lines; they have no zip field of their own here, unlike the account address
     * below.
     */
    private String postUserAddress1;
    private String postUserAddress2;

    /**
     * Account-side address, kept apart from the service address above.
     */
    private String cbZipcode;
    private String cbUserAddress1;
    private String cbUserAddress2;

    public Long getCbUserKey() {
        return cbUserKey;
    }

    public String getCbUserId() {
        return cbUserId;
    }

    public String getCbUserName() {
        return cbUserName;
    }

    public String getCbUserEmail() {
        return cbUserEmail;
    }

    public String getCbPhoneNum() {
        return cbPhoneNum;
    }

    public Long getRegionKey() {
        return regionKey;
    }

    public String getPblName() {
        return pblName;
    }

    public Long getPblNo() {
        return pblNo;
    }

    public String getPostUserServiceType() {
        return postUserServiceType;
    }

    public String getPostUserServiceStatus() {
        return postUserServiceStatus;
    }

    public Date getPostUserMylifeStart() {
        return postUserMylifeStart;
    }

    public Date getPostUserMylifeEnd() {
        return postUserMylifeEnd;
    }

    public String getPostUserAddress1() {
        return postUserAddress1;
    }

    public String getPostUserAddress2() {
        return postUserAddress2;
    }

    public String getCbZipcode() {
        return cbZipcode;
    }

    public String getCbUserAddress1() {
        return cbUserAddress1;
    }

    public String getCbUserAddress2() {
        return cbUserAddress2;
    }

    public void setCbUserKey(Long cbUserKey) {
        this.cbUserKey = cbUserKey;
    }

    /**
     * UserInfoVo overrides this to strip a fixed prefix before storing, so the stored id can
     * differ from the value passed in.
     */
    public void setCbUserId(String cbUserId) {
        this.cbUserId = cbUserId;
    }

    public void setCbUserName(String cbUserName) {
        this.cbUserName = cbUserName;
    }

    public void setCbUserEmail(String cbUserEmail) {
        this.cbUserEmail = cbUserEmail;
    }

    public void setCbPhoneNum(String cbPhoneNum) {
        this.cbPhoneNum = cbPhoneNum;
    }

    public void setRegionKey(Long regionKey) {
        this.regionKey = regionKey;
    }

    public void setPblName(String pblName) {
        this.pblName = pblName;
    }

    public void setPblNo(Long pblNo) {
        this.pblNo = pblNo;
    }

    /**
     * Stores the raw code; a label is derived only in the UserInfoVo override.
     */
    public void setPostUserServiceType(String postUserServiceType) {
        this.postUserServiceType = postUserServiceType;
    }

    public void setPostUserServiceStatus(String postUserServiceStatus) {
        this.postUserServiceStatus = postUserServiceStatus;
    }

    public void setPostUserMylifeStart(Date postUserMylifeStart) {
        this.postUserMylifeStart = postUserMylifeStart;
    }

    public void setPostUserMylifeEnd(Date postUserMylifeEnd) {
        this.postUserMylifeEnd = postUserMylifeEnd;
    }

    public void setPostUserAddress1(String postUserAddress1) {
        this.postUserAddress1 = postUserAddress1;
    }

    public void setPostUserAddress2(String postUserAddress2) {
        this.postUserAddress2 = postUserAddress2;
    }

    /**
     * Spelled cbZipcode here but postUserZipCode in RegPostUserDto; each class maps by its own
     * name.
     */
    public void setCbZipcode(String cbZipcode) {
        this.cbZipcode = cbZipcode;
    }

    public void setCbUserAddress1(String cbUserAddress1) {
        this.cbUserAddress1 = cbUserAddress1;
    }

    public void setCbUserAddress2(String cbUserAddress2) {
        this.cbUserAddress2 = cbUserAddress2;
    }
}
