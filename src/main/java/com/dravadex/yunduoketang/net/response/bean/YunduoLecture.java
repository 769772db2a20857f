/*
 * Carries one lecture entry as a serializable bean with one accessor pair per field, and ties into
 * list adapters through MultiItemEntity and its ChildItemBean parent. Most fields hold parsed
 * data, while playing, showBottomLine and parentPosition hold local list state that callers set
 * after parsing. No accessor validates or converts its input.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.yunduoketang.view.activity.newCache.bean.ChildItemBean;

import java.io.Serializable;

public class YunduoLecture extends ChildItemBean implements MultiItemEntity, Serializable {
    /**
     * Fixed so that instances serialized earlier still deserialize; changing it makes reading
     * those stored objects fail with InvalidClassException.
     */
    private static final long serialVersionUID = 6013256945645931892L;
    private long id;
    private String lectureName;
    private int freeFlag;
    private String videoCcId;
    private String videoTime;
    /**
     * Kept as a double, while videoTime is kept as a string and is not parsed here.
     */
    private double videoSize;
    private String webVideoId;
    private String webVideoDomain;
    private String storageType;
    private String state;
    //学习状态
    private int studyStatus;
    private String videoLeanPercent;
    //上次学习进度
    private int lastStudy;

    /**
     * Local playback flag, false until setPlaying is called; it is serialized along with the data
     * fields.
     */
    private boolean playing = false;

    private String fileType;
    /**
     * Public as well as having accessors, so code anywhere can write it directly and bypass
     * setFileId.
     */
    public int fileId;
    private String bjyToken;

    /**
     * These boxed fields, like userId and sort below, may be null when absent; their getters
     * return them unchanged, so unboxing the result into long or int throws NullPointerException.
     */
    private Long companyId;
    private Long createdate;
    private Integer bitrate;
    String privateDomain;

    /**
     * Package-private and 0 by default; it stays 0 until setParentPosition is called.
     */
    int parentPosition;
    /**
     * Primitive, so an absent value reads as 0 rather than null, unlike createdate above.
     */
    private  long updateTime;

    int passFlag;
    int allowContinue;
    /**
     * Serializing a lecture whose testDetail is non-null succeeds only if TestDetail is itself
     * Serializable.
     */
    TestDetail testDetail;

    private Long userId;
    private int studyLength;
    private int  moduleId;
    private Long sort;

    /**
     * Display flag, false until set; the bean only stores it.
     */
    boolean showBottomLine = false;


    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public void setPrivateDomain(String privateDomain) {
        this.privateDomain = privateDomain;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setPassFlag(int passFlag) {
        this.passFlag = passFlag;
    }

    public void setAllowContinue(int allowContinue) {
        this.allowContinue = allowContinue;
    }

    public void setTestDetail(TestDetail testDetail) {
        this.testDetail = testDetail;
    }


    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setStudyLength(int studyLength) {
        this.studyLength = studyLength;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCreatedate(Long createdate) {
        this.createdate = createdate;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setBjyToken(String bjyToken) {
        this.bjyToken = bjyToken;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public void setFreeFlag(int freeFlag) {
        this.freeFlag = freeFlag;
    }

    public void setVideoCcId(String videoCcId) {
        this.videoCcId = videoCcId;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoSize(double videoSize) {
        this.videoSize = videoSize;
    }

    public void setWebVideoId(String webVideoId) {
        this.webVideoId = webVideoId;
    }

    public void setWebVideoDomain(String webVideoDomain) {
        this.webVideoDomain = webVideoDomain;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }

    public void setLastStudy(int lastStudy) {
        this.lastStudy = lastStudy;
    }

    public void setVideoLeanPercent(String videoLeanPercent) {
        this.videoLeanPercent = videoLeanPercent;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getId() {
        return id;
    }

    public String getLectureName() {
        return lectureName;
    }

    public int getFreeFlag() {
        return freeFlag;
    }

    public String getVideoCcId() {
        return videoCcId;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public double getVideoSize() {
        return videoSize;
    }

    public String getWebVideoId() {
        return webVideoId;
    }

    public String getWebVideoDomain() {
        return webVideoDomain;
    }

    public String getStorageType() {
        return storageType;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public int getLastStudy() {
        return lastStudy;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getFileType() {
        return fileType;
    }

    public String getBjyToken() {
        return bjyToken;
    }

    public int getFileId() {
        return fileId;
    }

    public int getStudyLength() {
        return studyLength;
    }

    public int getModuleId() {
        return moduleId;
    }

    /**
     * May return null, which the int-typed getters never do; callers comparing bitrates must check
     * for null first.
     */
    public Integer getBitrate() {
        return bitrate;
    }

    public Long getCreatedate() {
        return createdate;
    }

    public String getState() {
        return state;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public Long getUserId() {
        return userId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public Long getSort() {
        return sort;
    }

    public String getVideoLeanPercent() {
        return videoLeanPercent;
    }

    public int getPassFlag() {
        return passFlag;
    }

    public int getAllowContinue() {
        return allowContinue;
    }

    public TestDetail getTestDetail() {
        return testDetail;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public String getPrivateDomain() {
        return privateDomain;
    }

    /**
     * Every lecture reports type 1, so an adapter that chooses layouts by item type must register
     * a layout for type 1 to show these rows.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
