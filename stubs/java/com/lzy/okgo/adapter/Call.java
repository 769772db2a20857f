// Stand-in for OkGo 3.x (com.lzy.okgo.adapter): runs a request once, applying its cache mode under its cache key.
package com.lzy.okgo.adapter;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class Call<T> {

    private final Request<T, ?> request;

    public Call(Request<T, ?> request) {
        this.request = request;
    }

    /** Where answers are kept, one file per cache key; on Android the temporary directory is the app's cache directory. */
    private static File cacheFile(String key) {
        return new File(new File(System.getProperty("java.io.tmpdir"), "okgo-cache"), key);
    }

    /** Sends the request on this thread. A good answer is kept when the cache mode asks for it; a failed one falls back to the kept answer under REQUEST_FAILED_READ_CACHE. */
    @SuppressWarnings("unchecked")
    public Response<T> execute() {
        CacheMode mode = request.getCacheMode();
        String key = request.getCacheKey();
        boolean useCache = mode == CacheMode.REQUEST_FAILED_READ_CACHE && key != null;
        okhttp3.Response raw = null;
        try {
            raw = request.getRawCall().execute();
            if (!raw.isSuccessful()) {
                throw new IOException("HTTP " + raw.code() + " " + raw.message());
            }
            T body = request.getConverter().convertResponse(raw);
            if (useCache && body instanceof String) {
                File file = cacheFile(key);
                file.getParentFile().mkdirs();
                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeUtf8((String) body);
                }
            }
            return Response.success(false, body, raw);
        } catch (Throwable e) {
            if (useCache && cacheFile(key).isFile()) {
                try (BufferedSource source = Okio.buffer(Okio.source(cacheFile(key)))) {
                    return Response.success(true, (T) source.readUtf8(), null);
                } catch (IOException ignored) {
                    // falls through to the error of the request
                }
            }
            return Response.error(raw, e);
        } finally {
            if (raw != null) {
                raw.close();
            }
        }
    }
}
