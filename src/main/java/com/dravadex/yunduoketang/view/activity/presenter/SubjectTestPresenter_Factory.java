/*
 * Dagger factory for SubjectTestPresenter, holding providers for the SubjectTestActivity, the
 * DaoSession and the NetManager and passing their values to the presenter constructor in that
 * order. create wraps the providers in a factory, get asks each provider once per call and builds
 * a new presenter, and newInstance builds one directly from values.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.SubjectTestActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectTestPresenter_Factory implements Factory<SubjectTestPresenter> {

    private final Provider<SubjectTestActivity> subjectPaperTypeActivityProvider;

    private final Provider<DaoSession> daoSessionProvider;

    private final Provider<NetManager> netManagerProvider;

    public SubjectTestPresenter_Factory(Provider<SubjectTestActivity> subjectPaperTypeActivityProvider, Provider<DaoSession> daoSessionProvider, Provider<NetManager> netManagerProvider) {
        this.subjectPaperTypeActivityProvider = subjectPaperTypeActivityProvider;
        this.daoSessionProvider = daoSessionProvider;
        this.netManagerProvider = netManagerProvider;
    }

    @Override
    public SubjectTestPresenter get() {
        // The order activity, DaoSession, NetManager here matches both create's parameters and the
        // presenter constructor.
        return new SubjectTestPresenter(subjectPaperTypeActivityProvider.get(), daoSessionProvider.get(), netManagerProvider.get());
    }

    public static SubjectTestPresenter_Factory create(Provider<SubjectTestActivity> subjectPaperTypeActivityProvider , Provider<DaoSession> daoSessionProvider,Provider<NetManager> netManagerProvider) {
        return new SubjectTestPresenter_Factory(subjectPaperTypeActivityProvider, daoSessionProvider,netManagerProvider);
    }

    public static SubjectTestPresenter newInstance(SubjectTestActivity subjectPaperTypeActivity , DaoSession daoSession,NetManager netManager) {
        return new SubjectTestPresenter(subjectPaperTypeActivity, daoSession,netManager);
    }
}
