/*
 * Refresh event whose only payload is the int code held by BaseEvent.
 */
package com.dravadex.yunduoketang.view.event;

/**
 * describe：界面刷新的事件
 */
public class CourseRreshListenerEvent extends BaseEvent {
    public CourseRreshListenerEvent(int code) {
        super(code);
    }
}
