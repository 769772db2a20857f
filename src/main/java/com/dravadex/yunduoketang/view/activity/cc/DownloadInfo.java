package com.dravadex.yunduoketang.view.activity.cc;

import java.util.Date;

/**
 * One CC download as DataSet stores it: start is the bytes received so far and end the size of
 * the file; status is 100 waiting, 200 downloading, 300 paused or 400 finished.
 */
public class DownloadInfo {
    private String title;
    private String videoId;
    private int status;
    private long start;
    private long end;
    private Date createTime;
    private int definition;

    public DownloadInfo(String title, String videoId, int status, long start, long end, Date createTime) {
        this.title = title;
        this.videoId = videoId;
        this.status = status;
        this.start = start;
        this.end = end;
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }
}
