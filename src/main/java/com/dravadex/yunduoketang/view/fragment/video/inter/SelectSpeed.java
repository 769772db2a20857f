package com.dravadex.yunduoketang.view.fragment.video.inter;

/**
 * description 倍速选择接口
 */
public interface SelectSpeed {
    /**
     *
     * @param speed 倍速
     */
    void selectedSpeed(float speed);
}
