package com.dravadex.yunduoketang.database.bean;

/**
 * A question draft kept on the phone.
 */
public class QaSaveData {
    private Long id;

    public QaSaveData() {
    }

    public QaSaveData(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
