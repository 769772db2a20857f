/*
 * Dagger Factory for a CourseSortAdapter that goes through CourseModule.provideSortAdapter, a
 * different module method from the one the course-adapter factory calls. The module is fixed at
 * construction, and a null return trips Preconditions.checkNotNull rather than reaching the
 * caller.
 */
package com.dravadex.yunduoketang.view.fragment.module;

import com.dravadex.yunduoketang.view.adapter.CourseSortAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseModule_ProvideSortAdapterFactory implements Factory<CourseSortAdapter> {
  private final CourseModule module;

  public CourseModule_ProvideSortAdapterFactory(CourseModule module) {
    this.module = module;
  }

  @Override
  public CourseSortAdapter get() {
    return provideSortAdapter(module);
  }

  public static CourseModule_ProvideSortAdapterFactory create(CourseModule module) {
    return new CourseModule_ProvideSortAdapterFactory(module);
  }

  public static CourseSortAdapter provideSortAdapter(CourseModule module) {
    return Preconditions.checkNotNull(module.provideSortAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
