/*
 * Dagger Factory that supplies a HomeBaseFragment by delegating to HomeModule.provideHomeFragment
 * on the stored module. Whether get() hands back a new fragment or a reused one depends entirely
 * on that module method. A null result throws from Preconditions.checkNotNull.
 */
package com.dravadex.yunduoketang.view.fragment.module;

import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomeFragmentFactory implements Factory<HomeBaseFragment> {
  private final HomeModule module;

  public HomeModule_ProvideHomeFragmentFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeBaseFragment get() {
    return provideHomeFragment(module);
  }

  public static HomeModule_ProvideHomeFragmentFactory create(HomeModule module) {
    return new HomeModule_ProvideHomeFragmentFactory(module);
  }

  public static HomeBaseFragment provideHomeFragment(HomeModule module) {
    return Preconditions.checkNotNull(module.provideHomeFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
