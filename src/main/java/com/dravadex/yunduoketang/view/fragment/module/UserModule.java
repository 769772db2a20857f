package com.dravadex.yunduoketang.view.fragment.module;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;
import com.dravadex.yunduoketang.view.fragment.component.FragmentScope;
import com.dravadex.yunduoketang.view.fragment.presenter.UserPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Module holding one user fragment, handed to its presenter and to the grid adapter of its rows.
 */
@Module
public class UserModule {
    private UserBaseFragment fragment;

    public UserModule(UserBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    UserBaseFragment provideFragment() {
        return fragment;
    }

    @Provides
    @FragmentScope
    UserPresenter providePresenter(DaoSession daoSession) {
        return new UserPresenter(fragment, daoSession);
    }
}
