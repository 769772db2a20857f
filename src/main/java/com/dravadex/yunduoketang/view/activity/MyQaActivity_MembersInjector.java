/*
 * Fills the two injected fields of MyQaActivity from its providers. injectMembers takes one value
 * from each provider per call and assigns them in order, the DaoSession first and then the
 * NetManager. The static inject methods each write a single field directly, which works because
 * the fields are not private and this class shares their package.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyQaActivity_MembersInjector implements MembersInjector<MyQaActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MyQaActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MyQaActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new MyQaActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MyQaActivity instance) {
    // Each call asks the providers again, so whether two activities share one instance depends on
    // how the providers were bound.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(MyQaActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MyQaActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
