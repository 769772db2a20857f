/*
 * Assigns SplashActivity's package-private mDaoSession field from the DaoSession provider given at
 * construction. injectMembers takes one value from the provider on each call. The static
 * injectMDaoSession assigns the field directly for callers that already hold a session.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  public SplashActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<DaoSession> mDaoSessionProvider) {
    return new SplashActivity_MembersInjector(mDaoSessionProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMDaoSession(SplashActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
