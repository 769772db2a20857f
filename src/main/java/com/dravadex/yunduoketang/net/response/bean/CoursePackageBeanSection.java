package com.dravadex.yunduoketang.net.response.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a course package section: a header or a course package.
 */
public class CoursePackageBeanSection extends SectionEntity<CoursePackageBean> {
    public CoursePackageBeanSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CoursePackageBeanSection(CoursePackageBean coursePackageBean) {
        super(coursePackageBean);
    }
}
