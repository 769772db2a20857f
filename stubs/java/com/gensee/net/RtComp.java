// Stand-in for the Gensee SDK: checks the entry parameters of a room and turns them into the parameter string RtSdk takes.
package com.gensee.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.InitParam;

import org.json.JSONException;
import org.json.JSONObject;

public class RtComp {
    public static final int ERR_DOMAIN = -100;
    public static final int ERR_SERVICE_TYPE = -106;
    public static final int ERR_PARAM = -107;

    public interface Callback {
        void onInited(String rtParam);

        void onErr(int errCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Callback callback;

    public RtComp(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Checks only that domain, service type and number are set, and packs these, user id and nick
     * name into JSON locally, ignoring the passwords; the SDK asks the room's server instead.
     */
    public void initWithGensee(InitParam param) {
        final int error;
        String rtParam = null;
        if (TextUtils.isEmpty(param.getDomain())) {
            error = ERR_DOMAIN;
        } else if (param.getServiceType() == null) {
            error = ERR_SERVICE_TYPE;
        } else if (TextUtils.isEmpty(param.getNumber())) {
            error = ERR_PARAM;
        } else {
            error = 0;
            try {
                rtParam = new JSONObject()
                        .put("domain", param.getDomain())
                        .put("number", param.getNumber())
                        .put("serviceType", param.getServiceType().name())
                        .put("userId", param.getUserId())
                        .put("nickName", param.getNickName())
                        .toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        final String result = rtParam;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    callback.onErr(error);
                } else {
                    callback.onInited(result);
                }
            }
        });
    }
}
