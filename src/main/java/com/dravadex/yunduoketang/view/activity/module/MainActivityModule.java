/*
 * Hands Dagger the MainActivity given to the constructor; provideActivity returns that same
 * instance on every request.
 */
package com.dravadex.yunduoketang.view.activity.module;

import com.dravadex.yunduoketang.view.activity.MainActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Module holding the MainActivity whose fragments the subcomponent serves.
 */
@Module
public class MainActivityModule {
    private MainActivity activity;

    public MainActivityModule(MainActivity activity) {
        this.activity = activity;
    }

    @Provides
    MainActivity provideActivity() {
        return activity;
    }
}
