/*
 * Collects request headers in a builder and hands them to ApiClient's HTTP call. Each builder
 * method puts one fixed header name from HttpConstant into a HashMap, and build passes that map to
 * the new instance, which exposes it through getHeaders. Headers never set are absent from the
 * map.
 */
package ai.lordevo.model;

import ai.lordevo.constant.HttpConstant;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class ApiRequestHeaders implements Serializable {

    private Map<String, String> headers = new HashMap<>();

    private ApiRequestHeaders(Builder builder) {
        // The builder's map is taken as is, so the instance and its builder share a single map.
        this.headers = builder.headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class Builder {

        private Map<String, String> headers = new HashMap<>();

        public Builder accept(String accept) {
            // HashMap.put replaces an earlier value, so calling the same setter twice keeps the
            // last value.
            headers.put(HttpConstant.HTTP_HEADER_ACCEPT, accept);
            return this;
        }

        public Builder contentType(String contentType) {
            headers.put(HttpConstant.HTTP_HEADER_CONTENT_TYPE, contentType);
            return this;
        }

        public Builder timestamp(String timestamp) {
            headers.put(HttpConstant.HTTP_HEADER_TIMESTAMP, timestamp);
            return this;
        }

        public Builder nonce(String nonce) {
            headers.put(HttpConstant.HTTP_HEADER_NONCE, nonce);
            return this;
        }

        public Builder expiredTime(String expiredTime) {
            headers.put(HttpConstant.HTTP_HEADER_EXPIREDTIME, expiredTime);
            return this;
        }

        public Builder authorization(String authorization) {
            headers.put(HttpConstant.HTTP_HEADERY_AUTHORIZATION, authorization);
            return this;
        }

        public ApiRequestHeaders build() {
            return new ApiRequestHeaders(this);
        }
    }
}
