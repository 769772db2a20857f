package com.dravadex.yunduoketang.view.fragment.component;

import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment;
import com.dravadex.yunduoketang.view.fragment.module.HomeModule;

import dagger.Subcomponent;

/**
 * Scope of one home fragment: the fragments injected through one instance share its presenter.
 */
@FragmentScope
@Subcomponent(modules = HomeModule.class)
public interface HomeComponent {

    void inject(HomeBaseFragment fragment);
}
