/*
 * Groups the downloaded videos of one course with a selection flag for the download list.
 */
package com.dravadex.yunduoketang.view.bean;

import com.dravadex.yunduoketang.database.bean.DownLoadVideo;

import java.util.List;

/**
 * 我的下载中的一门课程及其下载的视频
 */
public class CourseDownloadBean {
    private List<DownLoadVideo> list;
    /**
     * Stays false until it is set, and marks the course as selected.
     */
    private boolean selected;

    /**
     * Keeps the list it is given rather than a copy, so changes to that list show here.
     */
    public CourseDownloadBean(List<DownLoadVideo> list) {
        this.list = list;
    }

    public List<DownLoadVideo> getList() {
        return list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
