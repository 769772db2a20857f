/*
 * Fills the three @Inject fields of CoursePackageDetailActivity. The constructor stores the
 * providers, and injectMembers takes one value from each and assigns it: database session first,
 * then network manager, then presenter. The static inject methods write the package-private fields
 * directly, which is why this class shares the activity's package.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.presenter.CoursePackagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursePackageDetailActivity_MembersInjector implements MembersInjector<CoursePackageDetailActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<CoursePackagePresenter> mPresenterProvider;

  public CoursePackageDetailActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider,
      Provider<CoursePackagePresenter> mPresenterProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<CoursePackageDetailActivity> create(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider,
      Provider<CoursePackagePresenter> mPresenterProvider) {
    return new CoursePackageDetailActivity_MembersInjector(
        mDaoSessionProvider, mNetManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CoursePackageDetailActivity instance) {
    // get() is called on every injection, so whether instances are shared depends on how each
    // provider is scoped.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMDaoSession(
      CoursePackageDetailActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(
      CoursePackageDetailActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMPresenter(
      CoursePackageDetailActivity instance, CoursePackagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
