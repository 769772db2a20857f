/*
 * Dagger's field injector for ModifyPWdActivity: injectMembers takes one value from each provider
 * and writes it into the activity's mDaoSession and mNetManager fields through the two static
 * helpers. create only stores the providers, and values are fetched on each injectMembers call, so
 * sharing depends on how the providers are scoped.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ModifyPWdActivity's mDaoSession and mNetManager from their providers. The fields must be
 * reachable from this package.
 */
public final class ModifyPWdActivity_MembersInjector implements MembersInjector<ModifyPWdActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public ModifyPWdActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<ModifyPWdActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new ModifyPWdActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(ModifyPWdActivity instance) {
    // Each call gets values from the providers again, so injecting twice replaces both fields.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(ModifyPWdActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(ModifyPWdActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
