/*
 * Copies a database session and a network manager into the activity. injectMembers asks each
 * provider for one value per call and hands it to the matching static setter. The static setters
 * take ready values, so a subclass's own injector can call them without going through the
 * providers.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SubjectPaperTypeBaseActivity's mDaoSession and mNetManager from their providers. The fields
 * must be reachable from this package.
 */
public final class SubjectPaperTypeBaseActivity_MembersInjector implements MembersInjector<SubjectPaperTypeBaseActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public SubjectPaperTypeBaseActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<SubjectPaperTypeBaseActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    // Same as the constructor; it keeps the two providers for every later injectMembers call.
    return new SubjectPaperTypeBaseActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(SubjectPaperTypeBaseActivity instance) {
    // Each injection calls get() again, so whether activities share one session depends on how the
    // provider is bound.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(SubjectPaperTypeBaseActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(SubjectPaperTypeBaseActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
