/*
 * An OkHttp interceptor that retries a POST once after refreshing an expired token. For hosts not
 * matched by isGreenUrl, the response body is read. If checkTokenOutTime sees flag 100 and obtains
 * a new token, the original JSON request body is re-read, its "token" field is set from Setting,
 * and the response from NetManager.getDataAgain is returned in place of the original. Otherwise
 * the body is checked for flags -2 and 20, which make the main activity show its exit dialog.
 */
package com.dravadex.yunduoketang.net.interceptor;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MainActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class TokenOutTimeInterceptor extends BaseInterceptor {
    public static final String TAG = "TokenOutTimeInterceptor.java";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (isGreenUrl(request.url().host())) {

        } else {
            String responseData = getResponseData(response);
            // checkTokenOutTime saves the fresh token into Setting before returning true, so the
            // read of Setting below must come after it.
            if (checkTokenOutTime(request.method(), responseData)) {
                // OkHttp requires a body for POST, and only a POST can reach this branch, so
                // requestBody is not null here.
                RequestBody requestBody = request.body();
                // The body is copied into an Okio buffer and read as UTF-8 text so it can be
                // parsed as a JSON object and edited.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                String requestData = buffer.readUtf8();
                JsonObject jsonObject = JsonUtil.json2Bean(requestData, new TypeToken<JsonObject>() {
                });
                // addProperty replaces any existing "token" value, so the retried request carries
                // the new token rather than the expired one.
                jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
                response = NetManager.getDataAgain(request.url().toString(), jsonObject);
            } else {
                checkTokenValided(responseData);
            }
        }

        return response;
    }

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
                final MainActivity mainActivity = YunApplation.getMaiActivity();
                if (CheckUtil.isNotEmpty(mainActivity)) {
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

    /**
     * Returns true only for a POST whose response parses with flag 100 and whose token refresh
     * answers flag 0. Every other case yields false and keeps the original response, including any
     * exception from parsing or from the network. For example, a GET answered with flag 100 gets
     * no refresh and falls to checkTokenValided, which ignores flag 100.
     */
    private boolean checkTokenOutTime(String method, String data) {
        try {
            if (!"POST".equalsIgnoreCase(method)) {
                return false;
            }
            if (!CheckUtil.isNotEmpty(data)) {
                return false;
            }
            BaseYunduoApi baseYunduoApi;
            try {
                baseYunduoApi = JsonUtil.json2Bean(data, new TypeToken<BaseYunduoApi>() {
                });
            } catch (Exception e) {
                baseYunduoApi = null;
            }
            if (CheckUtil.isEmpty(baseYunduoApi)) {
                return false;
            }
            // flag 100: token expired, fetch a new one synchronously
            if (baseYunduoApi.getFlag() == 100) {
                // The refresh call is synchronous and blocks the thread already running this
                // interceptor until the token arrives.
                Response response = NetManager.getSyncUserToken();
                String str = response.body().string();
                YunduoApiResult<String> token = JsonUtil.json2Bean(str, new TypeToken<YunduoApiResult<String>>() {
                });
                // A non-zero flag leaves the stored token unchanged and falls through to false.
                if (token.getFlag() == 0) {
                    Setting.getInstance(YunApplation.context).setToken(token.getData());
                    return true;
                }
            }
        } catch (Exception e) {
        }


        return false;
    }


}
