/*
 * List row for library and region queries. It adds a row number, counters, a region name and
 * zipCode3 to the library fields. It redeclares all seven inherited fields and overrides their
 * accessors. Through the public getters and setters, every value lives in this class's fields,
 * never in JoinLibEntity's.
 */
package com.spring.eco.domain.info.model;

public class JoinLibVo extends JoinLibEntity {

    /**
     * Primitive ints, so a column that is absent from the result or null leaves these at 0 rather
     * than null.
     */
    private int rnum;
    private int cnt;
    private int stopCount;
    /**
     * These private fields hide the superclass fields of the same names. Code reading
     * JoinLibEntity's fields directly, not through the getters, sees null.
     */
    private Long pblNo;
    private String pblName;
    private String pblAddress;
    private String pblAddressDetail;
    private String pblTel;
    private String pblUrl;
    /**
     * Only this subclass carries the region name; the entity has just the key.
     */
    private String regionName;
    private Long regionKey;
    /**
     * Same name as the JoinLibDto filter field, letting a row report the value it was matched on.
     */
    private String zipCode3;

    public int getRnum() {
        return rnum;
    }

    public int getCnt() {
        return cnt;
    }

    public int getStopCount() {
        return stopCount;
    }

    /**
     * Returns this class's copy; the inherited pblNo is never set through this type.
     */
    @Override
    public Long getPblNo() {
        return pblNo;
    }

    @Override
    public String getPblName() {
        return pblName;
    }

    @Override
    public String getPblAddress() {
        return pblAddress;
    }

    @Override
    public String getPblAddressDetail() {
        return pblAddressDetail;
    }

    @Override
    public String getPblTel() {
        return pblTel;
    }

    @Override
    public String getPblUrl() {
        return pblUrl;
    }

    public String getRegionName() {
        return regionName;
    }

    @Override
    public Long getRegionKey() {
        return regionKey;
    }

    public String getZipCode3() {return zipCode3;}

    public void setRnum(int rnum) {
        this.rnum = rnum;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public void setStopCount(int stopCount) {
        this.stopCount = stopCount;
    }

    @Override
    public void setPblNo(Long pblNo) {
        this.pblNo = pblNo;
    }

    @Override
    public void setPblName(String pblName) {
        this.pblName = pblName;
    }

    @Override
    public void setPblAddress(String pblAddress) {
        this.pblAddress = pblAddress;
    }

    @Override
    public void setPblAddressDetail(String pblAddressDetail) {
        this.pblAddressDetail = pblAddressDetail;
    }

    @Override
    public void setPblTel(String pblTel) {
        this.pblTel = pblTel;
    }

    @Override
    public void setPblUrl(String pblUrl) {
        this.pblUrl = pblUrl;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Overridden like the others, so setting a region key here leaves JoinLibEntity's regionKey
     * null.
     */
    @Override
    public void setRegionKey(Long regionKey) {
        this.regionKey = regionKey;
    }

    public void setZipCode3(String zipCode3) {this.zipCode3 = zipCode3;}
}
