/*
 * Fills two fields of a LoginNewActivity, mDaoSession and mPresenter, from the providers given at
 * construction. injectMembers takes one value from each provider on every call and passes it to
 * the static setters. Those setters can also be called on their own to set just one field.
 */
package com.dravadex.yunduoketang.view.activity.login;

import com.dravadex.yunduoketang.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginNewActivity_MembersInjector implements MembersInjector<LoginNewActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<ControlPresenter> mPresenterProvider;

  public LoginNewActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<ControlPresenter> mPresenterProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginNewActivity> create(Provider<DaoSession> mDaoSessionProvider,
      Provider<ControlPresenter> mPresenterProvider) {
    return new LoginNewActivity_MembersInjector(mDaoSessionProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginNewActivity instance) {
    // The session is set before the presenter. get() runs on every injection, so whether
    // activities share instances depends on each provider.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMDaoSession(LoginNewActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMPresenter(LoginNewActivity instance, ControlPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
