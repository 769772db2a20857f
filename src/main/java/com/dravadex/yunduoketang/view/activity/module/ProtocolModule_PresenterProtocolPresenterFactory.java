/*
 * Builds ProtocolPresenter instances from a ProtocolModule, a ProtocolActivity provider and a
 * NetManager provider. On each call, get() reads both providers and hands the values, with the
 * module, to the static presenterProtocolPresenter. That method calls the module and rejects a
 * null result with NullPointerException.
 */
package com.dravadex.yunduoketang.view.activity.module;

import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.ProtocolActivity;
import com.dravadex.yunduoketang.view.activity.presenter.ProtocolPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProtocolModule_PresenterProtocolPresenterFactory
    implements Factory<ProtocolPresenter> {
  private final ProtocolModule module;

  /**
   * Supplies the activity passed to the module as pa; it is read anew on each get().
   */
  private final Provider<ProtocolActivity> paProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public ProtocolModule_PresenterProtocolPresenterFactory(
      ProtocolModule module,
      Provider<ProtocolActivity> paProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.module = module;
    this.paProvider = paProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  @Override
  public ProtocolPresenter get() {
    return presenterProtocolPresenter(
        module, paProvider.get(), mNetManagerProvider.get());
  }

  public static ProtocolModule_PresenterProtocolPresenterFactory create(
      ProtocolModule module,
      Provider<ProtocolActivity> paProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new ProtocolModule_PresenterProtocolPresenterFactory(
        module, paProvider, mNetManagerProvider);
  }

  /**
   * Usable without a factory instance when the activity and NetManager are already in hand. The
   * module's result is returned unchanged unless it is null.
   */
  public static ProtocolPresenter presenterProtocolPresenter(
      ProtocolModule instance,
      ProtocolActivity pa,
      NetManager mNetManager) {
    return Preconditions.checkNotNull(
        instance.presenterProtocolPresenter(pa, mNetManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
