/*
 * Dagger member injector for CoursePackageCategoryActivity. It works like the course package
 * injector: it keeps one provider for each @Inject field, pulls a value from each provider on
 * every injectMembers call, and assigns the DaoSession before the NetManager. The static methods
 * set the package-private fields directly and do no checks.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursePackageCategoryActivity_MembersInjector implements MembersInjector<CoursePackageCategoryActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public CoursePackageCategoryActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<CoursePackageCategoryActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new CoursePackageCategoryActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(CoursePackageCategoryActivity instance) {
    // Order matters only if one provider depends on the other being created first.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * Writes straight into the field, so the field must stay visible within the package.
   */
  public static void injectMDaoSession(CoursePackageCategoryActivity instance,
      DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(CoursePackageCategoryActivity instance,
      NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
