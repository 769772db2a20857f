package com.dravadex.yunduoketang.view.fragment.video.inter;

/**
 * description 选择清晰度接口
 */
public interface SelectDefinition {
    /**
     * 清晰度选择接口
     *
     * @param definition
     * @param position
     */
    void selectedDefinition(String definition, int position);
}
