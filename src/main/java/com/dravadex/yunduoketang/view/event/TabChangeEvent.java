package com.dravadex.yunduoketang.view.event;

/**
 * 课程详情页签变化
 */
public class TabChangeEvent {
}
