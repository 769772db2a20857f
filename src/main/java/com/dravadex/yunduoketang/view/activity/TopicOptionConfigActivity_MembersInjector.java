/*
 * Fills the DaoSession and NetManager fields of a TopicOptionConfigActivity from two providers
 * kept since construction. injectMembers calls get() on each provider every time it runs,
 * DaoSession first and then NetManager, and passes each value to a static setter. The static
 * setters can also be called alone to assign a value directly.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicOptionConfigActivity_MembersInjector implements MembersInjector<TopicOptionConfigActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public TopicOptionConfigActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<TopicOptionConfigActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new TopicOptionConfigActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(TopicOptionConfigActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * Assigns the field directly, so TopicOptionConfigActivity.mDaoSession and mNetManager must not
   * be private.
   */
  public static void injectMDaoSession(TopicOptionConfigActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(TopicOptionConfigActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
