/*
 * Signals that the bottom bar should be hidden; the int code is stored by BaseEvent.
 */
package com.dravadex.yunduoketang.view.event;

/**
 * describe：去掉mainActivity的底部栏
 */
public class CourseGoneMainActivityBottomBarEvent extends BaseEvent {
    public CourseGoneMainActivityBottomBarEvent(int code) {
        super(code);
    }
}
