/*
 * Dagger members injector for SpeedIjkMediaPlayActivity that sets its DaoSession and NetManager
 * fields. injectMembers takes a value from each stored Provider on every call and hands it to the
 * matching static setter. Each setter can also be called directly to assign one field.
 */
package com.dravadex.yunduoketang.view.activity.cc;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedIjkMediaPlayActivity_MembersInjector implements MembersInjector<SpeedIjkMediaPlayActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public SpeedIjkMediaPlayActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<SpeedIjkMediaPlayActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new SpeedIjkMediaPlayActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(SpeedIjkMediaPlayActivity instance) {
    // DaoSession is assigned before NetManager. The setters write the fields directly, so those
    // fields cannot be private in the activity.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(SpeedIjkMediaPlayActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(SpeedIjkMediaPlayActivity instance,
      NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
