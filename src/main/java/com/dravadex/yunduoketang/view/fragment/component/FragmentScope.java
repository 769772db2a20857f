package com.dravadex.yunduoketang.view.fragment.component;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per fragment subcomponent: the presenter and adapters that a home, course or user
 * fragment gets are kept for as long as its component lives.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
