/*
 * Dagger factory that supplies NetManager objects, taking the Context from an injected Provider.
 */
package com.dravadex.yunduoketang.net;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetManager_Factory implements Factory<NetManager> {
  private final Provider<Context> contextProvider;

  public NetManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetManager get() {
    // Asks the provider on every call and builds a new NetManager, so each get() returns a fresh
    // object.
    return new NetManager(contextProvider.get());
  }

  public static NetManager_Factory create(Provider<Context> contextProvider) {
    return new NetManager_Factory(contextProvider);
  }

  public static NetManager newInstance(Context context) {
    return new NetManager(context);
  }
}
