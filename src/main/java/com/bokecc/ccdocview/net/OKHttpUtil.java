/*
 * Sends requests described by OKHttpOptions through a lazily created, shared OkHttpClient. Each
 * outcome is reported to an OKHttpStatusListener by posting it to the main looper. accessNetwork
 * calls init itself, so callers need no setup step. The request is built on the caller's thread
 * and sent asynchronously. The response body is read on OkHttp's thread before the result is
 * posted.
 */
package com.bokecc.ccdocview.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the doc module's requests over one shared OkHttpClient. GET puts the params in the query,
 * POST sends them as a form. Any answer other than HTTP 2xx, and any I/O failure (code -1), goes
 * to onFailed; listeners are called on the main thread.
 */
public class OKHttpUtil {
    /**
     * Created once by init with 15 second connect and read timeouts. mainHandler is created in the
     * same step, so the two are always set together.
     */
    private static OkHttpClient client;
    private static Handler mainHandler;

    private OKHttpUtil() {
    }

    /**
     * synchronized so that two threads calling for the first time cannot create two clients. Later
     * calls return at once.
     */
    public static synchronized void init() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void accessNetwork(Context context, OKHttpOptions options, final OKHttpStatusListener listener) {
        init();
        Request request;
        try {
            // A malformed url makes the request builders throw IllegalArgumentException. This is
            // reported to the listener as code -1 instead of reaching the caller.
            request = buildRequest(options);
        } catch (IllegalArgumentException e) {
            deliverFailure(listener, -1, e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(listener, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, because string() does I/O and can be
                // consumed only once.
                final String body = response.body() == null ? "" : response.body().string();
                // isSuccessful means a 2xx status. For example, a 404 goes to onFailed with code
                // 404 and the error body.
                if (response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccessed(body);
                            }
                        }
                    });
                } else {
                    deliverFailure(listener, response.code(), body);
                }
                // Closing the response releases its connection for reuse.
                response.close();
            }
        });
    }

    private static Request buildRequest(OKHttpOptions options) {
        Map<String, Object> params = options.getParams();
        // POST puts each param in a form body; every other method puts them in the query. Values
        // are turned into text with String.valueOf, so a null value becomes the text "null".
        if (options.getMethod() == OKHttpOptions.METHOD_POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return new Request.Builder().url(options.getUrl()).post(form.build()).build();
        }
        HttpUrl parsed = HttpUrl.get(options.getUrl());
        HttpUrl.Builder url = parsed.newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return new Request.Builder().url(url.build()).get().build();
    }

    /**
     * Failures from building, I/O or status all reach the listener on the main thread. A null
     * listener is ignored.
     */
    private static void deliverFailure(final OKHttpStatusListener listener, final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed(code, message);
                }
            }
        });
    }
}
