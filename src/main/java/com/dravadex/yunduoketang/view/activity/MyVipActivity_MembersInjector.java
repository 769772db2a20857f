/*
 * Assigns the two @Inject fields of MyVipActivity, mDaoSession and mNetManager, from providers
 * passed in at construction. injectMembers asks each provider for a value and sets the DaoSession
 * first. The static inject methods each set one field directly, which works because those fields
 * are package-visible and this class is in the same package.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyVipActivity_MembersInjector implements MembersInjector<MyVipActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MyVipActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MyVipActivity> create(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new MyVipActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MyVipActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * No null check is made, so whatever value is passed is stored as it is.
   */
  public static void injectMDaoSession(MyVipActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MyVipActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
