/*
 * Builds SubjectTestPresenter instances from a SubjectTestModule plus DaoSession and NetManager
 * providers. The constructor and create() only store these. Each get() reads both providers,
 * DaoSession first, and passes the values to the static providePresenter.
 */
package com.dravadex.yunduoketang.view.activity.module;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.presenter.SubjectTestPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubjectTestModule_ProvidePresenterFactory
    implements Factory<SubjectTestPresenter> {
  private final SubjectTestModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<NetManager> netManagerProvider;

  public SubjectTestModule_ProvidePresenterFactory(
      SubjectTestModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<NetManager> netManagerProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.netManagerProvider = netManagerProvider;
  }

  @Override
  public SubjectTestPresenter get() {
    // Nothing is cached, so every call goes back to the module for a presenter.
    return providePresenter(module, daoSessionProvider.get(), netManagerProvider.get());
  }

  public static SubjectTestModule_ProvidePresenterFactory create(
      SubjectTestModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<NetManager> netManagerProvider) {
    return new SubjectTestModule_ProvidePresenterFactory(
        module, daoSessionProvider, netManagerProvider);
  }

  /**
   * Calls the module's providePresenter and throws NullPointerException with the given message if
   * it returns null, so callers never receive a null presenter.
   */
  public static SubjectTestPresenter providePresenter(
      SubjectTestModule instance,
      DaoSession mDaoSession,
      NetManager mNetManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter(mDaoSession, mNetManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
