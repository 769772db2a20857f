/*
 * ViewPager event whose only payload is the int code held by BaseEvent.
 */
package com.dravadex.yunduoketang.view.event;

/**
 * describe：选课中的跳转ViewPager事件，
 */
public class CoursePKToViewPagerEvent extends BaseEvent {
    public CoursePKToViewPagerEvent(int code) {
        super(code);
    }
}
