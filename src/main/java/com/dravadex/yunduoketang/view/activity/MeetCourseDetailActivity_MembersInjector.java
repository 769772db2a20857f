/*
 * Fills the two injected fields of a MeetCourseDetailActivity, the DaoSession and the NetManager,
 * through Dagger's MembersInjector contract. The providers are held from construction.
 * injectMembers asks each provider for a value on every call and passes it to a static setter that
 * writes the activity field directly. The static setters can also be called on their own with a
 * value already in hand.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetCourseDetailActivity_MembersInjector implements MembersInjector<MeetCourseDetailActivity>
{
    private final Provider<DaoSession> mDaoSessionProvider;
    private final Provider<NetManager> mNetManagerProvider;

    public MeetCourseDetailActivity_MembersInjector(
            Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
        this.mDaoSessionProvider = mDaoSessionProvider;
        this.mNetManagerProvider = mNetManagerProvider;
    }

    public static MembersInjector<MeetCourseDetailActivity> create(
            Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
        return new MeetCourseDetailActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
    }

    @Override
    public void injectMembers(MeetCourseDetailActivity instance) {
        // Providers are queried on each call, so whether two activities receive the same
        // DaoSession depends on how the provider is scoped, not on this class.
        injectMDaoSession(instance, mDaoSessionProvider.get());
        injectMNetManager(instance, mNetManagerProvider.get());
    }

    public static void injectMDaoSession(
            MeetCourseDetailActivity instance, DaoSession mDaoSession) {
        // Assigns straight to the field with no null check, which is why the activity field cannot
        // be private.
        instance.mDaoSession = mDaoSession;
    }

    public static void injectMNetManager(
            MeetCourseDetailActivity instance, NetManager mNetManager) {
        instance.mNetManager = mNetManager;
    }
}
