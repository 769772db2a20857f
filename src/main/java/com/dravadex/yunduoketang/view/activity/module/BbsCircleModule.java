/*
 * Supplies a QaListFragment and a QaPresenter to the injection graph. The fragment is the one
 * handed to the constructor, and the presenter is built around it.
 */
package com.dravadex.yunduoketang.view.activity.module;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.component.CircleComponent;
import com.dravadex.yunduoketang.view.activity.presenter.QaPresenter;
import com.dravadex.yunduoketang.view.fragment.QaListFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class BbsCircleModule {
    private QaListFragment circleActivity;

    public BbsCircleModule(QaListFragment circleActivity) {
        this.circleActivity = circleActivity;
    }

    @Provides
    QaListFragment privideCircleActivity() {
        return circleActivity;
    }

    /**
     * Each call builds a new QaPresenter. The DaoSession, NetManager and View come from the graph
     * and the fragment comes from the field. Note that the constructor takes NetManager before
     * DaoSession.
     */
    @Provides
    QaPresenter providePresenter(DaoSession mDaoSession, NetManager mNetManager, CircleComponent.View mView) {
        return new QaPresenter(mNetManager, mDaoSession, circleActivity, mView);
    }

}
