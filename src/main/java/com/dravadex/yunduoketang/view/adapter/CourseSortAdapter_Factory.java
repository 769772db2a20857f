/*
 * Dagger factory that builds CourseSortAdapter from a CourseFragment obtained through a Provider,
 * either per get call or directly through newInstance.
 */
package com.dravadex.yunduoketang.view.adapter;

import com.dravadex.yunduoketang.view.fragment.CourseFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseSortAdapter_Factory implements Factory<CourseSortAdapter> {
  private final Provider<CourseFragment> courseFragmentProvider;

  public CourseSortAdapter_Factory(Provider<CourseFragment> courseFragmentProvider) {
    this.courseFragmentProvider = courseFragmentProvider;
  }

  @Override
  public CourseSortAdapter get() {
    // The provider is asked on every call, so each adapter receives whatever fragment the provider
    // returns at that moment.
    return newInstance(courseFragmentProvider.get());}

  public static CourseSortAdapter_Factory create(
      Provider<CourseFragment> courseFragmentProvider) {
    return new CourseSortAdapter_Factory(courseFragmentProvider);
  }

  public static CourseSortAdapter newInstance(CourseFragment courseFragment) {
    return new CourseSortAdapter(courseFragment);
  }
}
