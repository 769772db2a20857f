/*
 * Dagger members injector that fills the two fields this activity inherits from
 * SubjectPaperTypeBaseActivity. It holds one provider per dependency. On injectMembers it asks
 * each provider for a value and assigns it through the base class's static inject helpers, so it
 * declares no inject methods of its own.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectPaperTypeTwoActivity_MembersInjector implements MembersInjector<SubjectPaperTypeTwoActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public SubjectPaperTypeTwoActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<SubjectPaperTypeTwoActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new SubjectPaperTypeTwoActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(SubjectPaperTypeTwoActivity instance) {
    // DaoSession is set before NetManager, and both land on fields declared in the base activity.
    SubjectPaperTypeBaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    SubjectPaperTypeBaseActivity_MembersInjector.injectMNetManager(instance, mNetManagerProvider.get());
  }
}
