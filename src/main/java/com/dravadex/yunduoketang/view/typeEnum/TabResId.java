/*
 * String ids for the home page tabs, checked by lint through @StringDef; only the nine constants
 * listed in the annotation count as valid values.
 */
package com.dravadex.yunduoketang.view.typeEnum;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description :首页 Tab的id
 */
@StringDef ({TabResId.COURSE, TabResId.QA, TabResId.NEWS, TabResId.VIP, TabResId.TIKU, TabResId.MINE, TabResId.COURSE_OPEN, TabResId.COURSE_PKG, TabResId.SYLLABUS})
@Retention (RetentionPolicy.SOURCE)
public @interface TabResId {

    String QA = "home_nav_qa";
    String JOB = "home_nav_jobs";
    String NEWS = "home_nav_news";
    String VIP = "home_nav_vip";
    String TIKU = "home_nav_lib";
    String MINE = "home_nav_mine";
    String COURSE_OPEN = "home_nav_open";
    String COURSE = "home_nav_course";
    String COURSE_PKG = "home_nav_pkg";
    String SYLLABUS = "home_nav_syllabus";
}
