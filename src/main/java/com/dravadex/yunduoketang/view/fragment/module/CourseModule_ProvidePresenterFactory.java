/*
 * Dagger Factory that builds a CoursePresenter through CourseModule.providePresenter. It stores
 * the module plus Provider handles for CourseManager and DaoSession, and pulls values from those
 * providers only when get() runs, so each get() asks both providers again. A null presenter from
 * the module is rejected by Preconditions.checkNotNull with an exception.
 */
package com.dravadex.yunduoketang.view.fragment.module;

import com.dravadex.yunduoketang.data.CourseManager;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.fragment.presenter.CoursePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseModule_ProvidePresenterFactory implements Factory<CoursePresenter> {
  private final CourseModule module;

  private final Provider<CourseManager> courseManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public CourseModule_ProvidePresenterFactory(CourseModule module,
      Provider<CourseManager> courseManagerProvider, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.courseManagerProvider = courseManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public CoursePresenter get() {
    // Resolves the CourseManager before the DaoSession, matching the parameter order of
    // providePresenter.
    return providePresenter(module, courseManagerProvider.get(), daoSessionProvider.get());
  }

  public static CourseModule_ProvidePresenterFactory create(CourseModule module,
      Provider<CourseManager> courseManagerProvider, Provider<DaoSession> daoSessionProvider) {
    return new CourseModule_ProvidePresenterFactory(module, courseManagerProvider, daoSessionProvider);
  }

  /**
   * Static path that needs no factory instance; callers pass dependencies they have already
   * resolved.
   */
  public static CoursePresenter providePresenter(CourseModule module,
      CourseManager courseManager, DaoSession daoSession) {
    return Preconditions.checkNotNull(module.providePresenter(courseManager, daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
