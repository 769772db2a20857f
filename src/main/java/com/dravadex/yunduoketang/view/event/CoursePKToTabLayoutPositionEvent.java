/*
 * Tab-position event whose only payload is the int code held by BaseEvent.
 */
package com.dravadex.yunduoketang.view.event;

/**
 *  选课中的TabLayout位置事件
 */
public class CoursePKToTabLayoutPositionEvent extends BaseEvent {
    public CoursePKToTabLayoutPositionEvent(int code) {
        super(code);
    }
}
