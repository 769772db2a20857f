/*
 * Fills the three injectable fields of a UserBaseFragment from Dagger providers. The providers are
 * captured once, through the constructor or the static create factory. Each injectMembers call
 * takes a value from every provider and passes it to a static setter that writes the field
 * directly. UserBaseFragment.onCreateComponent triggers this through mUserComponent.inject, and
 * only after that are the fields usable.
 */
package com.dravadex.yunduoketang.view.fragment.base;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.fragment.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserBaseFragment_MembersInjector implements MembersInjector<UserBaseFragment> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<UserPresenter> mUserPresenterProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public UserBaseFragment_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<UserPresenter> mUserPresenterProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mUserPresenterProvider = mUserPresenterProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<UserBaseFragment> create(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<UserPresenter> mUserPresenterProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new UserBaseFragment_MembersInjector(
        mDaoSessionProvider, mUserPresenterProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(UserBaseFragment instance) {
    // The session is set first, then the presenter, then the net manager; get() runs on every
    // injection, so sharing depends on each provider's scope.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMUserPresenter(instance, mUserPresenterProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * Writes the field without any null check; a null value is stored as given.
   */
  public static void injectMDaoSession(UserBaseFragment instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMUserPresenter(UserBaseFragment instance, UserPresenter mUserPresenter) {
    instance.mUserPresenter = mUserPresenter;
  }

  public static void injectMNetManager(UserBaseFragment instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
