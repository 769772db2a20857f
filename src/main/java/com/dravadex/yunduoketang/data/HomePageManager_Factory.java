/*
 * A Dagger factory that builds a HomePageManager from a context provider and a NetManager
 * provider. get asks both providers for a value on every call and returns a new HomePageManager.
 * create only stores the providers, and newInstance skips them for callers that already hold both
 * values.
 */
package com.dravadex.yunduoketang.data;

import android.content.Context;

import com.dravadex.yunduoketang.net.NetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePageManager_Factory implements Factory<HomePageManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NetManager> netManagerProvider;

  public HomePageManager_Factory(Provider<Context> contextProvider,
      Provider<NetManager> netManagerProvider) {
    this.contextProvider = contextProvider;
    this.netManagerProvider = netManagerProvider;
  }

  @Override
  public HomePageManager get() {
    return new HomePageManager(contextProvider.get(), netManagerProvider.get());
  }

  public static HomePageManager_Factory create(Provider<Context> contextProvider,
      Provider<NetManager> netManagerProvider) {
    return new HomePageManager_Factory(contextProvider, netManagerProvider);
  }

  public static HomePageManager newInstance(Context context, NetManager netManager) {
    return new HomePageManager(context, netManager);
  }
}
