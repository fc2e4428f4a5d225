package com.spring.eco.global.utils.api;

import com.spring.eco.global.utils.spring.EnvironmentUtil;

import java.util.Arrays;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * 소개           : 연결하고자 하는 Rest Open API Info Enum 클래스.
 */
public enum APIInfoEnum {

    /*
        ! [알라딘 OPEN API] 데이터 호출 관련 정보 ENUM
                - 도서 관련 */
    ALADIN_OPEN_API_SEARCH("http://www.aladin.co.kr/ttb/api/ItemSearch.aspx?ttbkey=YOUR_TTB_KEY&SearchTarget=Book&output=JS&Version=20070901&Sort=Title&InputEncoding=utf-8&Omitkey=1&outofStockfilter=1", "GET"),
    ALADIN_OPEN_API_DETAIL("http://www.aladin.co.kr/ttb/api/ItemLookUp.aspx", "GET"),

    /* - 주소 관련 */
    KAKAO_OPEN_API_GPS_XY("https://dapi.kakao.com/v2/local/search/address.JSON", "GET"),

    /* - 사용자 메인화면 배너 관련 */
    USER_PAGE_BANNER_API("https://banner-host.example/cyber/api/banners", "GET"),


    /* ! [CYBER API] 데이터 호출 관련 정보 ENUM */
    /* - real time 관련 */
    CYBER_REAL_API("/api/ggunion/book/searchRealTime", "POST"),

    /* - 도서 관련 */
    CYBER_BOOK_API("/api/ggunion/book/searchList", "GET"),

    /* - 도록 관련 */
    CYBER_CATALOG_API("/api/ggunion/catalog/searchList", "GET"),

    /* - 썸네일 관련 */
    CYBER_THUMBNAIL_API("/api/ggunion/catalog/thumbnail", "GET"),

    /* - CYBER 지역 관련 */
    CYBER_REGION_API("/api/ggunion/mng/cd/list", "GET");

    /**
     * These constants match the type strings passed to the constructors below, so callers can
     * compare getType() against them.
     */
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    /**
     * This field is mutable on purpose. At startup APIInfoInjector overwrites it for some
     * constants, so its value depends on when it is read.
     */
    private String url;
    private String type;

    APIInfoEnum(String url, String type) {
        this.setUrl(url);
        this.setType(type);
    }

    /**
     * This bean rewrites the shared enum URLs once its dependencies are injected. Before it runs,
     * CYBER constants still hold relative paths such as "/api/ggunion/book/searchList".
     */
    @Component
    public static class APIInfoInjector {

        private final EnvironmentUtil env;

        public APIInfoInjector(EnvironmentUtil environmentUtil) {
            this.env = environmentUtil;
        }

        @PostConstruct
        public void setApiUrls(){
            Arrays.stream(APIInfoEnum.values()).forEach(apiInfoEnum->{
                /* - cyber 자료 */
                if(apiInfoEnum.name().contains("CYBER")) {
                    // Any constant whose name contains "CYBER" gets the host prefix, including
                    // ones added later. The prefix is prepended in place, so this must run once
                    // per JVM; a second run would prepend it again.
                    apiInfoEnum.setUrl(this.env.getSearchLibraryIpUrl() + apiInfoEnum.getUrl());
                }
                /* - 사용자 메인화면 배너 */
                if(apiInfoEnum == USER_PAGE_BANNER_API) {
                    // The hard-coded banner URL is replaced wholesale by the property value, not
                    // prefixed.
                    apiInfoEnum.setUrl(this.env.get("custom.user-page-banner-api"));
                }
            });
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
