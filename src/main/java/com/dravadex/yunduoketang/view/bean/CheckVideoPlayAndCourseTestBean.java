/*
 * Carries the answer on whether a lecture may be played, and for a test lecture also its test
 * details.
 */
package com.dravadex.yunduoketang.view.bean;

import com.dravadex.yunduoketang.net.response.bean.TestDetail;

/**
 * 播放课时前的检查：是否允许继续学习，测验课时带测验详情
 */
public class CheckVideoPlayAndCourseTestBean {
    boolean allowContinue;
    TestDetail testDetail;
    long lectureId;
    String lectureName;

    public boolean isAllowContinue() {
        return allowContinue;
    }

    public TestDetail getTestDetail() {
        return testDetail;
    }

    public long getLectureId() {
        return lectureId;
    }

    /**
     * Lecture id and name have setters so the caller can attach the lecture being checked; the
     * other fields are only read.
     */
    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }
}
