/*
 * Supplies CoursePackageSearchActivity with its DaoSession and NetManager by taking one value from
 * each provider and writing it straight into the activity's package-private fields.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursePackageSearchActivity_MembersInjector implements MembersInjector<CoursePackageSearchActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  /**
   * Only keeps the providers, and nothing is fetched until injectMembers runs.
   */
  public CoursePackageSearchActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<CoursePackageSearchActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new CoursePackageSearchActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(CoursePackageSearchActivity instance) {
    // The session is assigned before the network manager. Each injectMembers call asks each
    // provider once.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(CoursePackageSearchActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(CoursePackageSearchActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
