// Stand-in for OkGo 3.x (com.lzy.okgo.model): the converted answer of a request, or its error, and whether it came from the cache.
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final boolean fromCache;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, boolean fromCache, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.fromCache = fromCache;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(boolean fromCache, T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, fromCache, rawResponse);
    }

    public static <T> Response<T> error(okhttp3.Response rawResponse, Throwable exception) {
        return new Response<>(null, exception, false, rawResponse);
    }

    public T body() {
        return body;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public Throwable getException() {
        return exception;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
