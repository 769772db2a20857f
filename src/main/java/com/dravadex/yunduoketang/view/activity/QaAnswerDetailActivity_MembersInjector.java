/*
 * Dagger field injector for QaAnswerDetailActivity: injectMembers takes one instance from each
 * provider and passes it to the matching static setter, which writes the field directly. The
 * setters can also be called separately, for example when only one field needs replacing.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets QaAnswerDetailActivity's mDaoSession and mNetManager from their providers. The fields must
 * be reachable from this package.
 */
public final class QaAnswerDetailActivity_MembersInjector implements MembersInjector<QaAnswerDetailActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public QaAnswerDetailActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<QaAnswerDetailActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new QaAnswerDetailActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  /**
   * Each provider is asked on every injection, so whether the DaoSession and NetManager are shared
   * across activities depends on how they are bound; the two fields are set in declaration order.
   */
  @Override
  public void injectMembers(QaAnswerDetailActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(QaAnswerDetailActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(QaAnswerDetailActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
