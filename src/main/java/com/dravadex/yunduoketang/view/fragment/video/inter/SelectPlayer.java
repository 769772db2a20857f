package com.dravadex.yunduoketang.view.fragment.video.inter;

/**
 * description 选择播放器接口
 */
public interface SelectPlayer {
    /**
     * 系统播放器回调
     */
    void selectDWMediaPlayer();
    /**
     * IJK播放器回调
     * */
    void selectDWIjkMediaPlayer();
    /**
     * VR播放器回调
     */
    void selectVrPlay();
}
