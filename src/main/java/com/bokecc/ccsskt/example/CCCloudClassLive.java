/*
 * Runs the same student entry flow as CCApplication, as a separate singleton. toCCCloudClassLive
 * shows a progress dialog, gotoRoom checks the input and logs in, and join saves the warm-up video
 * address and opens StudentActivity. It reuses CCApplication.init for SDK and audio setup and
 * reads the static CCApplication.isConnect and CCApplication.mAreaCode. Their values when join
 * runs decide the area code and whether the page opens. Here the dialog is created before
 * validation, so the empty-input branch closes it itself.
 */
package com.bokecc.ccsskt.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import base.ProgressDialog;

import com.bokecc.ccsskt.example.activity.StudentActivity;
import com.bokecc.ccsskt.example.interact.InteractSessionManager;
import com.bokecc.ccsskt.example.util.SPUtil;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.greenrobot.eventbus.EventBus;

public class CCCloudClassLive {
    private ProgressDialog dialog;
    private volatile boolean isJoin = false;
    private volatile boolean isJump = false;

    public static CCCloudClassLive instance;

    private static final String KEY_APP_PLAY_URL = "app_playurl";

    private CCCloudClassLive() {

    }

    /**
     * Created once under the class lock, and the context goes to CCApplication.init only on that
     * first call. Unlike CCApplication, this class keeps no client; toCCCloudClassLive fetches one
     * on each call.
     */
    public static CCCloudClassLive getSingleton(Context context) {
        if (null == instance) {
            synchronized (CCCloudClassLive.class) {
                if (null == instance) {
                    instance = new CCCloudClassLive();
                    CCApplication.init(context);
                    EventBus eventBus = EventBus.getDefault();
                    InteractSessionManager.getInstance().setEventBus(eventBus);
                }
            }
        }
        return instance;
    }

    /**
     * 进入互动课堂
     * @param activity 上下文
     * @param userId 用户user_id
     * @param roomId 用户roomId
     * @param nickName 用户昵称
     * @param code 直播码
     */
    public void toCCCloudClassLive(Activity activity, String userId, String roomId, String nickName, String code) {
        // The login callbacks dismiss this dialog, so it is set before login starts.
        dialog = new ProgressDialog(activity);
        dialog.show();
        // The code argument is passed on as the login password.
        gotoRoom(CCAtlasClient.getInstance(), activity, userId, roomId, nickName, code);
    }

    private void gotoRoom(final CCAtlasClient mCCAtlasClient, final Activity activity, final String userid, final String roomid,
                          final String nickName, final String password) {

        // An empty nickname or code closes the dialog that is already shown and shows a toast, and
        // no login starts.
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(password)) {
            dialog.dismiss();
            Toast.makeText(activity, "缺少登录信息", Toast.LENGTH_SHORT).show();
            return;
        }
        isJoin = false;
        isJump = false;
        mCCAtlasClient.login(roomid, userid, 1, nickName, password,
                new CCAtlasCallBack<String>() {
                    @Override
                    public void onSuccess(String token) {
                        // The key format is the same as in CCApplication, for example
                        // "r1&u1&1-name", so both entry points save the nickname under one key.
                        SPUtil.getIntsance().put(roomid + "&" + userid + "&1-name", nickName);
                        join(token, userid, mCCAtlasClient, activity);
                    }

                    @Override
                    public void onFailure(final int code, final String msg) {
                        dialog.dismiss();
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        // 登录失败情况，建议开发者进行重新登录的操作
                    }
                });
    }

    private void join(String token, String userid, final CCAtlasClient client, final Activity activity) {
        // The area code comes from the static CCApplication field, which both entry points share.
        client.join(token, userid, CCApplication.mAreaCode, new CCAtlasCallBack<CCInteractBean>() {
            @Override
            public void onSuccess(CCInteractBean bean) {
                // 加入成功，保存暖场视频地址，连接就绪时进入学生端页面
                synchronized (CCCloudClassLive.class) {
                    // The lock here is CCCloudClassLive.class, not the CCApplication.class lock
                    // used by CCApplication.join, so the two do not exclude each other.
                    SPUtil.getIntsance().put(KEY_APP_PLAY_URL, bean.getWarmVideoUrl());
                    isJoin = true;
                    // The dialog is closed and StudentActivity started only when isConnect is
                    // already true; otherwise the dialog stays shown.
                    if (CCApplication.isConnect) {
                        dialog.dismiss();
                        isJump = true;
                        Intent intent = new Intent(activity, StudentActivity.class);
                        activity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {
                // 加入失败，请重连或重新加入
                dialog.dismiss();
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    public static <T> T json2Bean(String jsonStr, Class<T> tClass) {
        try {
            // Returns null on any parse exception after printing it.
            return getGson().fromJson(jsonStr, tClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        return gsonBuilder.create();
    }
}
