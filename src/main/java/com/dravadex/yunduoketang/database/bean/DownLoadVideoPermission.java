/*
 * Per-user, per-lesson permission record for downloaded video, with getters that turn the two
 * threshold strings into numbers. getStudyCountPercentDouble and getStudyFinishPercentDouble both
 * go through toPercent, which parses the stored text and returns 0 on any failure.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * What the server allows for one downloaded lesson of a user: the plays left (residueDegree), the
 * course status, and the study thresholds of the course (column1: percent watched that counts as
 * studied, column2: percent that counts as finished).
 */
public class DownLoadVideoPermission {
    private Long id;
    private long userId;
    private long courseId;
    private long lessonId;
    /**
     * Boxed, so it can be null; unboxing it without a check throws.
     */
    private Long residueDegree;
    private int courseStatus;
    private String column1;
    private String column2;
    private String column3;
    private long playUUID;

    public DownLoadVideoPermission() {
    }

    public DownLoadVideoPermission(Long id, long userId, long courseId, long lessonId, Long residueDegree, int courseStatus, String column1, String column2, String column3, long playUUID) {
        this.id = id;
        this.userId = userId;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.residueDegree = residueDegree;
        this.courseStatus = courseStatus;
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
        this.playUUID = playUUID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public Long getResidueDegree() {
        return residueDegree;
    }

    public void setResidueDegree(Long residueDegree) {
        this.residueDegree = residueDegree;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getColumn1() {
        return column1;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
    }

    public String getColumn2() {
        return column2;
    }

    public void setColumn2(String column2) {
        this.column2 = column2;
    }

    public String getColumn3() {
        return column3;
    }

    public void setColumn3(String column3) {
        this.column3 = column3;
    }

    public long getPlayUUID() {
        return playUUID;
    }

    public void setPlayUUID(long playUUID) {
        this.playUUID = playUUID;
    }

    public double getStudyCountPercentDouble() {
        return toPercent(column1);
    }

    public double getStudyFinishPercentDouble() {
        return toPercent(column2);
    }

    private static double toPercent(String value) {
        try {
            // Example: "80" gives 80.0 and " 80.5 " gives 80.5, since parseDouble trims
            // surrounding whitespace; the number comes back as stored, not divided by 100.
            return Double.parseDouble(value);
        } catch (Exception e) {
            // Null throws NullPointerException and text like "80%" throws NumberFormatException;
            // both end here as 0, so a missing threshold reads as 0 percent.
            return 0;
        }
    }
}
