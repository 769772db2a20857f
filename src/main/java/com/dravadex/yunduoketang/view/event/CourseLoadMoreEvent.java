/*
 * Load-more event whose only payload is the int code held by BaseEvent.
 */
package com.dravadex.yunduoketang.view.event;

/**
 * describe：加载更多课程事件
 */
public class CourseLoadMoreEvent extends BaseEvent {
    public CourseLoadMoreEvent(int code) {
        super(code);
    }
}
