/*
 * Fills the three injectable fields of a HomeBaseFragment from Dagger providers. The providers are
 * captured once, through the constructor or the static create factory. Each injectMembers call
 * takes a value from every provider and passes it to a static setter that writes the field
 * directly. The setters can also be called on their own to set one field, which works because the
 * fields are visible within this package.
 */
package com.dravadex.yunduoketang.view.fragment.base;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.fragment.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeBaseFragment_MembersInjector implements MembersInjector<HomeBaseFragment> {
  private final Provider<HomePresenter> mHomePresenterProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public HomeBaseFragment_MembersInjector(
      Provider<HomePresenter> mHomePresenterProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mHomePresenterProvider = mHomePresenterProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<HomeBaseFragment> create(
      Provider<HomePresenter> mHomePresenterProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new HomeBaseFragment_MembersInjector(
        mHomePresenterProvider, mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(HomeBaseFragment instance) {
    // get() runs on every injection, so whether fragments share a presenter, session or net
    // manager depends on how each provider is scoped, not on this class.
    injectMHomePresenter(instance, mHomePresenterProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * Writes the field without any null check; a null value is stored as given.
   */
  public static void injectMHomePresenter(HomeBaseFragment instance, HomePresenter mHomePresenter) {
    instance.mHomePresenter = mHomePresenter;
  }

  public static void injectMDaoSession(HomeBaseFragment instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(HomeBaseFragment instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
