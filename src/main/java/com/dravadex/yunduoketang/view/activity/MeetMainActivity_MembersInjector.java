/*
 * Supplies MeetMainActivity's injected DaoSession and NetManager by implementing Dagger's
 * MembersInjector. The constructor stores one provider per field. injectMembers pulls a value from
 * each provider and writes it into the activity through the matching static setter.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetMainActivity_MembersInjector implements MembersInjector<MeetMainActivity>
{
    private final Provider<DaoSession> mDaoSessionProvider;
    private final Provider<NetManager> mNetManagerProvider;

    public MeetMainActivity_MembersInjector(
            Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
        this.mDaoSessionProvider = mDaoSessionProvider;
        this.mNetManagerProvider = mNetManagerProvider;
    }

    public static MembersInjector<MeetMainActivity> create(
            Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
        return new MeetMainActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
    }

    @Override
    public void injectMembers(MeetMainActivity instance) {
        // Both providers are asked on every call; sharing of instances across activities is
        // decided by the providers' scope.
        injectMDaoSession(instance, mDaoSessionProvider.get());
        injectMNetManager(instance, mNetManagerProvider.get());
    }

    public static void injectMDaoSession(
            MeetMainActivity instance, DaoSession mDaoSession) {
        // A direct field write with no null check, which requires the activity field to be
        // non-private.
        instance.mDaoSession = mDaoSession;
    }

    public static void injectMNetManager(
            MeetMainActivity instance, NetManager mNetManager) {
        instance.mNetManager = mNetManager;
    }
}
