/*
 * Assigns CourseClassifyActivity's three injected fields from providers. injectMembers fetches a
 * value from each provider and writes it straight into the package-visible field, in the order
 * CourseManager, NetManager, DaoSession. The static inject methods set one field each and can be
 * used alone, and create is a static factory that just calls the constructor.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.data.CourseManager;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseClassifyActivity_MembersInjector implements MembersInjector<CourseClassifyActivity> {
  private final Provider<CourseManager> mCourseManagerProvider;

  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  /**
   * Only keeps the providers; no value is requested until injectMembers runs, so creating the
   * injector builds no dependency.
   */
  public CourseClassifyActivity_MembersInjector(Provider<CourseManager> mCourseManagerProvider,
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mCourseManagerProvider = mCourseManagerProvider;
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<CourseClassifyActivity> create(
      Provider<CourseManager> mCourseManagerProvider, Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new CourseClassifyActivity_MembersInjector(mCourseManagerProvider, mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(CourseClassifyActivity instance) {
    // Each field gets a fresh get() result, so instance sharing follows each provider's scope.
    injectMCourseManager(instance, mCourseManagerProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMCourseManager(CourseClassifyActivity instance,
      CourseManager mCourseManager) {
    instance.mCourseManager = mCourseManager;
  }

  public static void injectMNetManager(CourseClassifyActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(CourseClassifyActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
