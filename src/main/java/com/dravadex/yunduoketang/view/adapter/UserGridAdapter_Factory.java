/*
 * Dagger factory that builds a UserGridAdapter around a UserBaseFragment; get asks the provider
 * for the fragment on every call and passes it to newInstance, while create only wraps the
 * provider.
 */
package com.dravadex.yunduoketang.view.adapter;

import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserGridAdapter_Factory implements Factory<UserGridAdapter> {
  private final Provider<UserBaseFragment> userFragmentProvider;

  public UserGridAdapter_Factory(Provider<UserBaseFragment> userFragmentProvider) {
    this.userFragmentProvider = userFragmentProvider;
  }

  @Override
  public UserGridAdapter get() {
    return newInstance(userFragmentProvider.get());
  }

  public static UserGridAdapter_Factory create(Provider<UserBaseFragment> userFragmentProvider) {
    return new UserGridAdapter_Factory(userFragmentProvider);
  }

  public static UserGridAdapter newInstance(UserBaseFragment userFragment) {
    return new UserGridAdapter(userFragment);
  }
}
