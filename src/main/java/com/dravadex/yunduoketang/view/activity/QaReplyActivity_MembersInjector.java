/*
 * Fills the Q&A reply activity's database session and network manager fields from two providers.
 * injectMembers asks each provider for one value per call, session first, and writes the fields
 * directly. The static inject methods set a single field from a value the caller already holds,
 * without going through a provider.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QaReplyActivity_MembersInjector
    implements MembersInjector<QaReplyActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public QaReplyActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<QaReplyActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new QaReplyActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(QaReplyActivity instance) {
    // Whatever the provider returns is stored as is, so a provider that yields a new instance
    // gives each activity its own.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(
      QaReplyActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(
      QaReplyActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
