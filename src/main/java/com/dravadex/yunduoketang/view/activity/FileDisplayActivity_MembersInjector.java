/*
 * Fills FileDisplayActivity's single injected field. injectMembers takes a NetManager from the
 * provider stored at construction and assigns it through the static setter, which can also be
 * called alone.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets FileDisplayActivity's mNetManager from its provider. The field must be reachable from this
 * package.
 */
public final class FileDisplayActivity_MembersInjector implements MembersInjector<FileDisplayActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  public FileDisplayActivity_MembersInjector(Provider<NetManager> mNetManagerProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<FileDisplayActivity> create(
      Provider<NetManager> mNetManagerProvider) {
    return new FileDisplayActivity_MembersInjector(mNetManagerProvider);
  }

  @Override
  public void injectMembers(FileDisplayActivity instance) {
    // The provider is asked on every injection.
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMNetManager(FileDisplayActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
