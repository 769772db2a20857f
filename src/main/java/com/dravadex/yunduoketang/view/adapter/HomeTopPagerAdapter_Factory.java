/*
 * Dagger factory for HomeTopPagerAdapter: create returns one shared factory instance, while get
 * and newInstance each build a new adapter with no arguments.
 */
package com.dravadex.yunduoketang.view.adapter;

import dagger.internal.Factory;

public final class HomeTopPagerAdapter_Factory implements Factory<HomeTopPagerAdapter> {
  private static final HomeTopPagerAdapter_Factory INSTANCE = new HomeTopPagerAdapter_Factory();

  @Override
  public HomeTopPagerAdapter get() {
    return new HomeTopPagerAdapter();
  }

  public static HomeTopPagerAdapter_Factory create() {
    return INSTANCE;
  }

  public static HomeTopPagerAdapter newInstance() {
    return new HomeTopPagerAdapter();
  }
}
