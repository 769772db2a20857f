/*
 * Dagger Factory that creates a UserPresenter from UserModule.providePresenter, feeding it a
 * DaoSession. The session is held as a Provider and fetched on every get(), so this factory never
 * caches it. A null presenter from the module fails Preconditions.checkNotNull.
 */
package com.dravadex.yunduoketang.view.fragment.module;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.fragment.presenter.UserPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidePresenterFactory implements Factory<UserPresenter> {
  private final UserModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public UserModule_ProvidePresenterFactory(UserModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public UserPresenter get() {
    return providePresenter(module, daoSessionProvider.get());
  }

  public static UserModule_ProvidePresenterFactory create(UserModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new UserModule_ProvidePresenterFactory(module, daoSessionProvider);
  }

  /**
   * Static variant for callers that already hold a DaoSession and need no factory instance.
   */
  public static UserPresenter providePresenter(UserModule module, DaoSession daoSession) {
    return Preconditions.checkNotNull(module.providePresenter(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
