package com.dravadex.yunduoketang.view.fragment.module;

import com.dravadex.yunduoketang.data.CourseManager;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.adapter.CourseSortAdapter;
import com.dravadex.yunduoketang.view.fragment.CourseFragment;
import com.dravadex.yunduoketang.view.fragment.component.FragmentScope;
import com.dravadex.yunduoketang.view.fragment.presenter.CoursePresenter;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * Module holding one CourseFragment: its presenter and its two adapters, the sort adapter and the
 * course adapter, which have one type and so are told apart by name.
 */
@Module
public class CourseModule {
    private CourseFragment fragment;

    public CourseModule(CourseFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    CoursePresenter providePresenter(CourseManager courseManager, DaoSession daoSession) {
        return new CoursePresenter(fragment, courseManager, daoSession);
    }

    @Provides
    @FragmentScope
    @Named("sort")
    CourseSortAdapter provideSortAdapter() {
        return new CourseSortAdapter(fragment);
    }

    @Provides
    @FragmentScope
    @Named("course")
    CourseSortAdapter provideCourseAdapter() {
        return new CourseSortAdapter(fragment);
    }
}
