/*
 * Dagger factory for UserPresenter. get builds a new presenter on each call from the current
 * values of the fragment and DaoSession providers. create wraps the two providers, and newInstance
 * builds a presenter directly from given objects.
 */
package com.dravadex.yunduoketang.view.fragment.presenter;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final Provider<UserBaseFragment> userFragmentProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public UserPresenter_Factory(
      Provider<UserBaseFragment> userFragmentProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.userFragmentProvider = userFragmentProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public UserPresenter get() {
    // No caching: each call asks both providers again and builds a separate presenter.
    return new UserPresenter(userFragmentProvider.get(), daoSessionProvider.get());
  }

  public static UserPresenter_Factory create(
      Provider<UserBaseFragment> userFragmentProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new UserPresenter_Factory(userFragmentProvider, daoSessionProvider);
  }

  public static UserPresenter newInstance(UserBaseFragment userFragment, DaoSession daoSession) {
    return new UserPresenter(userFragment, daoSession);
  }
}
