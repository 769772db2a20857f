/*
 * Sets MyCoursePackageActivity's two injected fields from providers. create() wraps the DaoSession
 * and NetManager providers, and injectMembers() asks each provider for an instance and assigns it
 * through the static setters, database session first.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCoursePackageActivity_MembersInjector implements MembersInjector<MyCoursePackageActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MyCoursePackageActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MyCoursePackageActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new MyCoursePackageActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(MyCoursePackageActivity instance) {
    // Each injectMembers call asks the providers again; whether the values are shared instances
    // depends on how the providers are scoped.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  /**
   * Static and public, so a single field can be set without a provider; this works because
   * mDaoSession is package-private and this class is in the same package.
   */
  public static void injectMDaoSession(MyCoursePackageActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(MyCoursePackageActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
