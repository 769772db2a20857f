/*
 * Sets the two injected fields of PhoneChangeActivity from providers. injectMembers asks each
 * provider for a value on every call and assigns the NetManager before the DaoSession. The static
 * inject methods each write one field directly, which works because those activity fields are
 * package-private. create only wraps the two providers in a new injector.
 */
package com.dravadex.yunduoketang.view.activity.login;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneChangeActivity_MembersInjector
    implements MembersInjector<PhoneChangeActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public PhoneChangeActivity_MembersInjector(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<PhoneChangeActivity> create(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new PhoneChangeActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(PhoneChangeActivity instance) {
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMNetManager(PhoneChangeActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(PhoneChangeActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
