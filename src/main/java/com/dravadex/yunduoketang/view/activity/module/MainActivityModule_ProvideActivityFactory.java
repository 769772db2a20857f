/*
 * Exposes the MainActivity held by a MainActivityModule as a Factory. Both get() and the static
 * provideActivity call the module and throw NullPointerException with the given message if it
 * returns null; create() only wraps the module.
 */
package com.dravadex.yunduoketang.view.activity.module;

import com.dravadex.yunduoketang.view.activity.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideActivityFactory
        implements Factory<MainActivity> {
    private final MainActivityModule module;

    public MainActivityModule_ProvideActivityFactory(MainActivityModule module) {
        this.module = module;
    }

    /**
     * Asks the module again on every call; no value is cached.
     */
    @Override
    public MainActivity get() {
        return provideActivity(module);
    }

    public static MainActivityModule_ProvideActivityFactory create(MainActivityModule module) {
        return new MainActivityModule_ProvideActivityFactory(module);
    }

    public static MainActivity provideActivity(MainActivityModule module) {
        return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
