/*
 * Fills WebViewProtocolActivity.netManager from a Provider. create wraps the provider.
 * injectMembers asks it for a NetManager on each call and writes it through the static
 * injectNetManager, which can also be called directly.
 */
package com.dravadex.yunduoketang.view.activity.login;

import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewProtocolActivity_MembersInjector implements MembersInjector<WebViewProtocolActivity> {
  private final Provider<NetManager> netManagerProvider;

  public WebViewProtocolActivity_MembersInjector(Provider<NetManager> netManagerProvider) {
    this.netManagerProvider = netManagerProvider;
  }

  public static MembersInjector<WebViewProtocolActivity> create(
      Provider<NetManager> netManagerProvider) {
    return new WebViewProtocolActivity_MembersInjector(netManagerProvider);
  }

  @Override
  public void injectMembers(WebViewProtocolActivity instance) {
    // Whether repeated calls share one NetManager depends on how the provider is bound.
    injectNetManager(instance, netManagerProvider.get());
  }

  public static void injectNetManager(WebViewProtocolActivity instance, NetManager netManager) {
    instance.netManager = netManager;
  }
}
