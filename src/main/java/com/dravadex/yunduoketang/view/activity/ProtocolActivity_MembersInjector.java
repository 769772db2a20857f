/*
 * Fills the three injected fields of a ProtocolActivity from providers. create and the constructor
 * only store the providers, and nothing is fetched from them until injectMembers runs.
 * injectMembers calls each provider's get once per call and writes the result through a static
 * helper. Each helper sets one field directly and can also be used on its own.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.presenter.ProtocolPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProtocolActivity_MembersInjector implements MembersInjector<ProtocolActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<ProtocolPresenter> presenterProvider;

  public ProtocolActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider,
      Provider<ProtocolPresenter> presenterProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProtocolActivity> create(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider,
      Provider<ProtocolPresenter> presenterProvider) {
    return new ProtocolActivity_MembersInjector(
        mDaoSessionProvider, mNetManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ProtocolActivity instance) {
    // Fields are set in this order: DaoSession, NetManager, then presenter. Because the fields are
    // assigned directly, they must not be private in ProtocolActivity.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectMDaoSession(ProtocolActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(ProtocolActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectPresenter(ProtocolActivity instance, ProtocolPresenter presenter) {
    instance.presenter = presenter;
  }
}
