/*
 * Keeps a Context and a NetManager for home page data; both arrive through the @Inject
 * constructor, so the injector can build it.
 */
package com.dravadex.yunduoketang.data;

import android.content.Context;

import com.dravadex.yunduoketang.net.NetManager;

import javax.inject.Inject;

/**
 * 功能：首页数据
 */
public class HomePageManager {
    private Context mContext;
    private NetManager mNetManager;

    @Inject
    public HomePageManager(Context context, NetManager netManager) {
        mContext = context;
        mNetManager = netManager;
    }
}
