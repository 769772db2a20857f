/*
 * Exposes the ProtocolActivity returned by ProtocolModule.prividePayContractView as a Factory.
 * get() asks the module on every call, and create() only wraps the module without calling it.
 */
package com.dravadex.yunduoketang.view.activity.module;

import com.dravadex.yunduoketang.view.activity.ProtocolActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProtocolModule_PrividePayContractViewFactory
    implements Factory<ProtocolActivity> {
  private final ProtocolModule module;

  public ProtocolModule_PrividePayContractViewFactory(ProtocolModule module) {
    this.module = module;
  }

  @Override
  public ProtocolActivity get() {
    return prividePayContractView(module);
  }

  public static ProtocolModule_PrividePayContractViewFactory create(ProtocolModule module) {
    return new ProtocolModule_PrividePayContractViewFactory(module);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null.
   */
  public static ProtocolActivity prividePayContractView(ProtocolModule module) {
    return Preconditions.checkNotNull(module.prividePayContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
