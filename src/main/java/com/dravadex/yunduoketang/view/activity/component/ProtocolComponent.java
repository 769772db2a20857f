package com.dravadex.yunduoketang.view.activity.component;

import com.dravadex.yunduoketang.view.activity.ProtocolActivity;
import com.dravadex.yunduoketang.view.activity.module.ProtocolModule;

import dagger.Subcomponent;

/**
 * Injects ProtocolActivity with its session, net manager and presenter.
 */
@Subcomponent(modules = ProtocolModule.class)
public interface ProtocolComponent {

    void inject(ProtocolActivity protocolActivity);
}
