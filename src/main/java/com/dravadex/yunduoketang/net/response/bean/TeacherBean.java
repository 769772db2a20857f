package com.dravadex.yunduoketang.net.response.bean;

/**
 * A teacher of the school.
 */
public class TeacherBean {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
