/*
 * Request holder for book-detail lookups. It carries a short identifier, the user's key, a
 * user-type string and a region name, all copied through plain accessors.
 */
package com.spring.eco.domain.post.model;

public class BookDetailDto {
    private String abbrId;
    /**
     * Long rather than long, so an unset key stays null instead of 0. Unboxing it without a null
     * check throws.
     */
    private Long cbUserKey;
    private String postUserType;
    /**
     * Region name as text, which can be filled from SearchMapper.getUserRegionName.
     */
    private String regionName;

    public String getAbbrId() {
        return this.abbrId;
    }

    /**
     * Returns null until set, never a default of 0.
     */
    public Long getCbUserKey() {
        return this.cbUserKey;
    }

    public String getPostUserType() {
        return this.postUserType;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public void setAbbrId(final String abbrId) {
        this.abbrId = abbrId;
    }

    public void setCbUserKey(final Long cbUserKey) {
        this.cbUserKey = cbUserKey;
    }

    public void setPostUserType(final String postUserType) {
        this.postUserType = postUserType;
    }

    public void setRegionName(final String regionName) {
        this.regionName = regionName;
    }
}
