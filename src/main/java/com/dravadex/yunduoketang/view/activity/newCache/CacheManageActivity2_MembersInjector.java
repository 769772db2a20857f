/*
 * Sets CacheManageActivity2's mDaoSession and mNetManager fields from two providers held since
 * construction. injectMembers asks each provider once per call, so an instance gets whatever
 * objects the providers return at that moment. The static inject methods let each field be set on
 * its own with a value already in hand.
 */
package com.dravadex.yunduoketang.view.activity.newCache;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CacheManageActivity2_MembersInjector implements MembersInjector<CacheManageActivity2> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public CacheManageActivity2_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<CacheManageActivity2> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new CacheManageActivity2_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(CacheManageActivity2 instance) {
    // The session is assigned before the network manager; neither assignment checks for null.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(CacheManageActivity2 instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(CacheManageActivity2 instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
