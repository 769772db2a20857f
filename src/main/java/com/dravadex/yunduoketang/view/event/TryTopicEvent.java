package com.dravadex.yunduoketang.view.event;

/**
 * 试听中的课后测试
 */
public class TryTopicEvent {
}
