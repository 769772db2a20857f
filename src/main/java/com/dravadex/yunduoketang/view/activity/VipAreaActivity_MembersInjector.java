/*
 * Fills the DaoSession and NetManager fields of a VipAreaActivity from two providers kept since
 * construction. On each injectMembers call it asks every provider for a value with get(),
 * DaoSession first, and passes that value to a static setter that can also be used alone.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipAreaActivity_MembersInjector implements MembersInjector<VipAreaActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public VipAreaActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<VipAreaActivity> create(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new VipAreaActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(VipAreaActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * Works only because VipAreaActivity.mDaoSession and mNetManager are package-private and in this
   * same package.
   */
  public static void injectMDaoSession(VipAreaActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(VipAreaActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
