/*
 * Fills OpenCourseListActivity's two injected fields. injectMembers takes a DaoSession and then a
 * NetManager from their providers and assigns each through its static inject method, which writes
 * the package-private field directly. create only forwards both providers to the constructor.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenCourseListActivity_MembersInjector implements MembersInjector<OpenCourseListActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public OpenCourseListActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<OpenCourseListActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new OpenCourseListActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(OpenCourseListActivity instance) {
    // get() runs on every injectMembers call. Whether the instance is shared depends on the
    // provider's scope.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(OpenCourseListActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(OpenCourseListActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
