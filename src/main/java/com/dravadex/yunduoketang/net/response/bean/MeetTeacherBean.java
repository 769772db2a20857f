package com.dravadex.yunduoketang.net.response.bean;

/**
 * A teacher of a meet course.
 */
public class MeetTeacherBean {
    private long id;
    private String name;
    private String headpicUrl;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadpicUrl() {
        return headpicUrl;
    }
}
