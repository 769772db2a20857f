/*
 * Carries one chapter of a course video list and acts as a group row for the list adapter.
 * getItemType and getLevel both return 0, so every chapter is a level-0 row of type 0. The base
 * class keeps its own sub-item list, and nothing in this class copies lectures into it. companyId,
 * courseId, userId and groupNewId have setters, so they can be given values after parsing.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter of a course's videos (course/queryCourseVideoListNew): its lectures, which the directory
 * shows as its child rows, and the download rows of its lectures (video).
 */
public class VideoCourseBean extends AbstractExpandableItem<YunduoLecture> implements MultiItemEntity {
    private long id;
    private String chapterName;
    private int moduleId;
    private long groupNewId;
    /**
     * These ids are boxed Long values, so they stay null until something sets them. A caller that
     * unboxes one must check it first.
     */
    private Long companyId;
    private Long courseId;
    private Long userId;
    private List<YunduoLecture> lectures;
    /**
     * This list starts as an empty ArrayList, unlike lectures. Callers can therefore add download
     * rows without a null check.
     */
    private List<DownLoadVideo> video = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public long getGroupNewId() {
        return groupNewId;
    }

    public void setGroupNewId(long groupNewId) {
        this.groupNewId = groupNewId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<YunduoLecture> getLectures() {
        return lectures;
    }

    public List<DownLoadVideo> getVideo() {
        return video;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
