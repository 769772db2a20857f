/*
 * Fills the Q&A list activity's database session and network manager fields from two providers.
 * injectMembers asks each provider for one value per call, session first, and writes the fields
 * directly. The static inject methods set a single field from a value the caller already holds,
 * without going through a provider.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QaListActivity_MembersInjector
    implements MembersInjector<QaListActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public QaListActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<QaListActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new QaListActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(QaListActivity instance) {
    // Whatever the provider returns is stored as is, so a provider that yields a new instance
    // gives each activity its own.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(
      QaListActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(
      QaListActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
