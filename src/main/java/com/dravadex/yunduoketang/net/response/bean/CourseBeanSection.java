package com.dravadex.yunduoketang.net.response.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a course section of the home page: a header or a course with its place in the section.
 */
public class CourseBeanSection extends SectionEntity<CourseBean> {
    public int postion;
    private boolean vip;

    public CourseBeanSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CourseBeanSection(CourseBean courseBean, int postion) {
        super(courseBean);
        this.postion = postion;
    }

    public CourseBeanSection(CourseBean courseBean, int postion, boolean vip) {
        this(courseBean, postion);
        this.vip = vip;
    }

    public boolean isVip() {
        return vip;
    }
}
