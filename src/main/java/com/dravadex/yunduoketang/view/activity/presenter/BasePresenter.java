package com.dravadex.yunduoketang.view.activity.presenter;

import android.app.Activity;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.ToastUtil;

/**
 * Base of the presenters of a screen: holds the network manager, the database session and the
 * screen's activity that the presenter's requests work with.
 */
public class BasePresenter {
    protected NetManager mNetManager;
    protected DaoSession mDaoSession;
    protected Activity context;

    public BasePresenter(NetManager netManager, DaoSession daoSession, Activity context) {
        this.mNetManager = netManager;
        this.mDaoSession = daoSession;
        this.context = context;
    }

    /**
     * Shows the message unless the screen is already closing.
     */
    protected void notice(String message) {
        if (!context.isFinishing()) {
            ToastUtil.showStringToast(context, message);
        }
    }

    /**
     * Tells that a request failed on the network.
     */
    protected void notice() {
        notice(context.getString(R.string.network_error));
    }
}
