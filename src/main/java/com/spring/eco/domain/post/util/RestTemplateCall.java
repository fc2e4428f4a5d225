/*
 * Builds query parameters for several external lookups: region codes, book search, catalog list,
 * thumbnails, book detail, search suggestions and banners. Each method sends an HTTP GET through
 * HttpLegacyAPI.LegacyAPICallString to a URL taken from APIInfoEnum, then turns the JSON body into
 * a Map with EcoStringUtil.LegacyJsonStringToMap. The injected httpLegacyAPI is the only shared
 * state, so the methods are independent and can be called in any order. Only
 * getCatalogListRestCall URL-encodes its values, through encodeMapParam; the other methods pass
 * values as given.
 */
package com.spring.eco.domain.post.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.spring.eco.domain.common.service.httpapi.HttpLegacyAPI;
import com.spring.eco.global.utils.api.APIInfoEnum;
import com.spring.eco.global.utils.object.EcoStringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class RestTemplateCall {
    private final HttpLegacyAPI httpLegacyAPI;
    /**
     * @param regionName 지역이름
     * @return 지역 code
     * @Method 사이버 서울에서는 edu 값을 파라미터로 강남서초, 강남모두; 와 같은 형식으로 단어를 리턴한다.
     * 지역 이름을 파라미터로 넣어, 파라미터가 일치할때 code 값을 리턴
     */
    public String getRegionCodeRestCall(String regionName) throws JsonProcessingException {
        // Stays empty when no entry's cd_nm equals regionName, including when regionName is null,
        // so callers get "" rather than null.
        String regionCode = "";
        String keyToSearch = "cd_nm";
        /* 지역코드 조회 (101:서울) */
        Map<String, String> regParam = new HashMap<>();
        regParam.put("cl_cd", String.valueOf(101));
        ResponseEntity<String> regionCodeRes = httpLegacyAPI.LegacyAPICallString(APIInfoEnum.CYBER_REGION_API.getUrl(), HttpMethod.GET, regParam);
        Map<String, Object> regionMap = EcoStringUtil.LegacyJsonStringToMap(regionCodeRes.getBody());
        List<Map<String, Object>> dataList = (List) regionMap.get("data");
        // The loop has no break, so if several entries share the same cd_nm, the cd of the last
        // one wins.
        for (Map<String, Object> data : dataList) {
            if (data.containsKey(keyToSearch)) {
                if (data.get(keyToSearch).equals(regionName)) {
                    regionCode = (String) data.get("cd");
                }
            }
        }
        return regionCode;
    }

    /**
     * 사용자 타입(M/D), abbrId, 지역 코드를 파라미터로 사이버 도서관 도서 조회 API를 호출하여 결과를 맵으로 리턴
     */
    public Map<String, Object> getBookSearchDetailRestCall(String postUserType, String abbrId, String regionCode) throws JsonProcessingException {
        Map<String, String> param = new HashMap<>();
        // A type other than M or D, or a null type, adds neither flag, so the search is not
        // narrowed by user type.
        if (postUserType != null) {
            if (postUserType.equals("M")) {
                param.put("duru_ext_yn", "Y");
            } else if (postUserType.equals("D")) {
                param.put("duru_yn", "Y");
            }
        }
        // Null arguments are left out of the query entirely rather than sent as empty values.
        if (abbrId != null) {
            param.put("abbr_id", abbrId);
        }
        if (regionCode != null) {
            param.put("region_code", regionCode);
        }
        param.put("sort", "title%20asc");
        // Only the first page of at most 1000 rows is requested, so matches beyond 1000 are not
        // returned.
        param.put("page", "1");
        param.put("row", "1000");

        ResponseEntity<String> restCallData = httpLegacyAPI.LegacyAPICallString(APIInfoEnum.CYBER_BOOK_API.getUrl(), HttpMethod.GET, param);
        return EcoStringUtil.LegacyJsonStringToMap(restCallData.getBody());
    }

    /**
     * @param param 조회 파라미터 (값은 UTF-8로 인코딩하여 전달)
     * @throws JsonProcessingException
     */
    public Map<String, Object> getCatalogListRestCall(Map<String, String> param) throws JsonProcessingException, UnsupportedEncodingException {
        Map<String, String> encodedMap = encodeMapParam(param);
        ResponseEntity<String> restCallData = httpLegacyAPI.LegacyAPICallString(APIInfoEnum.CYBER_CATALOG_API.getUrl(), HttpMethod.GET, encodedMap);
        return EcoStringUtil.LegacyJsonStringToMap(restCallData.getBody());
    }

    /**
     * @param isbn ISBN
     */
    public Map<String, Object> getThumbNailRestCall(String isbn) throws JsonProcessingException {
        Map<String, String> param = new HashMap<>();
        // Surrounding whitespace is removed before the request; a null isbn throws
        // NullPointerException here.
        param.put("isbn", isbn.trim());
        ResponseEntity<String> restCallData = httpLegacyAPI.LegacyAPICallString(APIInfoEnum.CYBER_THUMBNAIL_API.getUrl(), HttpMethod.GET, param);
        return EcoStringUtil.LegacyJsonStringToMap(restCallData.getBody());
    }

    public Map<String, Object> getAladinBookDetailRestCall(String isbn) throws JsonProcessingException {
        Map<String, String> params = new HashMap<>();
        params.put("ttbkey", "YOUR_TTB_KEY");
        params.put("includeKey", "1");
        // The type follows the raw length with no trimming: "9788912345678" (13 chars) gives
        // ISBN13, a 10-character ISBN gives ISBN, and " 9788912345678" (14 chars) also falls to
        // ISBN.
        params.put("itemIdType", isbn.length() == 13 ? "ISBN13" : "ISBN");
        params.put("ItemId", isbn);
        params.put("output", "JS");
        params.put("Cover", "Big");
        ResponseEntity<String> restCallData = httpLegacyAPI.LegacyAPICallString(APIInfoEnum.ALADIN_OPEN_API_DETAIL.getUrl(), HttpMethod.GET, params);
        return EcoStringUtil.LegacyJsonStringToMap(restCallData.getBody());
    }

    /**
     * Unlike the other calls, the caller supplies the complete URL, query included, and it goes to
     * the one-argument LegacyAPICallString with no parameter map.
     */
    public Map<String, Object> getSearchSuggestRestCall(String apiUrl) throws JsonProcessingException {
        ResponseEntity<String> restCallData = httpLegacyAPI.LegacyAPICallString(apiUrl);
        return EcoStringUtil.LegacyJsonStringToMap(restCallData.getBody());
    }

    // cyber banner
    public Map<String, Object> getCyberBannerRestCall() throws JsonProcessingException {
        Map<String, String> params = new HashMap<>();
        // The banner type is fixed at BPUR; no argument selects another type.
        params.put("type", "BPUR");
        ResponseEntity<String> restCallData = httpLegacyAPI.LegacyAPICallString(APIInfoEnum.USER_PAGE_BANNER_API.getUrl(), HttpMethod.GET, params);
        return EcoStringUtil.LegacyJsonStringToMap(restCallData.getBody());
    }

    /**
     * Returns a new map and leaves the input unchanged. Keys are copied as they are and only
     * values are encoded, in form style, so "a b&c" becomes "a+b%26c". A null value becomes an
     * empty string, so its key is still sent.
     */
    public Map<String, String> encodeMapParam(Map<String, String> param) throws UnsupportedEncodingException {
        Map<String, String> encodedMap = new HashMap<>();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if(entry.getValue() != null) {
                // Every Java platform must support UTF-8, so the declared
                // UnsupportedEncodingException does not arise for this charset name.
                String encodedValue = URLEncoder.encode(value.toString(), "UTF-8");
                encodedMap.put(key, encodedValue);
            }else{
                encodedMap.put(key, "");
            }
        }

        return encodedMap;
    }
}
