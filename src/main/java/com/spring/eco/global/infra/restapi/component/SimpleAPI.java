/*
 * Builds a URL from an HttpRequestParam and sends a GET or POST through the injected RestTemplate.
 * getRequestURL joins scheme, host, port and path. For a GET, call then appends query parameters,
 * either through UriComponentsBuilder or, when pure URL building is requested, by plain
 * concatenation. For a POST it writes a JSON or custom body. In pure mode the finished string
 * becomes a URI without further encoding. Any other HTTP method is rejected with
 * IllegalArgumentException.
 */
package com.spring.eco.global.infra.restapi.component;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.spring.eco.global.infra.restapi.model.HttpRequestParam;

import java.net.URI;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.DefaultUriBuilderFactory;
import org.springframework.web.util.UriComponentsBuilder;

@Component
@RequiredArgsConstructor
@Slf4j
public class SimpleAPI {
    private final RestTemplate restTemplate;
    /**
     * A private ObjectMapper with default settings, used only to write request bodies.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    public ResponseEntity<String> callByString(HttpRequestParam requestParam) throws IllegalArgumentException, JsonProcessingException {
        // Overload that returns the response body as raw text.
        return call(requestParam, String.class);
    }

    public <T> ResponseEntity<T> call(
        HttpRequestParam requestParam, Class<T> responseType
    ) throws IllegalArgumentException, JsonProcessingException {
        String domainURL =  getRequestURL(requestParam);
        String requestURI= null;
        // Query parameters are added only for GET; a POST carries them in the body instead.
        if(requestParam.getMethod() == HttpMethod.GET) {
            if(requestParam.getParams() == null || requestParam.getParams().isEmpty()) {
                requestURI = domainURL;
            } else {
                // UriComponentsBuilder is the default path, and toUri percent-encodes characters
                // that are illegal in a URI, such as spaces. fromHttpUrl throws
                // IllegalArgumentException for a URL that is not a valid http or https URL.
                if(!requestParam.isPureURLBuild()) {
                    UriComponentsBuilder uriBuilder = UriComponentsBuilder.fromHttpUrl(domainURL);
                    requestParam.getParams().forEach(uriBuilder::queryParam);
                    requestURI = uriBuilder.build().toUri().toString();
                } else {
                    // Pure mode joins key=value pairs with & as they are, e.g. {q=a b, n=1} gives
                    // "?q=a b&n=1"; nothing is escaped and the map's iteration order sets the pair
                    // order.
                    String query= toQueryParams(requestParam.getParams());
                    requestURI = domainURL + "?" + query;

                }
            }
        }
        else {
            requestURI = domainURL;
        }

        System.out.println("requestURI : " + requestURI);

        if(requestParam.isDebugMode()) {
            log.debug("request url : {}", requestURI);
        }

        HttpHeaders headers = new HttpHeaders();
        // A null or empty header map leaves the request without explicit headers.
        if(requestParam.getHeaders() != null && !requestParam.getHeaders().isEmpty()) {
            requestParam.getHeaders().forEach(headers::add);
        }

        HttpEntity<String> entity;

        if(HttpMethod.POST == requestParam.getMethod()) {
            String body;
            try {
                // The body is chosen in this order: a custom body string, then a non-empty list of
                // parameters, then the parameter map; the last two are written as JSON.
                if(requestParam.isCustomBody()){
                    body = requestParam.getPostBody();
                } else if(requestParam.getListParams().size()>0){
                    body = objectMapper.writeValueAsString(requestParam.getListParams());
                } else{
                    body = objectMapper.writeValueAsString(requestParam.getParams());
                }

            } catch (JsonProcessingException e) {
                log.error("request body convert error", e);
                // Serialisation failures are rethrown as IllegalArgumentException, which
                // HttpApiClient.callAPI maps to code HPAP01.
                throw new IllegalArgumentException("Not supported request body [ " + requestParam.getParams() + " ]");
            }
            entity = new HttpEntity<>(body, headers);
        }
        else if(HttpMethod.GET == requestParam.getMethod()) {
            // A GET carries headers only, with no body.
            entity = new HttpEntity<>(headers);
        }
        else {
            throw new IllegalArgumentException("Not supported http method [ " + requestParam.getMethod() + " ]");
        }

        // 직접 만든 URL은 다시 인코딩하지 않도록 한다 (공유 RestTemplate 의 설정은 바꾸지 않는다)
        URI pureURI = null;
        // With encoding mode NONE, a value the caller already encoded, such as %2F, stays %2F
        // instead of becoming %252F.
        if(requestParam.isPureURLBuild()) {
            DefaultUriBuilderFactory uriBuilderFactory = new DefaultUriBuilderFactory();
            uriBuilderFactory.setEncodingMode(DefaultUriBuilderFactory.EncodingMode.NONE);
            pureURI = uriBuilderFactory.expand(requestURI);
        }

        System.out.println("requestURI : " + requestURI);
        System.out.println("requestParam.getMethod() : " + requestParam.getMethod());
        System.out.println("entity : " + entity);
        System.out.println("responseType : " + responseType);

        // Passing a URI object skips the template's own string expansion, which the String
        // overload would apply to requestURI.
        return pureURI != null
            ? restTemplate.exchange(pureURI, requestParam.getMethod(), entity, responseType)
            : restTemplate.exchange(requestURI, requestParam.getMethod(), entity, responseType);
    }

    private String getRequestURL(HttpRequestParam param) {
        String scheme = param.getScheme().toString().toLowerCase();
        String host = param.getHost();
        String port = (param.getPort() != null && (param.getPort() > 0) && (param.getPort() != 80)) ?
            (":" + param.getPort()) : "";
        String path = (param.getPath() != null) ? param.getPath() : "";

        // Only one trailing slash on the host and one leading slash on the path are removed before
        // the single "/" separator is inserted.
        if(host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        if(path.startsWith("/")) {
            path = path.substring(1);
        }

        return scheme + "://" + host + port +"/" + path;
    }

    private String toQueryParam(String key, String value) {
        return key + '=' + value;
    }

    private String toQueryParams(Map<String, String> params) {
        return params.entrySet().stream()
            .map(entry -> toQueryParam(entry.getKey(), entry.getValue()))
            .collect(Collectors.joining("&"));
    }


}
