package com.dravadex.yunduoketang.view.fragment.video.inter;

/**
 * description 游客身份提交信息或者跳转游客身份登陆页面
 */
public interface CommitOrJumpVisitorInfo {
    /**
     * 提交信息
     */
    void commit();

    /**
     * 跳转
     */
    void jump();
}
