/*
 * Copies a DaoSession and a NetManager from two providers into the activity's injected fields,
 * either both through injectMembers or one by one through the static helpers.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MeetMainTimeTeacherActivity's mDaoSession and mNetManager from their providers. The fields
 * must be reachable from this package.
 */
public final class MeetMainTimeTeacherActivity_MembersInjector implements MembersInjector<MeetMainTimeTeacherActivity> {
  /**
   * Asked on every injectMembers call; the provider's binding decides whether the same instance is
   * handed back.
   */
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MeetMainTimeTeacherActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MeetMainTimeTeacherActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new MeetMainTimeTeacherActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MeetMainTimeTeacherActivity instance) {
    // DaoSession is injected before NetManager, each fetched just before it is written.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(MeetMainTimeTeacherActivity instance, DaoSession mDaoSession) {
    // Stores the given value as is in the package-visible field.
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MeetMainTimeTeacherActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
