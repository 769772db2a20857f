package com.dravadex.yunduoketang.database.bean;

/**
 * A public course kept on the phone.
 */
public class OpenCourse {
    private Long id;

    public OpenCourse() {
    }

    public OpenCourse(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
