/*
 * Dagger subcomponent for MainActivity. inject fills its fields, and each plus call builds the
 * child component of one fragment from the given module; those children can use the bindings of
 * MainActivityModule and of the parent graph.
 */
package com.dravadex.yunduoketang.view.activity.component;

import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.module.MainActivityModule;
import com.dravadex.yunduoketang.view.fragment.component.CourseComponent;
import com.dravadex.yunduoketang.view.fragment.component.HomeComponent;
import com.dravadex.yunduoketang.view.fragment.component.UserComponent;
import com.dravadex.yunduoketang.view.fragment.module.CourseModule;
import com.dravadex.yunduoketang.view.fragment.module.HomeModule;
import com.dravadex.yunduoketang.view.fragment.module.UserModule;

import dagger.Subcomponent;

/**
 * Injects MainActivity and opens the scopes of its home, course and user fragments.
 */
@Subcomponent(modules = MainActivityModule.class)
public interface MainActivityComponent {

    void inject(MainActivity activity);

    HomeComponent plus(HomeModule module);

    CourseComponent plus(CourseModule module);

    UserComponent plus(UserModule module);
}
