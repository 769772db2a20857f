/*
 * Models one chapter group in an expandable list built on the BaseRecyclerViewAdapterHelper entity
 * types, keeping the chapter's name and ids, its lectures and its downloadable videos. Item type
 * and level are both fixed at 0, so every instance is reported to the adapter the same way.
 * Lectures and videos live in their own list fields, each starting as an empty ArrayList; the
 * video list is reachable through two getter/setter pairs.
 */
package com.dravadex.yunduoketang.database.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;

import java.util.ArrayList;
import java.util.List;

public class VideoCourseBean extends AbstractExpandableItem<DownLoadVideo> implements MultiItemEntity {

    //判断分组是否选中
    public boolean onclick = false;
    /**
     * Starts at -1, so any value of 0 or above can be told apart from the initial state.
     */
    public int clickId = -1;
    private Long id;
    private String chapterName;
    private int moduleId;
    private long groupNewId;
    private long updateTime;
    private Long companyId;
    private Long userId;
    private Long courseId;
    private boolean groupSelected;

    public VideoCourseBean() {
    }

    /**
     * Field initialisers run before this body, so lectures is first an empty list and is then
     * replaced by the argument, which may be null; video is not a parameter and keeps its empty
     * list.
     */
    public VideoCourseBean(boolean onclick, int clickId, Long id, String chapterName, int moduleId, long groupNewId, long updateTime, Long companyId, Long userId, Long courseId, boolean groupSelected, List<YunduoLecture> lectures) {
        this.onclick = onclick;
        this.clickId = clickId;
        this.id = id;
        this.chapterName = chapterName;
        this.moduleId = moduleId;
        this.groupNewId = groupNewId;
        this.updateTime = updateTime;
        this.companyId = companyId;
        this.userId = userId;
        this.courseId = courseId;
        this.groupSelected = groupSelected;
        this.lectures = lectures;
    }

    public boolean isGroupSelected() {
        return groupSelected;
    }

    public void setGroupSelected(boolean groupSelected) {
        this.groupSelected = groupSelected;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    /**
     * getDownLoadVideos, getVideo, setDownLoadVideos and setVideo all read or write the same video
     * field, so a list set through one pair is seen through the other.
     */
    public List<DownLoadVideo> getDownLoadVideos() {
        return video;
    }

    public void setDownLoadVideos(List<DownLoadVideo> video) {
        this.video = video;
    }

    /**
     * Declared after the constructors but initialised before any constructor body runs, so the
     * no-arg constructor leaves an empty list here.
     */
    private List<YunduoLecture> lectures = new ArrayList<>();
    public List<YunduoLecture> getLectures() {
        return lectures;
    }

    public void setLectures(List<YunduoLecture> lectures) {
        this.lectures = lectures;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getGroupNewId() {
        return groupNewId;
    }

    public void setGroupNewId(long groupNewId) {
        this.groupNewId = groupNewId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Reads the same public onclick field that callers may also assign directly.
     */
    public boolean getOnclick() {
        return onclick;
    }

    public void setOnclick(boolean onclick) {
        this.onclick = onclick;
    }

    public int getClickId() {
        return clickId;
    }

    public void setClickId(int clickId) {
        this.clickId = clickId;
    }

    private List<DownLoadVideo> video = new ArrayList<>();

    public List<DownLoadVideo> getVideo() {
        return video;
    }

    public void setVideo(List<DownLoadVideo> video) {
        this.video = video;
    }

    /**
     * Returns the same field as isGroupSelected.
     */
    public boolean getGroupSelected() {
        return groupSelected;
    }

    /**
     * Always 0, so the class reports a single item type to the multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Always 0, the level reported to the adapter for every instance whatever its contents.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
