package com.dravadex.yunduoketang.view.fragment.video.inter;

/**
 * description 视频选择压缩接口
 */
public interface SelectCompressLevel {
    /**
     * 视频压缩接口回调
     * @param pixel 压缩分辨率
     */
    void selectedCompressLevel(int pixel);
}
