/*
 * Dagger's members injector for the application. injectMembers takes one session from the provider
 * and writes it through the static injectMDaoSession, which can also be called directly with a
 * session already in hand.
 */
package com.dravadex.yunduoketang;

import com.dravadex.yunduoketang.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets YunApplation's mDaoSession from its provider. The field must be reachable from this
 * package.
 */
public final class YunApplation_MembersInjector implements MembersInjector<YunApplation> {
  private final Provider<DaoSession> mDaoSessionProvider;

  public YunApplation_MembersInjector(Provider<DaoSession> mDaoSessionProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<YunApplation> create(Provider<DaoSession> mDaoSessionProvider) {
    return new YunApplation_MembersInjector(mDaoSessionProvider);
  }

  @Override
  public void injectMembers(YunApplation instance) {
    // The provider is asked on each injection. Behind the scoped session binding, repeated
    // injection hands back the same session.
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMDaoSession(YunApplation instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
