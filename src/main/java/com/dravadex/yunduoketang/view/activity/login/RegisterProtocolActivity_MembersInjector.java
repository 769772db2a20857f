/*
 * Fills RegisterProtocolActivity's netManager field. create wraps a Provider, and each
 * injectMembers call takes a value from it and passes it to injectNetManager, which writes the
 * package-visible field directly.
 */
package com.dravadex.yunduoketang.view.activity.login;

import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterProtocolActivity_MembersInjector implements MembersInjector<RegisterProtocolActivity> {
  private final Provider<NetManager> netManagerProvider;

  public RegisterProtocolActivity_MembersInjector(Provider<NetManager> netManagerProvider) {
    this.netManagerProvider = netManagerProvider;
  }

  public static MembersInjector<RegisterProtocolActivity> create(Provider<NetManager> netManagerProvider) {
    return new RegisterProtocolActivity_MembersInjector(netManagerProvider);
  }

  @Override
  public void injectMembers(RegisterProtocolActivity instance) {
    injectNetManager(instance, netManagerProvider.get());
  }

  /**
   * Because the field is assigned directly from this class, netManager must stay visible within
   * the package.
   */
  public static void injectNetManager(RegisterProtocolActivity instance, NetManager netManager) {
    instance.netManager = netManager;
  }
}
