package com.dravadex.yunduoketang.view.activity.module;

import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.ProtocolActivity;
import com.dravadex.yunduoketang.view.activity.presenter.ProtocolPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Module holding one ProtocolActivity, which is both the view and the activity of the presenter
 * built here.
 */
@Module
public class ProtocolModule {
    private ProtocolActivity activity;

    public ProtocolModule(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Provides
    ProtocolActivity prividePayContractView() {
        return activity;
    }

    @Provides
    ProtocolPresenter presenterProtocolPresenter(ProtocolActivity pa, NetManager mNetManager) {
        return new ProtocolPresenter(pa, mNetManager);
    }
}
