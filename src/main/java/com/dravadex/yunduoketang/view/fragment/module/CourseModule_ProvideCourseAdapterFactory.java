/*
 * Dagger Factory that yields a CourseSortAdapter by calling CourseModule.provideCourseAdapter on
 * the module it holds from construction. get() and the static create and provideCourseAdapter
 * helpers all lead to that one call. A null result fails Preconditions.checkNotNull with an
 * exception instead of being returned.
 */
package com.dravadex.yunduoketang.view.fragment.module;

import com.dravadex.yunduoketang.view.adapter.CourseSortAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseModule_ProvideCourseAdapterFactory implements Factory<CourseSortAdapter> {
  private final CourseModule module;

  public CourseModule_ProvideCourseAdapterFactory(CourseModule module) {
    this.module = module;
  }

  @Override
  public CourseSortAdapter get() {
    return provideCourseAdapter(module);
  }

  public static CourseModule_ProvideCourseAdapterFactory create(CourseModule module) {
    return new CourseModule_ProvideCourseAdapterFactory(module);
  }

  public static CourseSortAdapter provideCourseAdapter(CourseModule module) {
    return Preconditions.checkNotNull(module.provideCourseAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
