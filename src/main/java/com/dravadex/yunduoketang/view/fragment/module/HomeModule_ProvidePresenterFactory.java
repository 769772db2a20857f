/*
 * Dagger Factory that produces a HomePresenter by passing a CourseManager, a DaoSession and a
 * HomePageManager to HomeModule.providePresenter. The three dependencies are kept as Provider
 * handles and resolved at each get(), not at construction, so the providers decide whether the
 * same instances come back each time. A null presenter from the module makes
 * Preconditions.checkNotNull throw.
 */
package com.dravadex.yunduoketang.view.fragment.module;

import com.dravadex.yunduoketang.data.CourseManager;
import com.dravadex.yunduoketang.data.HomePageManager;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.fragment.presenter.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvidePresenterFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  private final Provider<CourseManager> courseManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<HomePageManager> homePageManagerProvider;

  public HomeModule_ProvidePresenterFactory(HomeModule module,
      Provider<CourseManager> courseManagerProvider, Provider<DaoSession> daoSessionProvider,
      Provider<HomePageManager> homePageManagerProvider) {
    this.module = module;
    this.courseManagerProvider = courseManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.homePageManagerProvider = homePageManagerProvider;
  }

  @Override
  public HomePresenter get() {
    // Resolves the providers in field order (course manager, DAO session, then home page manager),
    // which must line up with the parameters of providePresenter.
    return providePresenter(module, courseManagerProvider.get(), daoSessionProvider.get(), homePageManagerProvider.get());
  }

  public static HomeModule_ProvidePresenterFactory create(HomeModule module,
      Provider<CourseManager> courseManagerProvider, Provider<DaoSession> daoSessionProvider,
      Provider<HomePageManager> homePageManagerProvider) {
    return new HomeModule_ProvidePresenterFactory(module, courseManagerProvider, daoSessionProvider, homePageManagerProvider);
  }

  /**
   * Static entry that takes resolved dependencies directly, for callers that skip the Provider
   * indirection.
   */
  public static HomePresenter providePresenter(HomeModule module, CourseManager courseManager,
      DaoSession daoSession, HomePageManager homePageManager) {
    return Preconditions.checkNotNull(module.providePresenter(courseManager, daoSession, homePageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
