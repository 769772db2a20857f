/*
 * Fills FavoriteActivity's injected DaoSession and NetManager. injectMembers takes one value from
 * each provider stored at construction and passes it to the matching static setter, which assigns
 * the field directly. The setters can also be called alone with a ready value.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets FavoriteActivity's mDaoSession and mNetManager from their providers. The fields must be
 * reachable from this package.
 */
public final class FavoriteActivity_MembersInjector implements MembersInjector<FavoriteActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public FavoriteActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<FavoriteActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new FavoriteActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(FavoriteActivity instance) {
    // The providers are asked on every injection, the session first. Neither assignment depends on
    // the other.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(FavoriteActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(FavoriteActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
