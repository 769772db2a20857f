/*
 * Fills MyTimeTableActivity's DaoSession and NetManager fields from two providers. injectMembers
 * asks each provider once per call, DaoSession first, and passes the values to the static setters.
 * The setters assign the non-private fields directly from this same package. create builds the
 * same object the constructor does.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTimeTableActivity_MembersInjector implements MembersInjector<MyTimeTableActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MyTimeTableActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MyTimeTableActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new MyTimeTableActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MyTimeTableActivity instance) {
    // Fresh values are requested on every call; whether they are shared instances depends on how
    // the providers were bound.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(MyTimeTableActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MyTimeTableActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
