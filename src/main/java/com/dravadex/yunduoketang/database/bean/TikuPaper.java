package com.dravadex.yunduoketang.database.bean;

/**
 * A test paper of a question bank.
 */
public class TikuPaper {
    private Long id;
    private int remote_id;
    private String paper_name;

    public TikuPaper() {
    }

    public TikuPaper(Long id, int remote_id, String paper_name) {
        this.id = id;
        this.remote_id = remote_id;
        this.paper_name = paper_name;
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
}
