/*
 * Event whose only payload is the int code passed to BaseEvent.
 */
package com.dravadex.yunduoketang.view.event;

public class CourseTabSetPotiontEvent extends BaseEvent {
    public CourseTabSetPotiontEvent(int code) {
        super(code);
    }
}
