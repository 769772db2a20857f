/*
 * Plain record of one watch of a lecture: course and lecture ids, time watched, total length,
 * user, a play id and a sync flag. The class holds only data and does no sending itself.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * One watch of a lecture waiting to be sent to course/submitStudyProgress (isSync 0) or sent
 * (isSync 1); studyLength and totalMills are in milliseconds.
 */
public class SubmitStudyProgressBean {
    private Long id;
    private long classTypeId;
    private long lectureId;
    /**
     * Example: 90000 watched of a 600000 lecture is 15 percent; both values are in milliseconds,
     * so the ratio needs no conversion.
     */
    private long studyLength;
    private long totalMills;
    private long userId;
    private long palyUUID;
    /**
     * An int flag; nothing here limits it to 0 or 1.
     */
    private int isSync;

    public SubmitStudyProgressBean() {
    }

    /**
     * The arguments run classTypeId, lectureId, studyLength, totalMills, userId, palyUUID, six
     * longs in a row, so swapping two compiles without warning.
     */
    public SubmitStudyProgressBean(Long id, long classTypeId, long lectureId, long studyLength, long totalMills, long userId, long palyUUID, int isSync) {
        this.id = id;
        this.classTypeId = classTypeId;
        this.lectureId = lectureId;
        this.studyLength = studyLength;
        this.totalMills = totalMills;
        this.userId = userId;
        this.palyUUID = palyUUID;
        this.isSync = isSync;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(long classTypeId) {
        this.classTypeId = classTypeId;
    }

    public long getLectureId() {
        return lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public long getStudyLength() {
        return studyLength;
    }

    public void setStudyLength(long studyLength) {
        this.studyLength = studyLength;
    }

    public long getTotalMills() {
        return totalMills;
    }

    public void setTotalMills(long totalMills) {
        this.totalMills = totalMills;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getPalyUUID() {
        return palyUUID;
    }

    public void setPalyUUID(long palyUUID) {
        this.palyUUID = palyUUID;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }
}
