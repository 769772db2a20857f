/*
 * Dagger member injector that fills the two @Inject fields of CoursePackageActivity from its
 * providers. injectMembers calls get on each provider every time it runs, first for the DaoSession
 * and then for the NetManager. The static setters write the package-private fields directly, which
 * is why those fields cannot be private.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursePackageActivity_MembersInjector implements MembersInjector<CoursePackageActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public CoursePackageActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<CoursePackageActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new CoursePackageActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(CoursePackageActivity instance) {
    // Each provider is asked for a value on every injection, so providers that are not scoped give
    // each activity a new instance.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * Assigns the field directly with no null check.
   */
  public static void injectMDaoSession(CoursePackageActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(CoursePackageActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
