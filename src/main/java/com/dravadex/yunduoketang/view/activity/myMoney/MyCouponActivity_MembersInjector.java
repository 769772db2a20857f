/*
 * Sets MyCouponActivity's two @Inject fields from providers. create wraps the providers, and
 * injectMembers takes one fresh value from each provider per call, DaoSession first and then
 * NetManager. The static setters write the activity's fields directly, so those fields cannot be
 * private.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCouponActivity_MembersInjector implements MembersInjector<MyCouponActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public MyCouponActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<MyCouponActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new MyCouponActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  /**
   * Each call asks the providers again, so the scope of the binding decides whether instances are
   * shared.
   */
  @Override
  public void injectMembers(MyCouponActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(
      MyCouponActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(
      MyCouponActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
