/*
 * Mutable event about the download list that carries an int flag and, depending on the
 * constructor, either an old and a new video list or one item's position, id, vid and list. Fields
 * that a constructor does not set keep their defaults: 0 for numbers and null for the lists and
 * vid. A receiver should therefore read only the fields that match the flag.
 */
package com.dravadex.yunduoketang.view.event;

import com.dravadex.yunduoketang.database.bean.DownLoadVideo;

import java.util.List;

public class DownLoadUpDialogEvent {



    private int upFalg;
    private int upPosition;
    //视频id
    private long id;
    private String vid;
    //视频缓存列表
    private List<DownLoadVideo> video;
    //缓存列表第一次
    private List<DownLoadVideo> videoOld;
    //缓存列表第二次
    private List<DownLoadVideo> videoNew ;

    /**
     * Carries two list snapshots; position and id stay 0, and vid and video stay null.
     */
    public DownLoadUpDialogEvent(int flag,List<DownLoadVideo> videoOld,List<DownLoadVideo> videoNew) {
        this.upFalg = flag;
        this.videoOld = videoOld ;
        this.videoNew = videoNew ;
    }

    /**
     * Carries only the flag; every other field stays at its default.
     */
    public DownLoadUpDialogEvent(int flag) {
        this.upFalg = flag;
    }

    /**
     * Describes one item: its position, id and vid, plus the list it belongs to; videoOld and
     * videoNew stay null.
     */
    public DownLoadUpDialogEvent(int flag,int position,long id,String vid,List<DownLoadVideo> video) {
        this.upFalg = flag;
        this.upPosition = position;
        this.id = id;
        this.vid = vid;
        this.video = video;
    }


    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public List<DownLoadVideo> getVideo() {
        return video;
    }

    public void setVideo(List<DownLoadVideo> video) {
        this.video = video;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUpFalg() {
        return upFalg;
    }

    public void setUpFalg(int upFalg) {
        this.upFalg = upFalg;
    }

    public int getUpPosition() {
        return upPosition;
    }

    public void setUpPosition(int upPosition) {
        this.upPosition = upPosition;
    }

    public List<DownLoadVideo> getVideoOld() {
        return videoOld;
    }

    public void setVideoOld(List<DownLoadVideo> videoOld) {
        this.videoOld = videoOld;
    }

    public List<DownLoadVideo> getVideoNew() {
        return videoNew;
    }

    public void setVideoNew(List<DownLoadVideo> videoNew) {
        this.videoNew = videoNew;
    }
}
