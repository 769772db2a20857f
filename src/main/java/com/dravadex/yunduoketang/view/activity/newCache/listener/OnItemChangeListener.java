package com.dravadex.yunduoketang.view.activity.newCache.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Separate hooks for group and child checkbox changes. An implementation may return without
 * acting, as CacheOnCheckChangeListener does while the list scrolls or lays out.
 */
public interface OnItemChangeListener {

    /**
     * 组checkbox选中改变(调用者可设置忽略某些组的改变)
     *
     * @param data
     *            数据列表
     * @param item
     *            相应的组数据对象
     * @param position
     *            选中位置
     * @param checked
     *            选中转态
     */
    void groupCheckChange(List<MultiItemEntity> data, MultiItemEntity item, int position, boolean checked);

    /**
     * 子视图checkbox选中改变(调用者可设置忽略某些子视图的改变)
     *
     * @param data
     *            数据列表
     * @param item
     *            相应的子视图数据对象
     * @param position
     *            选中位置
     * @param checked
     *            选中状态
     */
    void childCheckChange(List<MultiItemEntity> data, MultiItemEntity item, int position, boolean checked);
}
