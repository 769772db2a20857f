/*
 * Supplies NewsDetailActivity with its NetManager. injectMembers pulls an instance from the
 * provider on each call and hands it to injectMNetManager, which writes the package-private
 * mNetManager field directly. create is a static factory equivalent to the constructor.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailActivity_MembersInjector implements MembersInjector<NewsDetailActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  public NewsDetailActivity_MembersInjector(Provider<NetManager> mNetManagerProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<NewsDetailActivity> create(Provider<NetManager> mNetManagerProvider) {
    return new NewsDetailActivity_MembersInjector(mNetManagerProvider);
  }

  @Override
  public void injectMembers(NewsDetailActivity instance) {
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMNetManager(NewsDetailActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
