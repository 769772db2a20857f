/*
 * Adds an unread count to the inherited flag, and both are fixed when the event is created.
 */
package com.dravadex.yunduoketang.view.event;

/**
 * 在"我的"页签上显示消息红点，count 为未读数
 */
public class EventShowDotEvent extends BaseEvent {
    private int count;

    public EventShowDotEvent(int flag, int count) {
        super(flag);
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
