/*
 * Callback for a two-option prompt; implementers supply both outcomes.
 */
package com.dravadex.yunduoketang.view.fragment.video.inter;

public interface IsUseMobieNetwork {
    //使用移动网络播放
    void continuePlay();

    //退出该页面
    void exit();
}
