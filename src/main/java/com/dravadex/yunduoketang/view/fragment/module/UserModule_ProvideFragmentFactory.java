/*
 * Dagger Factory that hands out the UserBaseFragment from UserModule.provideFragment on the module
 * captured at construction. Each get() calls the module anew, and Preconditions.checkNotNull
 * throws if the module returns null.
 */
package com.dravadex.yunduoketang.view.fragment.module;

import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideFragmentFactory implements Factory<UserBaseFragment> {
  private final UserModule module;

  public UserModule_ProvideFragmentFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public UserBaseFragment get() {
    return provideFragment(module);
  }

  public static UserModule_ProvideFragmentFactory create(UserModule module) {
    return new UserModule_ProvideFragmentFactory(module);
  }

  public static UserBaseFragment provideFragment(UserModule module) {
    return Preconditions.checkNotNull(module.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
