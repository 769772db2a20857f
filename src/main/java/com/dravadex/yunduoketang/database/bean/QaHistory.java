/*
 * Plain holder of one saved question search word and its id, with an empty constructor and one
 * that sets both.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * A search word of the question list.
 */
public class QaHistory {
    private Long id;
    /**
     * Null is allowed, and no trimming or length limit is applied here.
     */
    private String name;

    public QaHistory() {
    }

    public QaHistory(Long id, String name) {
        this.id = id;
        this.name = name;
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
}
