package com.spring.eco.domain.common.service.httpapi;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.spring.eco.global.infra.restapi.component.HttpApiClient;
import com.spring.eco.global.infra.restapi.component.SimpleAPI;
import com.spring.eco.global.infra.restapi.model.HttpRequestParam;

import java.util.List;
import java.util.Map;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * 레거시용 http api 서비스
 * <p> 응답은 String 으로 받습니다.
 */
@Service
@Slf4j
public class HttpLegacyAPI extends HttpApiClient {

    public HttpLegacyAPI(SimpleAPI simpleAPI) {
        super(simpleAPI);
    }


    /**
     * 레거시용 단순 http API string 반환
     *
     * @param apiUrl 주소
     * @param method   http 메서드
     * @param params   params
     * @return {@link ResponseEntity}<{@link String}>
     * @throws JsonProcessingException json 에러
     */
    public ResponseEntity<String> LegacyAPICallString(@NonNull String apiUrl,
                                                      HttpMethod method,
                                                      Map<String,String> params) throws JsonProcessingException {

        boolean isQueryParam = false;


        String pureURL;

        if (apiUrl.contains("?")) {
            // 쿼리 파라미터가 담겨있다면, ...
            pureURL = apiUrl.split("\\?")[0];
            isQueryParam = true;

        } else {
            pureURL = apiUrl;
        }

        HttpRequestParam.Builder builder = new HttpRequestParam.Builder(pureURL, method);

        builder.pureURLBuild(true);
        builder.debugMode(true);
        builder.requestJson(true);

        if (params != null && !params.isEmpty()) {
            builder.params(params);
        }


        // fromHttpUrl rejects a URL without an http or https scheme with IllegalArgumentException.
        if (isQueryParam) {
            // 쿼리 파라미터가 있다면, 맵으로 변환해 파라미터로 넘깁니다.

            UriComponentsBuilder uriBuilder = UriComponentsBuilder.fromHttpUrl(apiUrl);

            // toSingleValueMap keeps only the first value of a repeated key, so x=2 in the example
            // above is dropped.
            Map<String, String> queryMap = uriBuilder.build().getQueryParams().toSingleValueMap();

            // Passed after the caller's params, so the query map is set on the builder last.
            builder.params(queryMap);

        }

        HttpRequestParam requestParam = builder.build();

        return callAPI(requestParam, String.class);
    }


    /**
     * 레거시용 단순 http API string 반환
     *
     * @param apiUrl 주소
     * @return {@link ResponseEntity}<{@link String}>
     * @throws JsonProcessingException json 에러
     */
    public ResponseEntity<String> LegacyAPICallString(String apiUrl) throws JsonProcessingException {

        // Uses GET with no extra params. A query string in apiUrl still becomes params.
        return LegacyAPICallString(apiUrl,HttpMethod.GET,null);
    }



    /**
     * 레거시용 리스트 바디 데이터 for http api
     *
     * @param apiUrl 주소
     * @param params   params
     * @return {@link ResponseEntity}<{@link String}>
     * @throws JsonProcessingException json 에러
     */
    public ResponseEntity<String> LegacyAPICallList(@NonNull String apiUrl,
                                                      List<Map<String,String>> params) throws JsonProcessingException {

        // Always POST, and apiUrl is used as given, with any query string left in place.
        HttpRequestParam.Builder builder = new HttpRequestParam.Builder(apiUrl, HttpMethod.POST);

        builder.pureURLBuild(true);
        builder.debugMode(true);
        builder.requestJson(true);

        if (params != null && !params.isEmpty()) {
            builder.listParams(params);
        }

        HttpRequestParam requestParam = builder.build();

        return postCallAPI(requestParam, String.class);
    }

}
