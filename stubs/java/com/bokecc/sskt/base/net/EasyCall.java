// Stand-in for the CC small-class SDK: one HTTP request sent with okhttp, its answer read off the main thread and handed over on it.
package com.bokecc.sskt.base.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class EasyCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Call call;

    public EasyCall(Request request) {
        this.call = CLIENT.newCall(request);
    }

    public void enqueue(final EasyCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call okCall, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(EasyCall.this, e);
                    }
                });
            }

            @Override
            public void onResponse(Call okCall, Response response) throws IOException {
                ResponseBody body = response.body();
                final EasyResponse easyResponse = new EasyResponse(response.code(), body == null ? "" : body.string());
                response.close();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(EasyCall.this, easyResponse);
                    }
                });
            }
        });
    }

    public void cancel() {
        call.cancel();
    }
}
