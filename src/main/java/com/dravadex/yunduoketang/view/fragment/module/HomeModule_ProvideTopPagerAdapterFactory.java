/*
 * Dagger Factory that returns the HomeTopPagerAdapter built by HomeModule.provideTopPagerAdapter.
 * Both get() and the static provideTopPagerAdapter call the module directly, and no copy is cached
 * here. A null adapter is turned into an exception by Preconditions.checkNotNull.
 */
package com.dravadex.yunduoketang.view.fragment.module;

import com.dravadex.yunduoketang.view.adapter.HomeTopPagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideTopPagerAdapterFactory implements Factory<HomeTopPagerAdapter> {
  private final HomeModule module;

  public HomeModule_ProvideTopPagerAdapterFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeTopPagerAdapter get() {
    return provideTopPagerAdapter(module);
  }

  public static HomeModule_ProvideTopPagerAdapterFactory create(HomeModule module) {
    return new HomeModule_ProvideTopPagerAdapterFactory(module);
  }

  public static HomeTopPagerAdapter provideTopPagerAdapter(HomeModule module) {
    return Preconditions.checkNotNull(module.provideTopPagerAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
