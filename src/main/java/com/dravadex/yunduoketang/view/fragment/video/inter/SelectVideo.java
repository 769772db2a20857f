package com.dravadex.yunduoketang.view.fragment.video.inter;

/**
 * description 视频选择接口
 */
public interface SelectVideo {
    /**
     * 视频选择接口回调
     * @param videoId
     * @param videoName
     * @param videoPath
     */
    void selectedVideo(String videoId, String videoName, String videoPath);
}
