/*
 * Pairs the clicked download record with a flag. Receivers read the record through
 * getDownLoadVideo and branch on the flag inherited from BaseEvent.
 */
package com.dravadex.yunduoketang.view.event;

import com.dravadex.yunduoketang.database.bean.DownLoadVideo;

/**
 * 下载列表中的视频被点击，flag 1 为点击条目
 */
public class DownLaodItemClickEventBus extends BaseEvent {
    private DownLoadVideo downLoadVideo;

    public DownLaodItemClickEventBus(DownLoadVideo downLoadVideo, int flag) {
        super(flag);
        this.downLoadVideo = downLoadVideo;
    }

    public DownLoadVideo getDownLoadVideo() {
        return downLoadVideo;
    }
}
