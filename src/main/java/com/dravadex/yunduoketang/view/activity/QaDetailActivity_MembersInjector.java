/*
 * Dagger field injector for QaDetailActivity: injectMembers takes one instance from each provider
 * and passes it to the matching static setter, which writes the field directly. The setters can
 * also be used one at a time to set a single field.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets QaDetailActivity's mDaoSession and mNetManager from their providers. The fields must be
 * reachable from this package.
 */
public final class QaDetailActivity_MembersInjector implements MembersInjector<QaDetailActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public QaDetailActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<QaDetailActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new QaDetailActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  /**
   * Each provider is asked on every injection, so sharing of the DaoSession and NetManager depends
   * on how they are bound; the fields are set in declaration order.
   */
  @Override
  public void injectMembers(QaDetailActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(QaDetailActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(QaDetailActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
