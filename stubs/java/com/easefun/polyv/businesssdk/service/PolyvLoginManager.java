// Stand-in for the Polyv live SDK: checks that a login names its account, user and channel, and tells the kind of a playback video.
package com.easefun.polyv.businesssdk.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain;
import com.easefun.polyv.businesssdk.model.video.PolyvPlayBackVO;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;

public class PolyvLoginManager {
    public static final int CODE_PARAMETER_ERROR = 400;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void checkLoginToken(String userId, String appSecret, String appId, String channelId, String vid,
                                       final PolyvrResponseCallback<PolyvChatDomain> callback) {
        // This stub checks only that appId, userId and channelId are non-empty, and it ignores
        // appSecret and vid. The SDK verifies the login with Polyv's server.
        final String missing = TextUtils.isEmpty(appId) ? "appId"
                : TextUtils.isEmpty(userId) ? "userId"
                : TextUtils.isEmpty(channelId) ? "channelId" : null;
        final PolyvChatDomain chatDomain = new PolyvChatDomain(channelId);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (missing != null) {
                    callback.onFailure(new PolyvResponseBean<PolyvChatDomain>(CODE_PARAMETER_ERROR, missing + "为空", null));
                } else {
                    callback.onSuccess(chatDomain);
                }
            }
        });
    }

    /** Every playback video of the stand-in is an uploaded one (live type 0). */
    public static void getPlayBackType(final String vid, final PolyvrResponseCallback<PolyvPlayBackVO> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(vid)) {
                    callback.onFailure(new PolyvResponseBean<PolyvPlayBackVO>(CODE_PARAMETER_ERROR, "vid为空", null));
                } else {
                    callback.onSuccess(new PolyvPlayBackVO(0));
                }
            }
        });
    }
}
