/*
 * Mutable event that reports a download state for a lesson and video vid, optionally with a count
 * of downloaded videos, a total, and a subscript. Three constructors fill progressively more
 * fields; anything left out stays 0, so a receiver cannot tell an unset count or total from a real
 * zero. For example, the three-argument form reports count 0 of total 0.
 */
package com.dravadex.yunduoketang.view.event;

import com.dravadex.yunduoketang.view.typeEnum.DownloadState;

/**
 * 功能描述： 下载状态
 */

public class DownloadStateEvent {
    //下载状态
    DownloadState state;

    //课程id
    long lessonid;

    //DownloadLessonvid
    String vid;

    //已下载视频数量
    long count;

    //总视频数量
    long total;

    /**
     * Index set only by the six-argument constructor or the setter; otherwise it stays 0.
     */
    int subscript;
    /**
     * State-only form; count, total and subscript stay 0.
     */
    public  DownloadStateEvent(long lessonid, String vid, DownloadState state ) {

        this.lessonid = lessonid;
        this.state = state;
        this.vid = vid;

    }

    /**
     * Adds progress, for example count 3 of total 10; subscript stays 0.
     */
    public  DownloadStateEvent(long lessonid, String vid, DownloadState state, long count, long total ) {

        this.lessonid = lessonid;
        this.state = state;
        this.vid = vid;
        this.count = count;
        this.total = total;

    }

    /**
     * Sets every field, including subscript.
     */
    public  DownloadStateEvent(long lessonid, String vid, DownloadState state, long count, long total,int subscript) {

        this.state = state;
        this.lessonid = lessonid;
        this.vid = vid;
        this.count = count;
        this.total = total;
        this.subscript = subscript;
    }

    public int getSubscript() {
        return subscript;
    }

    public void setSubscript(int subscript) {
        this.subscript = subscript;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public long getLessonid() {
        return lessonid;
    }

    public void setLessonid(long lessonid) {
        this.lessonid = lessonid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
