/*
 * One downloadable material of a lesson, read-only, filled from the course/getClassResource list
 * that MaterialDialog requests.
 */
package com.dravadex.yunduoketang.view.bean;

/**
 * 课程资料
 */
public class MaterialBean {
    long fileId;
    String name;
    String format; // 扩展名，带点，如 .pdf

    public long getFileId() {
        return fileId;
    }

    public String getName() {
        return name;
    }

    public String getFormat() {
        return format;
    }
}
