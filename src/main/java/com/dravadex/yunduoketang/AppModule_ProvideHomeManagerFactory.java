/*
 * Dagger factory behind AppModule.provideHomeManager. It holds the module plus the context and net
 * manager providers, and each get() resolves both and passes them to the static
 * provideHomeManager. That method calls the module and rejects a null result with a
 * NullPointerException.
 */
package com.dravadex.yunduoketang;

import android.content.Context;

import com.dravadex.yunduoketang.data.HomePageManager;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a HomePageManager from the context and net manager providers, asked anew on each get().
 */
public final class AppModule_ProvideHomeManagerFactory implements Factory<HomePageManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NetManager> netManagerProvider;

  public AppModule_ProvideHomeManagerFactory(
      AppModule module, Provider<Context> contextProvider,
      Provider<NetManager> netManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.netManagerProvider = netManagerProvider;
  }

  @Override
  public HomePageManager get() {
    // Unlike the course manager factory, no session is passed. A new HomePageManager results from
    // every call unless the component's singleton wrapper sits in front.
    return provideHomeManager(module, contextProvider.get(), netManagerProvider.get());
  }

  public static AppModule_ProvideHomeManagerFactory create(
      AppModule module, Provider<Context> contextProvider,
      Provider<NetManager> netManagerProvider) {
    return new AppModule_ProvideHomeManagerFactory(module, contextProvider, netManagerProvider);
  }

  public static HomePageManager provideHomeManager(
      AppModule instance, Context context, NetManager netManager) {
    return Preconditions.checkNotNull(instance.provideHomeManager(context, netManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
