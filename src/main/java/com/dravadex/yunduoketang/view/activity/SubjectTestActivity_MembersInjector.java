/*
 * Dagger members injector for SubjectTestActivity that keeps a provider for the presenter, the
 * network manager and the database session. injectMembers asks each provider for a value and
 * writes it into the matching field. Each static inject method sets one field and can be called on
 * its own. They write the activity's fields directly, which needs this class to share the
 * activity's package.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.presenter.SubjectTestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectTestActivity_MembersInjector implements MembersInjector<SubjectTestActivity> {
  private final Provider<SubjectTestPresenter> mPresenterProvider;

  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public SubjectTestActivity_MembersInjector(Provider<SubjectTestPresenter> mPresenterProvider,
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<SubjectTestActivity> create(
      Provider<SubjectTestPresenter> mPresenterProvider, Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new SubjectTestActivity_MembersInjector(mPresenterProvider, mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(SubjectTestActivity instance) {
    // The order is presenter, network manager, then session, and each assignment is independent of
    // the others.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  /**
   * Writes straight to the public field with no check on the value.
   */
  public static void injectMPresenter(SubjectTestActivity instance,
      SubjectTestPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMNetManager(SubjectTestActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(SubjectTestActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
