/*
 * Dagger factory that creates CoursePackagePresenter, taking its NetManager from a Provider on
 * each get() call.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import com.dravadex.yunduoketang.net.NetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoursePackagePresenter_Factory implements Factory<CoursePackagePresenter> {
  private final Provider<NetManager> netManagerProvider;

  public CoursePackagePresenter_Factory(Provider<NetManager> netManagerProvider) {
    this.netManagerProvider = netManagerProvider;
  }

  @Override
  public CoursePackagePresenter get() {
    // Each get() builds a new presenter. The factory keeps no instance between calls.
    return new CoursePackagePresenter(netManagerProvider.get());
  }

  public static CoursePackagePresenter_Factory create(Provider<NetManager> netManagerProvider) {
    return new CoursePackagePresenter_Factory(netManagerProvider);
  }

  public static CoursePackagePresenter newInstance(NetManager netManager) {
    return new CoursePackagePresenter(netManager);
  }
}
