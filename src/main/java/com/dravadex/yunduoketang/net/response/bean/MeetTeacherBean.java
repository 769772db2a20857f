/*
 * Holds one meet-course teacher's id, name and picture link; being Serializable, it can be written
 * to a Bundle or stream as it is.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.io.Serializable;

/**
 * A teacher of a meet course.
 */
public class MeetTeacherBean implements Serializable {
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
