/*
 * Assigns PayStep1Activity's mNetManager from its provider. create() wraps the constructor.
 * injectMNetManager writes the package-visible field directly and can also be called without a
 * provider.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets PayStep1Activity's mNetManager from its provider. The field must be reachable from this
 * package.
 */
public final class PayStep1Activity_MembersInjector implements MembersInjector<PayStep1Activity> {
  private final Provider<NetManager> mNetManagerProvider;

  public PayStep1Activity_MembersInjector(Provider<NetManager> mNetManagerProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<PayStep1Activity> create(Provider<NetManager> mNetManagerProvider) {
    return new PayStep1Activity_MembersInjector(mNetManagerProvider);
  }

  @Override
  public void injectMembers(PayStep1Activity instance) {
    // The provider is asked for a NetManager on each injection.
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMNetManager(PayStep1Activity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
