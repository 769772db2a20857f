/*
 * A Dagger factory that builds a CourseManager from three providers. Each get call asks the
 * context, NetManager and DaoSession providers for a value, in constructor order, and constructs a
 * new CourseManager from them. Whether those dependencies are shared between instances therefore
 * depends only on what the providers return.
 */
package com.dravadex.yunduoketang.data;

import android.content.Context;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseManager_Factory implements Factory<CourseManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NetManager> netManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public CourseManager_Factory(Provider<Context> contextProvider,
      Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
    this.contextProvider = contextProvider;
    this.netManagerProvider = netManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public CourseManager get() {
    return new CourseManager(contextProvider.get(), netManagerProvider.get(), daoSessionProvider.get());
  }

  /**
   * This is equivalent to the constructor: it stores the providers without calling them, so
   * nothing is resolved until get.
   */
  public static CourseManager_Factory create(Provider<Context> contextProvider,
      Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
    return new CourseManager_Factory(contextProvider, netManagerProvider, daoSessionProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold all three dependencies.
   */
  public static CourseManager newInstance(Context context, NetManager netManager,
      DaoSession daoSession) {
    return new CourseManager(context, netManager, daoSession);
  }
}
