/*
 * Event whose only payload is the int code passed to BaseEvent.
 */
package com.dravadex.yunduoketang.view.event;

public class CourseToViewPagerEvent extends BaseEvent {
    public CourseToViewPagerEvent(int code) {
        super(code);
    }
}
