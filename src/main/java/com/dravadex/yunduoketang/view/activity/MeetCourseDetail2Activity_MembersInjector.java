/*
 * Fills MeetCourseDetail2Activity's database session and network manager from two providers.
 * injectMembers requests one instance from each and writes it directly into the activity's fields,
 * which must therefore stay visible within this package. The static helpers each set a single
 * field, so callers can inject one dependency on its own.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetCourseDetail2Activity_MembersInjector implements MembersInjector<MeetCourseDetail2Activity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MeetCourseDetail2Activity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MeetCourseDetail2Activity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new MeetCourseDetail2Activity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MeetCourseDetail2Activity instance) {
    // Each call makes a fresh get(), so whether instances are reused is up to the providers'
    // scope.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(MeetCourseDetail2Activity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MeetCourseDetail2Activity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
