package com.dravadex.yunduoketang.view.fragment.video.inter;

/**
 * Settings menu actions; the int arguments are option values whose meaning the implementer
 * defines.
 */
public interface MoreSettings {
    /**
     * 画面大小
     *
     * @param param
     */
    void setVideoSize(int param);

    /**
     * 选择字幕
     *
     * @param param
     */
    void setSubTitle(int param);

    /**
     * 设置屏幕亮度
     *
     * @param value
     */
    void setBrightness(int value);

    /**
     * 检查网络状态
     */
    void checkNetWork();

    /**
     * 下载视频
     */
    void downloadVideo();

    /**
     * 横屏投屏
     */
    void landScapeProjection();

    /**
     * 转换音频或视频
     */
    void playAudioOrVideo();
}
