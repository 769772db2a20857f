/*
 * Plain course record holding an id, a class type id, a name and a cover, set through either
 * constructor or the setters.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * A course kept on the phone; CourseBean adds the fields of the course answers.
 */
public class Course {
    private Long id;
    /**
     * Primitive long, so it reads 0 when never set.
     */
    private long classTypeId;
    private String name;
    private String cover;

    public Course() {
    }

    public Course(Long id, long classTypeId, String name, String cover) {
        this.id = id;
        this.classTypeId = classTypeId;
        this.name = name;
        this.cover = cover;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Boxes the primitive field, so despite the Long type it never returns null; an unset value
     * comes back as 0.
     */
    public Long getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(long classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
