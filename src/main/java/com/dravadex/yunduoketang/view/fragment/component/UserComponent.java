package com.dravadex.yunduoketang.view.fragment.component;

import com.dravadex.yunduoketang.view.adapter.UserGridAdapter;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;
import com.dravadex.yunduoketang.view.fragment.module.UserModule;

import dagger.Subcomponent;

/**
 * Scope of one user fragment: its presenter, and grid adapters over that same fragment.
 */
@FragmentScope
@Subcomponent(modules = UserModule.class)
public interface UserComponent {

    void inject(UserBaseFragment fragment);

    UserGridAdapter provideAdapter();
}
