/*
 * Holds app-wide static state for joining an interactive class as a student, and drives the entry
 * flow. getSingleton sets up the SDK, the audio manager and the event bus once. gotoRoom then logs
 * in through CCAtlasClient, and its success callback calls join. join saves the warm-up video
 * address and starts StudentActivity only if the static isConnect flag is already true. Static
 * fields such as isConnect and mAreaCode are public and are read by other classes. json2Bean and
 * getGson give Gson parsing that returns null instead of throwing.
 */
package com.bokecc.ccsskt.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.widget.Toast;

import base.ProgressDialog;

import com.bokecc.ccsskt.example.activity.StudentActivity;
import com.bokecc.ccsskt.example.interact.InteractSessionManager;
import com.bokecc.ccsskt.example.util.SPUtil;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.util.CCInteractSDK;
import com.bokecc.sskt.base.util.MyBroadcastReceiver;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class CCApplication {
    public static int sClassDirection;
    public static boolean isConnect;
    public static CopyOnWriteArrayList<String> remindStrings = new CopyOnWriteArrayList<>();
    public static String mFisrtCityName, mAreaCode;
    public static boolean updataState;
    public static int mNamedCount;
    public static long mNamedTimeEnd;
    public static int mNamedTotalCount;
    public static int isSpeakStatus = 0;

    private ProgressDialog dialog;
    private int mCount;
    private int mActivityCount = 0;
    private volatile boolean isJoin = false;
    private volatile boolean isJump = false;

    public static CCApplication instance;
    private static CCAtlasClient mCCAtlasClient;
    public static Context mContext;
    public static AudioManager audioManager;
    private static final String TAG = "CCApp";
    public static int mAppStatus = -1;

    private static final String KEY_APP_PLAY_URL = "app_playurl";

    private CCApplication() {

    }

    /**
     * Only the first context that is not null is kept in mContext. Every call still reruns the SDK
     * init and the audio receiver setup with that stored context.
     */
    public static void init(Context context) {
        if (mContext == null) {
            mContext = context;
        }

        CCInteractSDK.init(mContext, true);
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        MyBroadcastReceiver.getInstance().initial(mContext, audioManager);
    }

    /**
     * Double-checked locking creates the instance once. The context argument is used only on that
     * first creation, and later calls ignore it.
     */
    public static CCApplication getSingleton(Context context) {
        if (null == instance) {
            synchronized (CCApplication.class) {
                if (null == instance) {
                    instance = new CCApplication();
                    init(context);
                    EventBus eventBus = EventBus.getDefault();
                    InteractSessionManager.getInstance().setEventBus(eventBus);
                    // Stored for gotoRoom, which calls login on it, so getSingleton has to run
                    // before gotoRoom.
                    mCCAtlasClient = CCAtlasClient.getInstance();
                }
            }
        }
        return instance;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Prefixes the package versionName with "v", so "2.1" gives "v2.1". Any exception, including
     * one from a null mContext before init, falls back to "v1.0.0".
     */
    public static String getVersion() {
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            String version = info.versionName;
            return "v" + version;
        } catch (Exception e) {
            return "v1.0.0";
        }
    }

    public void gotoRoom(final Activity activity, final String userid, final String roomid,
            final String nickName, final String password) {
        // Both nickname and password must be non-empty. Otherwise a toast is shown, and neither
        // the dialog nor the login starts.
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(password)) {
            Toast.makeText(activity, "缺少登录信息", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.show();
        // Both flags start false for each attempt, and join sets them when it succeeds.
        isJoin = false;
        isJump = false;
        mCCAtlasClient.login(roomid, userid, 1, nickName, password,
                new CCAtlasCallBack<String>() {
                    @Override
                    public void onSuccess(String token) {
                        // The nickname is saved under a key built from room and user before the
                        // token is used to join; room "r1" and user "u1" give "r1&u1&1-name".
                        SPUtil.getIntsance().put(roomid + "&" + userid + "&1-name", nickName);
                        join(token, userid, mCCAtlasClient, activity);
                    }

                    @Override
                    public void onFailure(final int code, final String msg) {
                        // Closes the dialog created for this attempt and shows the message passed
                        // to the callback.
                        dialog.dismiss();
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        // 登录失败情况，建议开发者进行重新登录的操作
                    }
                });
    }

    private void join(String token, String userid, final CCAtlasClient client, final Activity activity) {
        client.join(token, userid, mAreaCode, new CCAtlasCallBack<CCInteractBean>() {
            @Override
            public void onSuccess(CCInteractBean bean) {
                // 加入成功，保存暖场视频地址，连接就绪时进入学生端页面
                synchronized (CCApplication.class) {
                    // The class lock keeps the save, the isJoin update and the isConnect check
                    // together with any other code locking CCApplication.class.
                    SPUtil.getIntsance().put(KEY_APP_PLAY_URL, bean.getWarmVideoUrl());
                    isJoin = true;
                    // If isConnect is false at this moment, the dialog stays shown and this
                    // callback starts no page.
                    if (isConnect) {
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




    /**
     * json字符串转换成java对象，解析失败时返回null
     */
    public static <T> T json2Bean(String jsonStr, Class<T> tClass) {
        // Any parse exception is printed and null is returned, so callers must check for null.
        try {
            return getGson().fromJson(jsonStr, tClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new default Gson with no custom settings is built on each call.
     */
    public static Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        return gsonBuilder.create();
    }
}
