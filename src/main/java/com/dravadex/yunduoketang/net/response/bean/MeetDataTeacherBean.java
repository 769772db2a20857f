package com.dravadex.yunduoketang.net.response.bean;

import java.util.List;

/**
 * A page of the teachers of a meet course.
 */
public class MeetDataTeacherBean {
    private List<MeetTeacherBean> teachers;
    private int totalPage;

    public List<MeetTeacherBean> getTeachers() {
        return teachers;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
