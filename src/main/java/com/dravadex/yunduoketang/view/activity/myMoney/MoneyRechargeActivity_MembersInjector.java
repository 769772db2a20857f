/*
 * Fills the two @Inject fields of MoneyRechargeActivity. injectMembers reads each provider once
 * per call, DaoSession first and then NetManager, and assigns the values through static helpers
 * that write the fields directly. This works because neither field is private and this class
 * shares the activity's package.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoneyRechargeActivity_MembersInjector implements MembersInjector<MoneyRechargeActivity> {
    private final Provider<DaoSession> mDaoSessionProvider;

    private final Provider<NetManager> mNetManagerProvider;

    public MoneyRechargeActivity_MembersInjector(
            Provider<DaoSession> mDaoSessionProvider,
            Provider<NetManager> mNetManagerProvider) {
        this.mDaoSessionProvider = mDaoSessionProvider;
        this.mNetManagerProvider = mNetManagerProvider;
    }

    public static MembersInjector<MoneyRechargeActivity> create(
            Provider<DaoSession> mDaoSessionProvider,
            Provider<NetManager> mNetManagerProvider) {
        return new MoneyRechargeActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
    }

    @Override
    public void injectMembers(MoneyRechargeActivity instance) {
        injectMDaoSession(instance, mDaoSessionProvider.get());
        injectMNetManager(instance, mNetManagerProvider.get());
    }

    /**
     * Can be used alone to set one field without touching the other; the instance is not checked
     * for null.
     */
    public static void injectMDaoSession(MoneyRechargeActivity instance, DaoSession mDaoSession) {
        instance.mDaoSession = mDaoSession;
    }

    public static void injectMNetManager(MoneyRechargeActivity instance, NetManager mNetManager) {
        instance.mNetManager = mNetManager;
    }
}
