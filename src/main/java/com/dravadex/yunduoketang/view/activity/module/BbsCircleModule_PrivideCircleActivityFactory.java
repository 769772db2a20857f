/*
 * Hands out the QaListFragment held by a BbsCircleModule in two ways: through an instance made by
 * create(), whose get() asks the module on each call, or through the static privideCircleActivity
 * method directly.
 */
package com.dravadex.yunduoketang.view.activity.module;

import com.dravadex.yunduoketang.view.fragment.QaListFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BbsCircleModule_PrivideCircleActivityFactory
        implements Factory<QaListFragment> {
    private final BbsCircleModule module;

    public BbsCircleModule_PrivideCircleActivityFactory(
            BbsCircleModule module) {
        this.module = module;
    }

    @Override
    public QaListFragment get() {
        return privideCircleActivity(module);
    }

    public static BbsCircleModule_PrivideCircleActivityFactory create(
            BbsCircleModule module) {
        return new BbsCircleModule_PrivideCircleActivityFactory(module);
    }

    /**
     * Throws NullPointerException with the given message when the module holds a null fragment, so
     * a null never reaches the graph.
     */
    public static QaListFragment privideCircleActivity(BbsCircleModule module) {
        return Preconditions.checkNotNull(module.privideCircleActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
