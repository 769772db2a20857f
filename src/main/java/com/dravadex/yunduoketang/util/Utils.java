/*
 * The static field starts null, and readers see whatever was last assigned.
 */
package com.dravadex.yunduoketang.util;

import com.dravadex.yunduoketang.view.bean.CourseTypeBean;

/**
 * 课程分类页与分类列表共用的选中分类
 */
public class Utils {
    public static CourseTypeBean mCourseTypeBean;
}
