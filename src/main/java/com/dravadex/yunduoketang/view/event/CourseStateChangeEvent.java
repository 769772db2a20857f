package com.dravadex.yunduoketang.view.event;

/**
 * 课程状态变化（购买、评价、下载等），课程详情刷新
 */
public class CourseStateChangeEvent {
}
