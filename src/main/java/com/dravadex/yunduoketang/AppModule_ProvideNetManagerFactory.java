/*
 * Dagger factory for the NetManager binding. It stores the module and the context provider,
 * resolves the context on get() and passes it to the static provideNetManager, which calls the
 * module and throws a NullPointerException if the result is null.
 */
package com.dravadex.yunduoketang;

import android.content.Context;

import com.dravadex.yunduoketang.net.NetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a NetManager through the module on every get(); the component's DoubleCheck keeps the
 * first one.
 */
public final class AppModule_ProvideNetManagerFactory implements Factory<NetManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNetManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetManager get() {
    return provideNetManager(module, contextProvider.get());
  }

  public static AppModule_ProvideNetManagerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideNetManagerFactory(module, contextProvider);
  }

  /**
   * The method is static, so it can be called with a context already in hand, skipping the
   * provider.
   */
  public static NetManager provideNetManager(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideNetManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
