/*
 * String identifiers for the bottom navigation tabs. @StringDef lists all ten constants, so lint
 * flags any other literal given to a String annotated with this type. SOURCE retention means the
 * check happens only at compile time and nothing of the annotation reaches runtime.
 */
package com.dravadex.yunduoketang.view.typeEnum;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description :底部导航栏 id
 */
@StringDef ({BottomTabResId.HOME, BottomTabResId.QA, BottomTabResId.NEWS, BottomTabResId.VIP, BottomTabResId.TIKU, BottomTabResId.MINE, BottomTabResId.COURSE_OPEN, BottomTabResId.COURSE, BottomTabResId.COURSE_PKG, BottomTabResId.SYLLABUS})
@Retention (RetentionPolicy.SOURCE)
public @interface BottomTabResId {

    String HOME = "bottom_home";
    String QA = "bottom_qa";
    String NEWS = "bottom_news";
    String VIP = "bottom_vip";
    String TIKU = "bottom_tiku";
    String MINE = "bottom_personal";
    String COURSE_OPEN = "bottom_opencourese";
    String COURSE = "bottom_kech";
    String COURSE_PKG = "bottom_pkg";
    String SYLLABUS = "bottom_kechbiao";
}
