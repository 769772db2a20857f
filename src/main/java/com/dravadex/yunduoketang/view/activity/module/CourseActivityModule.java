package com.dravadex.yunduoketang.view.activity.module;

import com.dravadex.yunduoketang.view.activity.CourseActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Module holding the CourseActivity whose course fragment the subcomponent serves.
 */
@Module
public class CourseActivityModule {
    private CourseActivity activity;

    public CourseActivityModule(CourseActivity activity) {
        this.activity = activity;
    }

    @Provides
    CourseActivity provideActivity() {
        return activity;
    }
}
