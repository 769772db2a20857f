/*
 * Carries one test paper row: a local key, the paper's remote_id and name, and the subject_id it
 * sits under, with getters and setters that store values unchecked.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * A test paper of a question bank, in its subject.
 */
public class TikuPaper {
    /**
     * Boxed, unlike the int ids, so it can be null while no local key exists; the no-arg
     * constructor leaves it null and the ints at 0.
     */
    private Long id;
    private int remote_id;
    private String paper_name;
    private int subject_id;

    public TikuPaper() {
    }

    public TikuPaper(Long id, int remote_id, String paper_name, int subject_id) {
        this.id = id;
        this.remote_id = remote_id;
        this.paper_name = paper_name;
        this.subject_id = subject_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(int remote_id) {
        this.remote_id = remote_id;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }
}
