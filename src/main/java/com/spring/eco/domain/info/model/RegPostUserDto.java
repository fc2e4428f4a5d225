/*
 * Payload for InfoMapper's registration, check, change and log calls. It carries the user key,
 * service type and status, a two-part address with zip code, and the chosen library number.
 */
package com.spring.eco.domain.info.model;

public class RegPostUserDto {

    /**
     * Type and status are free strings; nothing here checks them against a code list.
     */
    private String postUserType;
    private String postServiceStatus;
    /**
     * Long, not long, so an unset key reaches the mapper as null instead of 0.
     */
    private Long cbUserKey;
    private String postUserAddress1;
    private String postUserAddress2;
    private String postUserZipCode;
    /**
     * Same name and type as JoinLibEntity.pblNo, the library identifier returned by the list
     * queries.
     */
    private Long pblNo;

    public String getPostUserType() {
        return postUserType;
    }

    public String getPostServiceStatus() { return postServiceStatus; }

    public Long getCbUserKey() {
        return cbUserKey;
    }

    public String getPostUserAddress1() {
        return postUserAddress1;
    }

    public String getPostUserAddress2() {
        return postUserAddress2;
    }

    public String getPostUserZipCode() {
        return postUserZipCode;
    }

    public Long getPblNo() {
        return pblNo;
    }

    public void setPostUserType(String postUserType) {
        this.postUserType = postUserType;
    }

    public void setPostServiceStatus(String postServiceStatus) {
        this.postServiceStatus = postServiceStatus;
    }

    public void setCbUserKey(Long cbUserKey) {
        this.cbUserKey = cbUserKey;
    }

    public void setPostUserAddress1(String postUserAddress1) {
        this.postUserAddress1 = postUserAddress1;
    }

    public void setPostUserAddress2(String postUserAddress2) {
        this.postUserAddress2 = postUserAddress2;
    }

    public void setPostUserZipCode(String postUserZipCode) {
        this.postUserZipCode = postUserZipCode;
    }

    public void setPblNo(Long pblNo) {
        this.pblNo = pblNo;
    }
}
