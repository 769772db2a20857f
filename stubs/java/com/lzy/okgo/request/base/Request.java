// Stand-in for OkGo 3.x (com.lzy.okgo.request.base): what every request carries (url, headers, params, cache mode and key, converter) and how it runs.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Headers.Builder headers = new Headers.Builder();
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected String cacheKey;
    protected Converter<T> converter;

    public Request(String url) {
        this.url = url;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        List<String> values = new ArrayList<>();
        values.add(value);
        urlParams.put(key, values);
        return (R) this;
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                params(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /** The okhttp3 request that this request sends. */
    public abstract okhttp3.Request generateRequest();

    public okhttp3.Call getRawCall() {
        return OkGo.getOkHttpClient().newCall(generateRequest());
    }

    /** Sends the request on this thread and returns the raw answer, ignoring the cache. */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    /** Sends the request in the background and hands the converted answer to the callback on the main thread. */
    public void execute(final Callback<T> callback) {
        // The cache mode and cache key play no part on this path in this stub, unlike OkGo, which
        // applies the cache policy to callback requests too.
        final Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Call call;
        try {
            call = getRawCall();
        } catch (RuntimeException e) {
            main.post(() -> {
                callback.onError(Response.<T>error(null, e));
                callback.onFinish();
            });
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                main.post(() -> {
                    callback.onError(Response.<T>error(null, e));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response raw) {
                Response<T> response;
                try {
                    // Any status outside 2xx fails here, unlike OkGo, which fails only 404 and
                    // codes from 500 up and passes the rest to the converter.
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    }
                    response = Response.success(false, callback.convertResponse(raw), raw);
                } catch (Throwable e) {
                    response = Response.error(raw, e);
                } finally {
                    raw.close();
                }
                final Response<T> result = response;
                main.post(() -> {
                    if (result.isSuccessful()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                    callback.onFinish();
                });
            }
        });
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new Call<>(this));
    }
}
