package com.dravadex.yunduoketang.view.activity.component;

import com.dravadex.yunduoketang.view.activity.CourseActivity;
import com.dravadex.yunduoketang.view.activity.module.CourseActivityModule;
import com.dravadex.yunduoketang.view.fragment.component.CourseComponent;
import com.dravadex.yunduoketang.view.fragment.module.CourseModule;

import dagger.Subcomponent;

/**
 * Injects CourseActivity and opens the scope of the course fragment that it shows.
 */
@Subcomponent(modules = CourseActivityModule.class)
public interface CourseActivityComponent {

    void inject(CourseActivity courseActivity);

    CourseComponent plus(CourseModule module);
}
