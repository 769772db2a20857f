/*
 * An OkHttp interceptor that lets each request proceed, then checks the response body of any host
 * not matched by isGreenUrl for a session-ending flag. The text from getResponseData is parsed as
 * BaseYunduoApi. Flag -2 or 20 makes the registered main activity show its exit dialog on the UI
 * thread, with argument 0 or 1 respectively. Whatever the check finds, the response returned is
 * the one obtained from the chain.
 */
package com.dravadex.yunduoketang.net.interceptor;

import com.google.gson.reflect.TypeToken;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetLogInterceptor extends BaseInterceptor {
    public static final String TAG = "NetLogInterceptor.java";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Hosts for which isGreenUrl is true skip the body check, and their response is returned
        // as is.
        if (isGreenUrl(request.url().host())) {

        } else {
            String responseData = getResponseData(response);
            checkTokenValided(responseData);
        }
        return response;
    }

    /**
     * Does nothing for empty text or for text that fails to parse, because the exception is
     * swallowed and the null result returns early.
     */
    private void checkTokenValided(String responseData) {
        if (CheckUtil.isNotEmpty(responseData)) {
            BaseYunduoApi baseYunduoApi = null;
            try {
                baseYunduoApi = JsonUtil.json2Bean(responseData,
                        new TypeToken<BaseYunduoApi>() {
                        });
            } catch (Exception e) {

            }
            if (CheckUtil.isEmpty(baseYunduoApi)) {
                return;
            }
            if (baseYunduoApi.getFlag() == -2) {
                // A local copy is taken, so the Runnable uses the activity read here.
                final MainActivity mainActivity = YunApplation.getMaiActivity();
                // When no main activity is registered, the flag is dropped silently and no dialog
                // appears.
                if (CheckUtil.isNotEmpty(mainActivity)) {
                    // Dialogs must be shown on the Android main thread, while the interceptor runs
                    // on the thread executing the call.
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.showExitDialog(0);
                        }
                    });
                }
            } else if (baseYunduoApi.getFlag() == 20) {
                final MainActivity mainActivity = YunApplation.getMaiActivity();
                if (CheckUtil.isNotEmpty(mainActivity)) {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.showExitDialog(1);
                        }
                    });
                }

            }

        }
    }

    ConfirmDialog exitDialog;
}
