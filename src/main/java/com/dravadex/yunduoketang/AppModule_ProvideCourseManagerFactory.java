/*
 * Dagger factory behind AppModule.provideCourseManager. The constructor or create() stores the
 * module and three upstream providers, and get() draws one value from each and hands them to the
 * static provideCourseManager. That method calls the module and throws a NullPointerException with
 * the message shown if the module returns null. A single shared CourseManager comes from the
 * singleton wrapper the component puts around this factory, not from the factory itself.
 */
package com.dravadex.yunduoketang;

import android.content.Context;

import com.dravadex.yunduoketang.data.CourseManager;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a CourseManager from the context, net manager and session providers, asked anew on each
 * get().
 */
public final class AppModule_ProvideCourseManagerFactory implements Factory<CourseManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NetManager> netManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Providers are only stored here, so nothing is built until get() runs.
   */
  public AppModule_ProvideCourseManagerFactory(
      AppModule module, Provider<Context> contextProvider, Provider<NetManager> netManagerProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.netManagerProvider = netManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public CourseManager get() {
    // Arguments follow the module method's parameter order. Whether the session and net manager
    // are shared is decided by their own providers.
    return provideCourseManager(
        module, contextProvider.get(), netManagerProvider.get(), daoSessionProvider.get());
  }

  public static AppModule_ProvideCourseManagerFactory create(
      AppModule module, Provider<Context> contextProvider, Provider<NetManager> netManagerProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new AppModule_ProvideCourseManagerFactory(module, contextProvider, netManagerProvider, daoSessionProvider);
  }

  public static CourseManager provideCourseManager(
      AppModule instance, Context context, NetManager netManager, DaoSession daoSession) {
    return Preconditions.checkNotNull(instance.provideCourseManager(context, netManager, daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
