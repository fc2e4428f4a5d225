/*
 * Region filter holding a name, a key and a user type; it has getters but no setters.
 */
package com.spring.eco.domain.info.model;

public class JoinCityDto {

    private String regionName;
    private Long regionKey;
    private String postUserType;

    public String getRegionName() {
        return regionName;
    }

    public Long getRegionKey() {
        return regionKey;
    }

    public String getPostUserType() {
        return postUserType;
    }

}
