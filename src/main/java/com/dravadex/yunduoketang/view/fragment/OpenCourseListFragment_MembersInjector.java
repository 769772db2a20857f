/*
 * Dagger member injector that fills the fragment's DaoSession and NetManager fields from two
 * providers. injectMembers asks each provider for a value on every call, database session first.
 * The static inject methods perform the same direct field assignments without needing an injector
 * instance.
 */
package com.dravadex.yunduoketang.view.fragment;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenCourseListFragment_MembersInjector implements MembersInjector<OpenCourseListFragment> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public OpenCourseListFragment_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<OpenCourseListFragment> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new OpenCourseListFragment_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(OpenCourseListFragment instance) {
    // Each injection calls get() again, so whether the same objects are shared depends on how the
    // providers are scoped.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(OpenCourseListFragment instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(OpenCourseListFragment instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
