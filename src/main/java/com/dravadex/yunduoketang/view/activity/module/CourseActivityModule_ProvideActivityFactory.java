/*
 * Exposes the CourseActivity held by a CourseActivityModule as a Factory. Both get() and the
 * static provideActivity call the module and throw NullPointerException with the given message if
 * it returns null; create() only wraps the module.
 */
package com.dravadex.yunduoketang.view.activity.module;

import com.dravadex.yunduoketang.view.activity.CourseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseActivityModule_ProvideActivityFactory
    implements Factory<CourseActivity> {
  private final CourseActivityModule module;

  public CourseActivityModule_ProvideActivityFactory(CourseActivityModule module) {
    this.module = module;
  }

  /**
   * Asks the module again on every call; no value is cached.
   */
  @Override
  public CourseActivity get() {
    return provideActivity(module);
  }

  public static CourseActivityModule_ProvideActivityFactory create(CourseActivityModule module) {
    return new CourseActivityModule_ProvideActivityFactory(module);
  }

  public static CourseActivity provideActivity(CourseActivityModule module) {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
