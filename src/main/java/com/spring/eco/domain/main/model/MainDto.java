/*
 * Request parameters for main-page queries, holding only a region key as text.
 */
package com.spring.eco.domain.main.model;

public class MainDto {

    String regionKey;

    public String getRegionKey() {
        return regionKey;
    }

    public void setRegionKey(final String regionKey) {
        this.regionKey = regionKey;
    }
}
