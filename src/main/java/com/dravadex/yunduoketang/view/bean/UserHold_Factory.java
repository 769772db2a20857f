/*
 * Supplies UserHold instances built from two injected providers, an Integer provider and a Class
 * provider.
 */
package com.dravadex.yunduoketang.view.bean;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserHold_Factory implements Factory<UserHold> {
  private final Provider<Integer> idAndNameProvider;

  private final Provider<Class> clazzProvider;

  public UserHold_Factory(Provider<Integer> idAndNameProvider, Provider<Class> clazzProvider) {
    this.idAndNameProvider = idAndNameProvider;
    this.clazzProvider = clazzProvider;
  }

  @Override
  public UserHold get() {
    // idAndNameProvider.get() is called twice, once for each int argument, so the two values come
    // from separate calls. Each Integer is unboxed, so a null from the provider throws
    // NullPointerException.
    return new UserHold(idAndNameProvider.get(), idAndNameProvider.get(), clazzProvider.get());
  }

  /**
   * Only wraps the providers; nothing is fetched from them until get() is called.
   */
  public static UserHold_Factory create(
      Provider<Integer> idAndNameProvider, Provider<Class> clazzProvider) {
    return new UserHold_Factory(idAndNameProvider, clazzProvider);
  }

  /** Proxies {@link UserHold#UserHold(int, int, Class)}. */
  public static UserHold newInstance(int firstIdAndName, int secondIdAndName, Class clazz) {
    return new UserHold(firstIdAndName, secondIdAndName, clazz);
  }
}
