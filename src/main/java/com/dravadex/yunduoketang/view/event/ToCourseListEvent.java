package com.dravadex.yunduoketang.view.event;

/**
 * 切到课程页签
 */
public class ToCourseListEvent {
}
