/*
 * Signals that the bottom bar should be shown; the int code is stored by BaseEvent.
 */
package com.dravadex.yunduoketang.view.event;

/**
 * describe：显示mainActivity的底部栏
 */
public class CourseVisibleMainActivityBottomBarEvent extends BaseEvent {
    public CourseVisibleMainActivityBottomBarEvent(int code) {
        super(code);
    }
}
