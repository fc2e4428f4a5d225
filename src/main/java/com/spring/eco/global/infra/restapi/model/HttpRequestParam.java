/*
 * Describes an outbound HTTP call, taking a full URL through its Builder and storing it split into
 * scheme, host, port and raw path, together with parameter maps, headers and two flags. Callers
 * create a Builder with the URL and method, chain the optional setters, then call build, which
 * parses the URL once in the private constructor.
 */
package com.spring.eco.global.infra.restapi.model;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

/**
 * 외부 API 요청 정보 (주소를 scheme, host, port, path 로 나눠 갖는다)
 */
@Getter
public class HttpRequestParam {

    private final HttpMethod method;
    private final String scheme;
    private final String host;
    private final Integer port;
    private final String path;
    private final Map<String, String> params;
    private final List<Map<String, String>> listParams;
    private final Map<String, String> headers;
    /** 직접 만든 요청 본문 (쓰지 않으면 params / listParams 를 JSON 으로 보낸다) */
    private final String postBody = null;
    private final boolean customBody = false;
    private final boolean pureURLBuild;
    private final boolean debugMode;

    private HttpRequestParam(Builder builder) {
        // URI.create throws IllegalArgumentException for a malformed URL and NullPointerException
        // for a null one, so bad input fails at build time.
        URI uri = URI.create(builder.url);
        this.method = builder.method;
        this.scheme = uri.getScheme();
        this.host = uri.getHost();
        // URI reports -1 when the URL names no port, and that is stored as null; a URL with :8080
        // gives 8080, one without a port gives null.
        this.port = uri.getPort() < 0 ? null : uri.getPort();
        // The raw path keeps percent-encoding as written, so an encoded space stays %20 instead of
        // being decoded.
        this.path = uri.getRawPath();
        this.params = builder.params;
        this.listParams = builder.listParams;
        // The builder's own headers map is stored, not copied, so headers added to the same
        // builder after build also appear in objects already built.
        this.headers = builder.headers;
        this.pureURLBuild = builder.pureURLBuild;
        this.debugMode = builder.debugMode;
    }

    public static class Builder {
        private final String url;
        private final HttpMethod method;
        private Map<String, String> params = new HashMap<>();
        private List<Map<String, String>> listParams = new ArrayList<>();
        private final Map<String, String> headers = new HashMap<>();
        private boolean pureURLBuild;
        private boolean debugMode;

        /**
         * @param url    요청 주소 (scheme://host[:port]/path)
         * @param method http 메서드
         */
        public Builder(String url, HttpMethod method) {
            this.url = url;
            this.method = method;
        }

        public Builder params(Map<String, String> params) {
            // The given map replaces the default empty one and is kept by reference.
            this.params = params;
            return this;
        }

        public Builder listParams(List<Map<String, String>> listParams) {
            this.listParams = listParams;
            return this;
        }

        public Builder pureURLBuild(boolean pureURLBuild) {
            this.pureURLBuild = pureURLBuild;
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /** JSON 으로 주고받는다 */
        public Builder requestJson(boolean requestJson) {
            // Passing false adds nothing and does not remove headers set by an earlier true call.
            if (requestJson) {
                headers.put("Content-Type", MediaType.APPLICATION_JSON_VALUE);
                headers.put("Accept", MediaType.APPLICATION_JSON_VALUE);
            }
            return this;
        }

        public HttpRequestParam build() {
            return new HttpRequestParam(this);
        }
    }
}
