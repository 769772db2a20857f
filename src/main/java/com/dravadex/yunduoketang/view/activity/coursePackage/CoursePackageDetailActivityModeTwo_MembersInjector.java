/*
 * Fills the detail activity's two @Inject fields from Dagger providers. create builds an injector
 * that holds a presenter provider and a DAO session provider; injectMembers asks each provider for
 * a value and assigns the presenter first, then the session, through the static helpers.
 */
package com.dravadex.yunduoketang.view.activity.coursePackage;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.activity.presenter.CoursePackagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursePackageDetailActivityModeTwo_MembersInjector implements MembersInjector<CoursePackageDetailActivityModeTwo> {

    private final Provider<CoursePackagePresenter> mPresenterProvider;
    private final Provider<DaoSession> mDaoSessionProvider;

    public CoursePackageDetailActivityModeTwo_MembersInjector(Provider<CoursePackagePresenter> mPresenterProvider, Provider<DaoSession> mDaoSessionProvider)
    {
        this.mPresenterProvider = mPresenterProvider;
        this.mDaoSessionProvider = mDaoSessionProvider;
    }

    public static MembersInjector<CoursePackageDetailActivityModeTwo> create(Provider<CoursePackagePresenter> mPresenterProvider, Provider<DaoSession> mDaoSessionProvider) {
        return new CoursePackageDetailActivityModeTwo_MembersInjector(mPresenterProvider, mDaoSessionProvider);
    }

    @Override
    public void injectMembers(CoursePackageDetailActivityModeTwo instance) {
        injectMPresenter(instance, mPresenterProvider.get());
        injectMDaoSession(instance, mDaoSessionProvider.get());

    }

    /**
     * Assigns the field directly, so mPresenter and mDaoSession must stay non-private and the
     * activity must remain in this package.
     */
    public static void injectMPresenter(CoursePackageDetailActivityModeTwo instance, CoursePackagePresenter mPresenter)
    {
        instance.mPresenter = mPresenter;
    }


    public static void injectMDaoSession(CoursePackageDetailActivityModeTwo instance, DaoSession mDaoSession)
    {
        instance.mDaoSession = mDaoSession;
    }

}
