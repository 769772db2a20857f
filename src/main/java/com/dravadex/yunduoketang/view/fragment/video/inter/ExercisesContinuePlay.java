package com.dravadex.yunduoketang.view.fragment.video.inter;

/**
 * description 继续播放接口
 */
public interface ExercisesContinuePlay {

    /**
     * 显示默认控制栏
     */
    void continuePlay();

}
