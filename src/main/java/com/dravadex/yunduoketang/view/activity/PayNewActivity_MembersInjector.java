/*
 * Injects PayNewActivity's NetManager. injectMembers obtains an instance from the provider on each
 * call and hands it to injectMNetManager, which sets the package-private mNetManager field. create
 * is a static wrapper around the constructor.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayNewActivity_MembersInjector implements MembersInjector<PayNewActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  public PayNewActivity_MembersInjector(Provider<NetManager> mNetManagerProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<PayNewActivity> create(Provider<NetManager> mNetManagerProvider) {
    return new PayNewActivity_MembersInjector(mNetManagerProvider);
  }

  @Override
  public void injectMembers(PayNewActivity instance) {
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMNetManager(PayNewActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
