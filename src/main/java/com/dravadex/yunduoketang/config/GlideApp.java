/*
 * Four static overloads forward to the matching Glide.with. The overload chosen decides whose
 * lifecycle the returned RequestManager follows.
 */
package com.dravadex.yunduoketang.config;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide 的入口（与注解处理器生成的 GlideApp 同名），请求交给 Glide 本身：
 * 调用方只用到 RequestManager 和 RequestBuilder 的方法
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * With an application context, requests follow the application's lifecycle and are not cleared
     * when a screen goes away.
     */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
