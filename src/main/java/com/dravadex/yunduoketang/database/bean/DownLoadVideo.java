/*
 * Download record for one lesson video, holding the video id, bitrate and download state, the
 * owning company, user and course, and the chapter it belongs to. As a MultiItemEntity it reports
 * item type 1, which a multi-type adapter uses to pick its row layout. equals and hashCode both
 * use only lessonId and vid, so hashed collections treat two records of the same lesson and video
 * as one.
 */
package com.dravadex.yunduoketang.database.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

/**
 * A lesson video that the user downloads or has downloaded; a child row of a chapter in the
 * download lists.
 */
public class DownLoadVideo implements MultiItemEntity {
    /**
     * Boxed so it can be null; it plays no part in equals.
     */
    private Long id;
    /**
     * Together with lessonId, the only state that equals and hashCode look at.
     */
    private String vid;
    private Long lessonId;
    private String state;
    private Integer bitrate;
    private String storageType;
    private Long createdate;
    private String videoName;
    private Long companyId;
    private Long userId;
    private Long courseId;
    private String courseName;
    private String cover;
    /**
     * Boxed Boolean: getSelected can return null, so using it directly in a condition throws
     * NullPointerException.
     */
    private Boolean selected;
    /**
     * Primitive fields such as this one read 0 when never set, while the boxed fields start null.
     */
    private long moduleId;
    private String fileType;
    private int downFlag;
    private long updateTime;
    private Long sort;
    private String chapterName;
    private long chapterUpdateTime;
    private long chapterID;

    public DownLoadVideo() {
    }

    /**
     * Takes 22 arguments in field order; swapping two of the same type, such as the longs
     * chapterUpdateTime and chapterID, compiles without warning.
     */
    public DownLoadVideo(Long id, String vid, Long lessonId, String state, Integer bitrate, String storageType, Long createdate, String videoName, Long companyId, Long userId, Long courseId, String courseName, String cover, Boolean selected, long moduleId, String fileType, int downFlag, long updateTime, Long sort, String chapterName, long chapterUpdateTime, long chapterID) {
        this.id = id;
        this.vid = vid;
        this.lessonId = lessonId;
        this.state = state;
        this.bitrate = bitrate;
        this.storageType = storageType;
        this.createdate = createdate;
        this.videoName = videoName;
        this.companyId = companyId;
        this.userId = userId;
        this.courseId = courseId;
        this.courseName = courseName;
        this.cover = cover;
        this.selected = selected;
        this.moduleId = moduleId;
        this.fileType = fileType;
        this.downFlag = downFlag;
        this.updateTime = updateTime;
        this.sort = sort;
        this.chapterName = chapterName;
        this.chapterUpdateTime = chapterUpdateTime;
        this.chapterID = chapterID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public Long getLessonId() {
        return lessonId;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getBitrate() {
        return bitrate;
    }

    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    public Long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Long createdate) {
        this.createdate = createdate;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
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

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public long getModuleId() {
        return moduleId;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getDownFlag() {
        return downFlag;
    }

    public void setDownFlag(int downFlag) {
        this.downFlag = downFlag;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getSort() {
        return sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public long getChapterUpdateTime() {
        return chapterUpdateTime;
    }

    public void setChapterUpdateTime(long chapterUpdateTime) {
        this.chapterUpdateTime = chapterUpdateTime;
    }

    public long getChapterID() {
        return chapterID;
    }

    public void setChapterID(long chapterID) {
        this.chapterID = chapterID;
    }

    @Override
    public int getItemType() {
        // The same constant for every download video; other row types in the same adapter need a
        // different number to get a different layout.
        return 1;
    }

    /**
     * The same lesson with the same video; names and download state may differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also fails for null, so equals(null) is false; an instance of a subclass can
        // still equal a DownLoadVideo.
        if (!(o instanceof DownLoadVideo)) {
            return false;
        }
        DownLoadVideo other = (DownLoadVideo) o;
        // Objects.equals counts two nulls as equal, so two records with null lessonId and null vid
        // compare equal.
        return Objects.equals(lessonId, other.lessonId) && Objects.equals(vid, other.vid);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal records land in the same bucket; changing
        // lessonId or vid after adding a record to a HashSet makes it unfindable there.
        return Objects.hash(lessonId, vid);
    }
}
