/*
 * injectMembers fetches one instance from each provider and writes it into the activity's fields.
 * The static injectors let a component set a single field directly.
 */
package com.dravadex.yunduoketang.view.activity.login;

import com.dravadex.yunduoketang.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ControlActivity's mDaoSession and mPresenter from their providers. The fields must be
 * reachable from this package.
 */
public final class ControlActivity_MembersInjector implements MembersInjector<ControlActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<ControlPresenter> mPresenterProvider;

  public ControlActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<ControlPresenter> mPresenterProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ControlActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<ControlPresenter> mPresenterProvider) {
    return new ControlActivity_MembersInjector(mDaoSessionProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ControlActivity instance) {
    // The session is set before the presenter, and each provider is asked once per injected
    // activity.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes one field with no provider call, for a component that already holds the value.
   */
  public static void injectMDaoSession(ControlActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMPresenter(ControlActivity instance, ControlPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
