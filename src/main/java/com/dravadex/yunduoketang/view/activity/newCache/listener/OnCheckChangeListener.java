package com.dravadex.yunduoketang.view.activity.newCache.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Receives checkbox changes. In CacheOnCheckChangeListener, type 0 means a group and 1 means a
 * child.
 */
public interface OnCheckChangeListener {

    /**
     * 选中改变(选择操作发生的情况)
     *
     * @param data
     *            数据列表
     * @param item
     *            相应的数据对象
     * @param position
     *            选中位置
     * @param checked
     *            选中转态
     * @param type
     *            选中类型(group或child)
     */
    void onCheckedChanged(List<MultiItemEntity> data, MultiItemEntity item, int position, boolean checked, int type);

    void onCalculateChanged(MultiItemEntity item);

}
