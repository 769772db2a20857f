/*
 * Keeps group and child checkboxes in step on the cache management list. onCheckedChanged routes a
 * change by its typed value to groupCheckChange or childCheckChange. Checking a group sets every
 * sub item to the same state and redraws the whole list. Changing a child updates its group's
 * flag: unchecking clears the group, and checking the last unchecked sibling sets it. Both paths
 * act only while the RecyclerView is idle and not computing layout; otherwise the change is
 * dropped. onCalculateChanged is left to subclasses.
 */
package com.dravadex.yunduoketang.view.activity.newCache.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.VideoCourseBean;
import com.dravadex.yunduoketang.view.activity.newCache.adapter.ParseHelper;

import java.util.List;

/**
 * 管理页面管理监听,处理复选框事件
 *
 */

public abstract class CacheOnCheckChangeListener implements OnCheckChangeListener, OnItemChangeListener {

    /**
     * Read for its scroll and layout state before any model change.
     */
    RecyclerView recyclerView;
    /**
     * Receives the notify calls after selection flags change.
     */
    BaseQuickAdapter cacherAdapter;

    public CacheOnCheckChangeListener(RecyclerView recyclerView, BaseQuickAdapter cacherAdapter) {
        this.recyclerView = recyclerView;
        this.cacherAdapter = cacherAdapter;
    }

    @Override
    public void onCheckedChanged(List<MultiItemEntity> data, MultiItemEntity item, int position, boolean checked,
                                 int typed) {
        // typed: 0 为组, 1 为子视图
        switch (typed) {

            case 0:
                VideoCourseBean mVideoCourseBean = (VideoCourseBean) item;
                groupCheckChange(data, item, position, checked);
                break;

            // A typed value other than 0 or 1 matches no case, so nothing changes.
            case 1:
                childCheckChange(data, item, position, checked);
                break;
        }
    }

    @Override
    public void groupCheckChange(List<MultiItemEntity> data, MultiItemEntity item, int position, boolean checked) {
        // RecyclerView rejects adapter notifications during a layout pass, so this guard keeps the
        // later notifyDataSetChanged out of one.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && !recyclerView.isComputingLayout()) {
            VideoCourseBean temp = (VideoCourseBean) item;
            temp.setGroupSelected(checked);
            setChildCheck(data, item, position, checked);
        }
    }

    @Override
    public void childCheckChange(List<MultiItemEntity> data, MultiItemEntity item, int position, boolean checked) {
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && !recyclerView.isComputingLayout()) {
            // The item must be a DownLoadVideo. ParseHelper finds its parent group and siblings
            // from the flat data list and position.
            DownLoadVideo itemTemp = (DownLoadVideo) item;
            itemTemp.setSelected(checked);
            VideoCourseBean groupBean = ParseHelper.getGroupBean(data, itemTemp, position);
            List<DownLoadVideo> mDownLoadVideos = ParseHelper.getChildList(data, item, position);
            // For example, unchecking any child of a fully checked group with 3 children clears
            // the group flag and redraws only that group row.
            if (!checked) {
                if (groupBean.isGroupSelected()) {
                    int pos = ParseHelper.getGroupPosition(data, item, position);
                    setGroupCheck(data, pos, false);
                    cacherAdapter.notifyItemChanged(pos, 1);
                }
            } else {
                // For example, if 2 of 3 siblings are selected and the third is now checked, the
                // scan finds no unselected child, so the group becomes checked.
                boolean isallchecked = true;
                for (int i = 0; i < mDownLoadVideos.size(); i++) {
                    if (!mDownLoadVideos.get(i).getSelected()) {
                        isallchecked = false;
                        break;
                    }
                }
                if (isallchecked) {
                    int pos = ParseHelper.getGroupPosition(data, item, position);
                    setGroupCheck(data, pos, true);
                    cacherAdapter.notifyItemChanged(pos, 1);
                }
            }
        }
    }

    /**
     * Changes only the passed group's sub items, and only when a type 0 row in data has an equal
     * id. getId is called with equals, so it must be non-null. A child is written only when its
     * state differs.
     */
    private void setChildCheck(List<MultiItemEntity> data, MultiItemEntity item, int position, boolean checked) {
        VideoCourseBean mVideoCourseBean = (VideoCourseBean) item;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == 0) {
                VideoCourseBean mVideoCourseBean1 = (VideoCourseBean) data.get(i);
                if (mVideoCourseBean1.getId().equals(mVideoCourseBean.getId())) {
                    for (int j = 0; j < mVideoCourseBean.getSubItems().size(); j++) {
                        if (mVideoCourseBean.getSubItems().get(j).getSelected() != checked) {
                            mVideoCourseBean.getSubItems().get(j).setSelected(checked);
                        }
                    }
                }
            }
        }
        // This redraws every row, so the checkboxes of all affected children update together.
        cacherAdapter.notifyDataSetChanged();
    }

    /**
     * pos must index a VideoCourseBean row. Only the flag is set here, and the callers issue the
     * notify.
     */
    private void setGroupCheck(List<MultiItemEntity> data, int pos, boolean checked) {
        VideoCourseBean mVideoCourseBean = (VideoCourseBean) data.get(pos);
        mVideoCourseBean.setGroupSelected(checked);
    }
}
