package com.dravadex.yunduoketang.net.response.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the teachers section of the home page.
 */
public class HomeTeacherBeanSection extends SectionEntity<TeacherBean> {
    public int postion;

    public HomeTeacherBeanSection(TeacherBean teacherBean, int postion) {
        super(teacherBean);
        this.postion = postion;
    }
}
