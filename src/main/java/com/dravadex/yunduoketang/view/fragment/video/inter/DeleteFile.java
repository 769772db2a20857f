/*
 * Single no-argument callback whose implementer carries out the deletion.
 */
package com.dravadex.yunduoketang.view.fragment.video.inter;

/**
 * description 删除视频接口
 */
public interface DeleteFile {
    void deleteFile();
}
