/*
 * Plain row model for a library: a number, a name, address lines, phone, URL and the region it
 * belongs to.
 */
package com.spring.eco.domain.info.model;

public class JoinLibEntity {

    /**
     * On a JoinLibVo these fields stay null. JoinLibVo overrides every getter and setter for them,
     * and those overrides read and write its own same-named fields.
     */
    private Long pblNo;
    private String pblName;
    private String pblAddress;
    private String pblAddressDetail;
    private String pblTel;
    private String pblUrl;

    /**
     * Shares its name with JoinLibDto.regionKey and RegPostUserDto's region-related types, so the
     * same key filters and labels rows.
     */
    private Long regionKey;

    public Long getPblNo() {
        return pblNo;
    }

    public String getPblName() {
        return pblName;
    }

    public String getPblAddress() {
        return pblAddress;
    }

    public String getPblAddressDetail() {
        return pblAddressDetail;
    }

    public String getPblTel() {
        return pblTel;
    }

    public String getPblUrl() {
        return pblUrl;
    }

    public Long getRegionKey() {
        return regionKey;
    }

    public void setPblNo(Long pblNo) {
        this.pblNo = pblNo;
    }

    public void setPblName(String pblName) {
        this.pblName = pblName;
    }

    public void setPblAddress(String pblAddress) {
        this.pblAddress = pblAddress;
    }

    public void setPblAddressDetail(String pblAddressDetail) {
        this.pblAddressDetail = pblAddressDetail;
    }

    public void setPblTel(String pblTel) {
        this.pblTel = pblTel;
    }

    public void setPblUrl(String pblUrl) {
        this.pblUrl = pblUrl;
    }

    public void setRegionKey(Long regionKey) {
        this.regionKey = regionKey;
    }
}
