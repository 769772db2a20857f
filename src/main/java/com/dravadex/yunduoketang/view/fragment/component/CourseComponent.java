package com.dravadex.yunduoketang.view.fragment.component;

import com.dravadex.yunduoketang.view.adapter.CourseSortAdapter;
import com.dravadex.yunduoketang.view.fragment.CourseFragment;
import com.dravadex.yunduoketang.view.fragment.module.CourseModule;

import javax.inject.Named;

import dagger.Subcomponent;

/**
 * Scope of one course fragment: its presenter, its sort adapter and its course adapter.
 */
@FragmentScope
@Subcomponent(modules = CourseModule.class)
public interface CourseComponent {

    void inject(CourseFragment fragment);

    @Named("sort")
    CourseSortAdapter provideSortAdapter();

    @Named("course")
    CourseSortAdapter provideCourseAdapter();
}
