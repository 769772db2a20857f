/*
 * Fills LeaningCodeActivity's injected fields from two providers, one for NetManager and one for
 * DaoSession, writing each value straight into the activity's package-visible field. The
 * constructor and create only store the providers; nothing is fetched until injectMembers runs.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaningCodeActivity_MembersInjector implements MembersInjector<LeaningCodeActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public LeaningCodeActivity_MembersInjector(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<LeaningCodeActivity> create(
      Provider<NetManager> mNetManagerProvider, Provider<DaoSession> mDaoSessionProvider) {
    return new LeaningCodeActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  /**
   * Calls get on the NetManager provider and then on the DaoSession provider each time it runs,
   * passing each result to the matching static setter, which can also be used alone.
   */
  @Override
  public void injectMembers(LeaningCodeActivity instance) {
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMNetManager(LeaningCodeActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(LeaningCodeActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
