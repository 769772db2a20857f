/*
 * Copies a DaoSession and a NetManager from two providers into an activity's injected fields,
 * either together through injectMembers or one at a time through the static helpers.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MeetMainTeacherTimeActivity's mDaoSession and mNetManager from their providers. The fields
 * must be reachable from this package.
 */
public final class MeetMainTeacherTimeActivity_MembersInjector implements MembersInjector<MeetMainTeacherTimeActivity> {
  /**
   * Asked once on every injectMembers call, so the provider's binding decides whether a new or a
   * shared instance is handed out.
   */
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MeetMainTeacherTimeActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MeetMainTeacherTimeActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new MeetMainTeacherTimeActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MeetMainTeacherTimeActivity instance) {
    // DaoSession is set before NetManager; each value is fetched from its provider just before it
    // is written.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(MeetMainTeacherTimeActivity instance, DaoSession mDaoSession) {
    // Writes straight into the package-visible field and stores whatever the caller passes.
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MeetMainTeacherTimeActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
