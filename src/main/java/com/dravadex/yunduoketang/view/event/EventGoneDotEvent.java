/*
 * Only the inherited flag travels with this event; it has no other data.
 */
package com.dravadex.yunduoketang.view.event;

/**
 * 清除"我的"页签上的消息红点
 */
public class EventGoneDotEvent extends BaseEvent {

    public EventGoneDotEvent(int flag) {
        super(flag);
    }
}
