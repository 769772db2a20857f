/*
 * Dagger factory that builds CoursePresenter instances from three providers: one for the fragment,
 * one for the course manager and one for the database session.
 */
package com.dravadex.yunduoketang.view.fragment.presenter;

import com.dravadex.yunduoketang.data.CourseManager;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.fragment.CourseFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoursePresenter_Factory implements Factory<CoursePresenter> {
  private final Provider<CourseFragment> courseFragmentProvider;

  private final Provider<CourseManager> courseManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public CoursePresenter_Factory(Provider<CourseFragment> courseFragmentProvider,
      Provider<CourseManager> courseManagerProvider, Provider<DaoSession> daoSessionProvider) {
    this.courseFragmentProvider = courseFragmentProvider;
    this.courseManagerProvider = courseManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public CoursePresenter get() {
    return new CoursePresenter(
        courseFragmentProvider.get(), courseManagerProvider.get(), daoSessionProvider.get());
  }

  /**
   * Stores the given providers without calling them. Their values are drawn only when get runs.
   */
  public static CoursePresenter_Factory create(
      Provider<CourseFragment> courseFragmentProvider,
      Provider<CourseManager> courseManagerProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new CoursePresenter_Factory(
        courseFragmentProvider, courseManagerProvider, daoSessionProvider);
  }

  /** Proxies {@link CoursePresenter#CoursePresenter(CourseFragment, CourseManager, DaoSession)}. */
  public static CoursePresenter newInstance(
      CourseFragment courseFragment, CourseManager courseManager, DaoSession daoSession) {
    // Takes values that are already resolved, so no provider is involved.
    return new CoursePresenter(courseFragment, courseManager, daoSession);
  }
}
