/*
 * Models one timetable row. A row built with the boolean constructor marks a day without lessons
 * and carries no lesson data. headDate is the only field with a setter, so callers can put a date
 * on any row, filler rows included.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.Date;

/**
 * A lesson of the timetable; an empty one stands for a day without lessons.
 */
public class CourseScheduleBean {
    private long classTypeId;
    private long lessonId;
    private String type;
    private String name;
    /**
     * Times are kept as the text the answer gives; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    private String classroom;
    private String teacherName;
    private String teacherPic;
    private int cancelCourseFlag;
    private Date headDate;
    private boolean empty;

    public CourseScheduleBean() {
    }

    /**
     * Only this constructor sets empty; the no-argument constructor leaves it false, so such a row
     * counts as a real lesson.
     */
    public CourseScheduleBean(boolean empty) {
        this.empty = empty;
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    public long getLessonId() {
        return lessonId;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getClassroom() {
        return classroom;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPic() {
        return teacherPic;
    }

    public int getCancelCourseFlag() {
        return cancelCourseFlag;
    }

    public Date getHeadDate() {
        return headDate;
    }

    public void setHeadDate(Date headDate) {
        this.headDate = headDate;
    }

    public boolean isEmpty() {
        return empty;
    }
}
