/*
 * Copies a DaoSession and a NetManager from two providers into ModifyUserInfoActivity's fields,
 * either both through injectMembers or one at a time through the static helpers.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ModifyUserInfoActivity's mDaoSession and mNetManager from their providers. The fields must
 * be reachable from this package.
 */
public final class ModifyUserInfoActivity_MembersInjector implements MembersInjector<ModifyUserInfoActivity> {
  /**
   * Asked on each injectMembers call, so the provider's binding decides whether an instance is
   * shared.
   */
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public ModifyUserInfoActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<ModifyUserInfoActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new ModifyUserInfoActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(ModifyUserInfoActivity instance) {
    // The DaoSession is written first, then the NetManager, each fetched right before it is
    // written.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(ModifyUserInfoActivity instance, DaoSession mDaoSession) {
    // Writes the given value as is into the package-visible field.
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(ModifyUserInfoActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
