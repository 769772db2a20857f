/*
 * Gives the home subcomponent its fragment, a presenter bound to that fragment, and a top pager
 * adapter.
 */
package com.dravadex.yunduoketang.view.fragment.module;

import com.dravadex.yunduoketang.data.CourseManager;
import com.dravadex.yunduoketang.data.HomePageManager;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.adapter.HomeTopPagerAdapter;
import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment;
import com.dravadex.yunduoketang.view.fragment.component.FragmentScope;
import com.dravadex.yunduoketang.view.fragment.presenter.HomePresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Module holding one home fragment; the presenter built here works for that fragment.
 */
@Module
public class HomeModule {
    private HomeBaseFragment fragment;

    public HomeModule(HomeBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    HomeBaseFragment provideHomeFragment() {
        // Not scoped, but it returns the same stored fragment each time.
        return fragment;
    }

    /**
     * Scoped, so every injection through one component shares a single presenter.
     */
    @Provides
    @FragmentScope
    HomePresenter providePresenter(CourseManager courseManager, DaoSession daoSession, HomePageManager homePageManager) {
        return new HomePresenter(fragment, courseManager, daoSession, homePageManager);
    }

    /**
     * Not scoped, so each injection point gets a new adapter.
     */
    @Provides
    HomeTopPagerAdapter provideTopPagerAdapter() {
        return new HomeTopPagerAdapter();
    }
}
