/*
 * Builds ControlPresenter instances for Dagger: get() takes a NetManager and a DaoSession from the
 * two providers and hands them to newInstance, which calls the constructor directly. create only
 * stores the providers, so nothing is fetched until get runs.
 */
package com.dravadex.yunduoketang.view.activity.login;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ControlPresenter. Constructor arguments are passed in the order NetManager,
 * DaoSession.
 */
public final class ControlPresenter_Factory implements Factory<ControlPresenter> {
  private final Provider<NetManager> netManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public ControlPresenter_Factory(Provider<NetManager> netManagerProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.netManagerProvider = netManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public ControlPresenter get() {
    // Each call asks both providers again, so whether presenters share a NetManager or DaoSession
    // depends on how those providers are scoped, not on this factory.
    return newInstance(netManagerProvider.get(), daoSessionProvider.get());
  }

  public static ControlPresenter_Factory create(Provider<NetManager> netManagerProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new ControlPresenter_Factory(netManagerProvider, daoSessionProvider);
  }

  public static ControlPresenter newInstance(NetManager netManager, DaoSession daoSession) {
    return new ControlPresenter(netManager, daoSession);
  }
}
