/*
 * Sets PointsExplanationActivity's mNetManager field. injectMembers takes one value from the
 * stored provider on each call, and the static injectMNetManager writes a given manager into a
 * given instance.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointsExplanationActivity_MembersInjector implements MembersInjector<PointsExplanationActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  public PointsExplanationActivity_MembersInjector(Provider<NetManager> mNetManagerProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<PointsExplanationActivity> create(
      Provider<NetManager> mNetManagerProvider) {
    return new PointsExplanationActivity_MembersInjector(mNetManagerProvider);
  }

  @Override
  public void injectMembers(PointsExplanationActivity instance) {
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMNetManager(PointsExplanationActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
