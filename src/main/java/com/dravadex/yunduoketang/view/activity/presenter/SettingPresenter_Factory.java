/*
 * Dagger factory that builds SettingPresenter from providers of NetManager and DaoSession, passing
 * them in the constructor's order.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {

    private final Provider<NetManager> netManagerProvider;
    private final Provider<DaoSession> daoSessionProvider;

    public SettingPresenter_Factory(Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
        this.netManagerProvider = netManagerProvider;
        this.daoSessionProvider = daoSessionProvider;
    }

    @Override
    public SettingPresenter get() {
        return new SettingPresenter(netManagerProvider.get(),daoSessionProvider.get());
    }

    public static SettingPresenter_Factory create(Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
        return new SettingPresenter_Factory(netManagerProvider, daoSessionProvider);
    }

    /**
     * Builds a presenter from ready values, bypassing the providers.
     */
    public static SettingPresenter newInstance(NetManager netManager, DaoSession daoSession) {
        return new SettingPresenter(netManager, daoSession);
    }
}
