/*
 * Builds QaPresenter instances from a BbsCircleModule and three providers. The constructor and
 * create() only store their arguments, so nothing is resolved until get() runs. Each get() pulls a
 * DaoSession, a NetManager and a View from the providers and passes them, with the module, to the
 * static providePresenter, which calls the module and rejects a null result.
 */
package com.dravadex.yunduoketang.view.activity.module;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.component.CircleComponent;
import com.dravadex.yunduoketang.view.activity.presenter.QaPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbsCircleModule_ProvidePresenterFactory implements Factory<QaPresenter> {
    private final BbsCircleModule module;
    private final Provider<DaoSession> daoSessionProvider;
    private final Provider<NetManager> netManagerProvider;
    private final Provider<CircleComponent.View> viewProvider;

    public BbsCircleModule_ProvidePresenterFactory(
            BbsCircleModule module,
            Provider<DaoSession> daoSessionProvider,
            Provider<NetManager> netManagerProvider,
            Provider<CircleComponent.View> viewProvider) {
        this.module = module;
        this.daoSessionProvider = daoSessionProvider;
        this.netManagerProvider = netManagerProvider;
        this.viewProvider = viewProvider;
    }

    /**
     * No result is cached here, so each call goes back to the module, which builds a new
     * QaPresenter.
     */
    @Override
    public QaPresenter get() {
        return providePresenter(module, daoSessionProvider.get(), netManagerProvider.get(), viewProvider.get());
    }

    public static BbsCircleModule_ProvidePresenterFactory create(
            BbsCircleModule module,
            Provider<DaoSession> daoSessionProvider,
            Provider<NetManager> netManagerProvider,
            Provider<CircleComponent.View> viewProvider) {
        return new BbsCircleModule_ProvidePresenterFactory(module, daoSessionProvider, netManagerProvider, viewProvider);
    }

    /**
     * Throws NullPointerException with the given message if the module returns null; otherwise it
     * returns the module's presenter unchanged.
     */
    public static QaPresenter providePresenter(
            BbsCircleModule instance,
            DaoSession mDaoSession,
            NetManager mNetManager,
            CircleComponent.View mView) {
        return Preconditions.checkNotNull(instance.providePresenter(mDaoSession, mNetManager, mView), "Cannot return null from a non-@Nullable @Provides method");
    }
}
