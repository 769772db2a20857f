/*
 * Dagger field injector for PushCommentsActivity: injectMembers asks the NetManager provider for
 * an instance and passes it to the static injectMNetManager, which writes the field directly and
 * can also be called on its own.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets PushCommentsActivity's mNetManager from its provider. The field must be reachable from this
 * package.
 */
public final class PushCommentsActivity_MembersInjector implements MembersInjector<PushCommentsActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  public PushCommentsActivity_MembersInjector(Provider<NetManager> mNetManagerProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<PushCommentsActivity> create(
      Provider<NetManager> mNetManagerProvider) {
    return new PushCommentsActivity_MembersInjector(mNetManagerProvider);
  }

  @Override
  public void injectMembers(PushCommentsActivity instance) {
    // The provider is asked on every call, so whether activities share one NetManager depends on
    // how NetManager is bound.
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMNetManager(PushCommentsActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
