/*
 * Event object that wraps the DownLoadVideo entry that was clicked in the video cache list, for
 * delivery to a listener.
 */
package com.dravadex.yunduoketang.view.event;

import com.dravadex.yunduoketang.database.bean.DownLoadVideo;

/**
 * 视频缓存列表的点击事件
 */
public class CacheMangeItemClickEventBus {

    /**
     * May be replaced later through the setter after construction.
     */
    private DownLoadVideo downLoadVideo ;

    public CacheMangeItemClickEventBus(DownLoadVideo downLoadVideo) {
        this.downLoadVideo = downLoadVideo;
    }

    public DownLoadVideo getDownLoadVideo() {
        return downLoadVideo;
    }

    public void setDownLoadVideo(DownLoadVideo downLoadVideo) {
        this.downLoadVideo = downLoadVideo;
    }
}
