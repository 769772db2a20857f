/*
 * Dagger's injector for SubjectListBaseActivity. injectMembers takes one DaoSession and one
 * NetManager from the providers given at construction and writes them into the activity through
 * the two static setters.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SubjectListBaseActivity's mDaoSession and mNetManager from their providers. The fields must
 * be reachable from this package.
 */
public final class SubjectListBaseActivity_MembersInjector implements MembersInjector<SubjectListBaseActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public SubjectListBaseActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<SubjectListBaseActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new SubjectListBaseActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(SubjectListBaseActivity instance) {
    // The providers are asked again on each call; whether the same instances come back depends on
    // how the component scopes them.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * The setters are static so that other code can set a single field without creating an injector.
   */
  public static void injectMDaoSession(SubjectListBaseActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(SubjectListBaseActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
