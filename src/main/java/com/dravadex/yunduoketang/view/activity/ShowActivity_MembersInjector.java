/*
 * Assigns ShowActivity's mNetManager and mDaoSession fields from the two Providers given at
 * construction. Each injectMembers call takes one fresh value from each provider, the network
 * manager first and then the DAO session. The static inject methods can also set either field
 * alone. Both fields must be visible from this package.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowActivity_MembersInjector implements MembersInjector<ShowActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public ShowActivity_MembersInjector(Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<ShowActivity> create(Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new ShowActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  /**
   * Each call asks the providers again, so whether the activity receives a shared or a new
   * instance depends on how each provider is scoped, not on this class.
   */
  @Override
  public void injectMembers(ShowActivity instance) {
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMNetManager(ShowActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(ShowActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
