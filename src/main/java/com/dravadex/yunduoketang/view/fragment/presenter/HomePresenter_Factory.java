/*
 * Dagger factory that builds HomePresenter from providers for the fragment, course manager, DAO
 * session and home page manager.
 */
package com.dravadex.yunduoketang.view.fragment.presenter;

import com.dravadex.yunduoketang.data.CourseManager;
import com.dravadex.yunduoketang.data.HomePageManager;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HomeBaseFragment> homeFragmentProvider;

  private final Provider<CourseManager> courseManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<HomePageManager> homePageManagerProvider;

  public HomePresenter_Factory(
      Provider<HomeBaseFragment> homeFragmentProvider,
      Provider<CourseManager> courseManagerProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<HomePageManager> homePageManagerProvider) {
    this.homeFragmentProvider = homeFragmentProvider;
    this.courseManagerProvider = courseManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.homePageManagerProvider = homePageManagerProvider;
  }

  @Override
  public HomePresenter get() {
    return newInstance(
        homeFragmentProvider.get(),
        courseManagerProvider.get(),
        daoSessionProvider.get(),
        homePageManagerProvider.get());
  }

  public static HomePresenter_Factory create(
      Provider<HomeBaseFragment> homeFragmentProvider,
      Provider<CourseManager> courseManagerProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<HomePageManager> homePageManagerProvider) {
    return new HomePresenter_Factory(
        homeFragmentProvider,
        courseManagerProvider,
        daoSessionProvider,
        homePageManagerProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build a presenter without going through
   * providers.
   */
  public static HomePresenter newInstance(
      HomeBaseFragment homeFragment,
      CourseManager courseManager,
      DaoSession daoSession,
      HomePageManager homePageManager) {
    return new HomePresenter(homeFragment, courseManager, daoSession, homePageManager);
  }
}
