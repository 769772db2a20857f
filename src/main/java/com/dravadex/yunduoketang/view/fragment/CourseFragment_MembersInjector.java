/*
 * Injects a CoursePresenter into CourseFragment.mCoursePresenter, asking the provider for a value
 * on each injectMembers call; the static injectMCoursePresenter does the field write and can be
 * called directly.
 */
package com.dravadex.yunduoketang.view.fragment;

import com.dravadex.yunduoketang.view.fragment.presenter.CoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseFragment_MembersInjector implements MembersInjector<CourseFragment> {
  private final Provider<CoursePresenter> mCoursePresenterProvider;

  public CourseFragment_MembersInjector(Provider<CoursePresenter> mCoursePresenterProvider) {
    this.mCoursePresenterProvider = mCoursePresenterProvider;
  }

  public static MembersInjector<CourseFragment> create(Provider<CoursePresenter> mCoursePresenterProvider) {
    return new CourseFragment_MembersInjector(mCoursePresenterProvider);
  }

  @Override
  public void injectMembers(CourseFragment instance) {
    // Provider.get() runs on each injection, so whether fragments share one presenter depends on
    // the provider.
    injectMCoursePresenter(instance, mCoursePresenterProvider.get());
  }

  public static void injectMCoursePresenter(CourseFragment instance, CoursePresenter mCoursePresenter) {
    instance.mCoursePresenter = mCoursePresenter;
  }
}
