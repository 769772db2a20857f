/*
 * Carries only the inherited flag, which receivers compare before deciding to reload.
 */
package com.dravadex.yunduoketang.view.event;

/**
 * 网校切换，flag 为 Common.SCHOOL_CHANGED 时首页和课程页重新加载
 */
public class HomeSchoolChangEvent extends BaseEvent {

    public HomeSchoolChangEvent(int flag) {
        super(flag);
    }
}
