package com.dravadex.yunduoketang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.interceptor.TokenOutTimeInterceptor;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * 应用入口：初始化网络、数据库、依赖注入和点播服务，并记录打开的页面
 */
public class YunApplation extends Application {

    public static Context context;

    /**
     * 移动网络下载的提示本次运行只弹一次
     */
    public static boolean downloadHint;

    /**
     * 微信开放平台的 appId，绑定微信时由服务端配置给出
     */
    public static String appId;

    /**
     * 微信支付、登录结果的接收者，发起请求的页面在调起微信前设置
     */
    public static IWXAPIEventHandler eventHandler;

    private static YunApplation instance;

    /**
     * Open activities, oldest first; the last one is the current page.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    @Inject
    DaoSession mDaoSession;

    private AppComponent mAppComponent;

    private DRMServer drmServer;

    private int drmServerPort;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        Utils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        registerActivityLifecycleCallbacks(new ActivityTracker());
        initOkGo();
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        mAppComponent.inject(this);
        startDRMServer();
        initVideoDownload();
    }

    /**
     * Every request goes through the token check: an expired token is renewed and the request sent
     * again, a login elsewhere or a disabled account logs the user out.
     */
    private void initOkGo() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenOutTimeInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        OkGo.getInstance().setOkHttpClient(client);
    }

    /**
     * The CC and Polyv downloaders fetch a video's file from the API's host; the CC player fetches a
     * video's questions and exercises there.
     */
    public void initVideoDownload() {
        Downloader.setVideoUrlFormat(UrlList.ROOT_URL + "video/cc/%1$s?definition=%2$d");
        DWIjkMediaPlayer.setPlayInfoUrlFormat(UrlList.ROOT_URL + "video/interactions/%1$s");
        PolyvDownloaderManager.setVideoUrlFormat(UrlList.ROOT_URL + "video/polyv/%1$s?bitrate=%2$d&fileType=%3$d");
    }

    /**
     * 启动 CC 点播的本地 DRM 服务，播放器经它的端口取加密视频
     */
    private void startDRMServer() {
        if (drmServer == null) {
            drmServer = new DRMServer();
        }
        drmServer.start();
        drmServerPort = drmServer.getPort();
    }

    public void stopDRMServer() {
        if (drmServer != null) {
            drmServer.stop();
        }
    }

    public DRMServer getDRMServer() {
        return drmServer;
    }

    public int getDrmServerPort() {
        return drmServerPort;
    }

    public static YunApplation getYunApplation() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public DaoSession getMDaoSession() {
        return mDaoSession;
    }

    /**
     * Whether the user centre shows the row titled by this string; this app shows every row.
     */
    public static boolean isNeedItem(int itemName) {
        return true;
    }

    /**
     * The page in front, or null when none is open.
     */
    public static Activity getCurrentActivity() {
        synchronized (ACTIVITIES) {
            return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
        }
    }

    /**
     * The open main page (the latest one), or null when it is not open.
     */
    public static MainActivity getMaiActivity() {
        synchronized (ACTIVITIES) {
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                if (ACTIVITIES.get(i) instanceof MainActivity) {
                    return (MainActivity) ACTIVITIES.get(i);
                }
            }
            return null;
        }
    }

    /**
     * Closes every open page but the main page.
     */
    public static void popAllActivityExceptMain() {
        List<Activity> others = new ArrayList<>();
        synchronized (ACTIVITIES) {
            for (Activity activity : ACTIVITIES) {
                if (!(activity instanceof MainActivity)) {
                    others.add(activity);
                }
            }
        }
        for (Activity activity : others) {
            activity.finish();
        }
    }

    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (ACTIVITIES) {
                ACTIVITIES.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ACTIVITIES) {
                ACTIVITIES.remove(activity);
            }
        }
    }
}
