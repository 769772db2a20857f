/*
 * Dagger members injector for TopicActivity that stores providers for NetManager and DaoSession.
 * When injectMembers runs, it requests one value from each and writes it into the activity's
 * mNetManager and mDaoSession fields. The static create method builds the injector, and the two
 * single-field inject methods let callers set one field without the other.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicActivity_MembersInjector implements MembersInjector<TopicActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public TopicActivity_MembersInjector(Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<TopicActivity> create(Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new TopicActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(TopicActivity instance) {
    // The network manager is set before the session, so a provider that throws stops injection
    // before the second field is written.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMNetManager(TopicActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(TopicActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
