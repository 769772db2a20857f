/*
 * Plain holder of one course package search word, its id and the id of the school it was entered
 * under.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * A course package search word, by school.
 */
public class SearchPackageHistory {
    private Long id;
    private String name;
    /**
     * Primitive long, so a word saved without a school reads 0 rather than null.
     */
    private long schoolId;

    public SearchPackageHistory() {
    }

    public SearchPackageHistory(Long id, String name, long schoolId) {
        this.id = id;
        this.name = name;
        this.schoolId = schoolId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }
}
