/*
 * Injects this screen's network manager and database session. Each injectMembers call asks both
 * providers for a value and writes it straight into the activity's package-private fields, so the
 * activity must stay in this package and those fields must not become private. The static inject
 * methods let a single field be set without building an injector.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginSchoolActivity_MembersInjector implements MembersInjector<LoginSchoolActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public LoginSchoolActivity_MembersInjector(Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<LoginSchoolActivity> create(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new LoginSchoolActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(LoginSchoolActivity instance) {
    // The providers are queried on every call, so whether the same instance is reused depends on
    // how they are scoped.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMNetManager(LoginSchoolActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(LoginSchoolActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
