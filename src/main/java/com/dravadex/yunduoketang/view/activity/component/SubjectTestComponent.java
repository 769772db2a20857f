package com.dravadex.yunduoketang.view.activity.component;

import com.dravadex.yunduoketang.view.activity.SubjectTestActivity;
import com.dravadex.yunduoketang.view.activity.module.SubjectTestModule;

import dagger.Subcomponent;

/**
 * Injects SubjectTestActivity with its presenter, net manager and session.
 */
@Subcomponent(modules = SubjectTestModule.class)
public interface SubjectTestComponent {

    void inject(SubjectTestActivity subjectTestActivity);
}
