/*
 * Dagger members injector for SubjectService. It holds providers for a DaoSession and a
 * NetManager. On injectMembers it takes one instance from each and assigns it to the service's
 * mDaoSession and mNetManager fields.
 */
package com.dravadex.yunduoketang.service;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectService_MembersInjector implements MembersInjector<SubjectService> {
    private final Provider<DaoSession> mDaoSessionProvider;
    private final Provider<NetManager> mNetManagerProvider;

    public SubjectService_MembersInjector(Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
        this.mDaoSessionProvider = mDaoSessionProvider;
        this.mNetManagerProvider = mNetManagerProvider;
    }

    public static MembersInjector<SubjectService> create(Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
        return new SubjectService_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
    }

    @Override
    public void injectMembers(SubjectService instance) {
        // Each call asks both providers again, so whether a service gets a shared or a fresh
        // instance depends on how those providers are bound.
        injectMDaoSession(instance, mDaoSessionProvider.get());
        injectMNetManager(instance, mNetManagerProvider.get());
    }

    /**
     * Static, so a caller can set the field directly with an instance it already holds, without
     * going through a provider.
     */
    public static void injectMDaoSession(SubjectService instance, DaoSession mDaoSession) {
        instance.mDaoSession = mDaoSession;
    }

    public static void injectMNetManager(SubjectService instance, NetManager mNetManager) {
        instance.mNetManager = mNetManager;
    }
}
