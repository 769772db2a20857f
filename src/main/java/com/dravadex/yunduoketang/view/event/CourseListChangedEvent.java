package com.dravadex.yunduoketang.view.event;

/**
 * 首页课程分类变化，课程页重新加载
 */
public class CourseListChangedEvent {
}
