/*
 * Supplies SubjectTestPresenter to Dagger, tying each presenter to the activity passed to the
 * constructor.
 */
package com.dravadex.yunduoketang.view.activity.module;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.SubjectTestActivity;
import com.dravadex.yunduoketang.view.activity.presenter.SubjectTestPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Module holding one SubjectTestActivity; every presenter built here works for that activity.
 */
@Module
public class SubjectTestModule {
    private SubjectTestActivity activity;

    public SubjectTestModule(SubjectTestActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity comes from the field, not from the graph; each call builds a new presenter with
     * the DaoSession and NetManager that Dagger passes in.
     */
    @Provides
    SubjectTestPresenter providePresenter(DaoSession mDaoSession, NetManager mNetManager) {
        return new SubjectTestPresenter(activity, mDaoSession, mNetManager);
    }
}
