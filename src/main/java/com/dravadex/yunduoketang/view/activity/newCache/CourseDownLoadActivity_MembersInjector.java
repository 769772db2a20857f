/*
 * Dagger members injector that sets CourseDownLoadActivity's DaoSession and NetManager fields from
 * two providers. injectMembers asks each provider for a value at the moment of injection, then
 * passes it to the matching static setter. The static setters can also be called on their own to
 * set one field without the providers.
 */
package com.dravadex.yunduoketang.view.activity.newCache;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDownLoadActivity_MembersInjector implements MembersInjector<CourseDownLoadActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public CourseDownLoadActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  /**
   * Static factory that only wraps the constructor, so callers can get the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<CourseDownLoadActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new CourseDownLoadActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(CourseDownLoadActivity instance) {
    // DaoSession is assigned before NetManager, and each call to injectMembers calls get() again
    // on both providers.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(CourseDownLoadActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(CourseDownLoadActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
