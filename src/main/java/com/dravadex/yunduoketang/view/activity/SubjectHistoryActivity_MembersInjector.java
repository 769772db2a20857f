/*
 * Assigns SubjectHistoryActivity's mDaoSession from the provider given at construction.
 * injectMembers reads the provider each time it is called. The static injectMDaoSession sets the
 * field directly, which works only from this package because the field is package-private.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectHistoryActivity_MembersInjector
    implements MembersInjector<SubjectHistoryActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  public SubjectHistoryActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<SubjectHistoryActivity> create(
      Provider<DaoSession> mDaoSessionProvider) {
    return new SubjectHistoryActivity_MembersInjector(mDaoSessionProvider);
  }

  @Override
  public void injectMembers(SubjectHistoryActivity instance) {
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMDaoSession(SubjectHistoryActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
