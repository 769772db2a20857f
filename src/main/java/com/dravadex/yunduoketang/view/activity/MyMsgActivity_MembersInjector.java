/*
 * Copies dependencies into a MyMsgActivity. It holds one Provider for DaoSession and one for
 * NetManager; injectMembers takes a value from each and assigns it straight to the activity's
 * fields. Because the static inject methods assign the fields directly, those fields cannot be
 * private.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMsgActivity_MembersInjector implements MembersInjector<MyMsgActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MyMsgActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MyMsgActivity> create(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new MyMsgActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MyMsgActivity instance) {
    // Every call draws a value from each provider, so what the activity receives depends on how
    // those providers are scoped.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(MyMsgActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MyMsgActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
