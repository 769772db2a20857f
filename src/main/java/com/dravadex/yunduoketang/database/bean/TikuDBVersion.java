/*
 * Holds one row that pairs a question bank id with a version string, through a no-arg constructor,
 * a full constructor, and getters and setters that store values without checking them.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * The version of a question bank's questions on the phone.
 */
public class TikuDBVersion {
    private Long id;
    private long tikuId;
    private String version;

    public TikuDBVersion() {
    }

    public TikuDBVersion(Long id, long tikuId, String version) {
        this.id = id;
        this.tikuId = tikuId;
        this.version = version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTikuId() {
        return tikuId;
    }

    public void setTikuId(long tikuId) {
        this.tikuId = tikuId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
