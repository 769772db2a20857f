/*
 * Gives OrderDetailActivity its DaoSession. injectMembers fetches one from the provider on each
 * call and passes it to injectMDaoSession, which assigns the package-private field. The static
 * create method only wraps the constructor.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  public OrderDetailActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<DaoSession> mDaoSessionProvider) {
    return new OrderDetailActivity_MembersInjector(mDaoSessionProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMDaoSession(OrderDetailActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
