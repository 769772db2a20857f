/*
 * Plain holder of a school's id and name, with an empty constructor and one that sets both fields.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * One school of the company; the user can switch between them.
 */
public class School {
    /**
     * Boxed, so a School can exist with a null id.
     */
    private Long id;
    private String schoolName;

    public School() {
    }

    public School(Long id, String schoolName) {
        this.id = id;
        this.schoolName = schoolName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
