/*
 * Sets the two injected fields of a CourseSearchActivity from providers. create builds an injector
 * that holds both providers, and injectMembers asks each provider for a value and writes it
 * through the static setters.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseSearchActivity_MembersInjector implements MembersInjector<CourseSearchActivity> {
    private final Provider<DaoSession> mDaoSessionProvider;

    private final Provider<NetManager> mNetManagerProvider;

    public CourseSearchActivity_MembersInjector(
            Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
        this.mDaoSessionProvider = mDaoSessionProvider;
        this.mNetManagerProvider = mNetManagerProvider;
    }

    public static MembersInjector<CourseSearchActivity> create(
            Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
        return new CourseSearchActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
    }

    @Override
    public void injectMembers(CourseSearchActivity instance) {
        // Each call takes a value from its provider, so whether instances are shared depends on
        // that provider's scope.
        injectMDaoSession(instance, mDaoSessionProvider.get());
        injectMNetManager(instance, mNetManagerProvider.get());
    }

    public static void injectMDaoSession(CourseSearchActivity instance, DaoSession mDaoSession) {
        // Writes the field directly, which requires mDaoSession and mNetManager to stay
        // non-private.
        instance.mDaoSession = mDaoSession;
    }

    public static void injectMNetManager(CourseSearchActivity instance, NetManager mNetManager) {
        instance.mNetManager = mNetManager;
    }
}
