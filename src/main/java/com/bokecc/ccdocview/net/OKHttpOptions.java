/*
 * Request description read by OKHttpUtil, with final method, url and params fields. It is built
 * through OKHttpOptionsBuilder, which defaults to GET with an empty params map, so a GET with only
 * a url needs no further setup.
 */
package com.bokecc.ccdocview.net;

import java.util.HashMap;
import java.util.Map;

/**
 * One request for OKHttpUtil: method (METHOD_GET or METHOD_POST), url and form params.
 */
public class OKHttpOptions {
    /**
     * OKHttpUtil sends any method value other than METHOD_POST as a GET.
     */
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    private final int method;
    private final String url;
    private final Map<String, Object> params;

    private OKHttpOptions(OKHttpOptionsBuilder builder) {
        method = builder.method;
        url = builder.url;
        params = builder.params;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public static class OKHttpOptionsBuilder {
        private int method = METHOD_GET;
        private String url;
        private Map<String, Object> params = new HashMap<>();

        public OKHttpOptionsBuilder method(int method) {
            this.method = method;
            return this;
        }

        public OKHttpOptionsBuilder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * The given map replaces the default empty one and is stored as the same reference.
         */
        public OKHttpOptionsBuilder params(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public OKHttpOptions build() {
            return new OKHttpOptions(this);
        }
    }
}
