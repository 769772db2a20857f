/*
 * Binds each DownLoadVideo row from its stored state name. The title, state text and check box are
 * bound on every pass, but the progress widgets only when the list is not scrolling. The edit
 * state is read from the activity at each bind. setScrolling redraws every row when scrolling
 * stops, so rows bound during the scroll get their widgets then.
 */
package com.dravadex.yunduoketang.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.view.activity.CacheManageActivity;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.EditStatusEnum;
import com.dravadex.yunduoketang.view.widget.CourseDownLoadProgressbar;
import com.dravadex.yunduoketang.view.widget.DownProgressView;

import java.util.List;

/**
 * The downloaded lessons of one course: name, download state and, in edit mode, a check box for
 * removing it. While the list scrolls the download widgets are not redrawn.
 */
public class CacheManageAdapter extends BaseQuickAdapter<DownLoadVideo, BaseViewHolder> {
    private final CacheManageActivity mActivity;
    private boolean mScrolling;

    public CacheManageAdapter(CacheManageActivity activity, List<DownLoadVideo> data) {
        super(R.layout.yd_dl_item, data);
        mActivity = activity;
    }

    /**
     * Only a change from scrolling to not scrolling redraws: true then false refreshes, while
     * false then false or true then true do not.
     */
    public void setScrolling(boolean scrolling) {
        boolean stopped = mScrolling && !scrolling;
        mScrolling = scrolling;
        if (stopped) notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DownLoadVideo item) {
        boolean editing = mActivity.getEditStatusEnum() == EditStatusEnum.EDITED;
        DownloadState state = DownloadState.getTypeEnumByName(item.getState());
        // The check box shows only when the activity's state is EDITED. A null selected flag
        // counts as unchecked.
        helper.setText(R.id.yd_dl_item_title, item.getVideoName())
                .setText(R.id.yd_dltv_progress, state.getDesc())
                .setGone(R.id.yd_dlitem_cb, editing)
                .setChecked(R.id.yd_dlitem_cb, Boolean.TRUE.equals(item.getSelected()));
        // While scrolling, the widgets keep what they last showed until the refresh in
        // setScrolling.
        if (mScrolling) return;
        CourseDownLoadProgressbar progressbar = helper.getView(R.id.yd_dl_progressbar);
        DownProgressView progressView = helper.getView(R.id.yd_dl_down_progress_view);
        progressView.changeState(state);
        // Only COMPLETED fills the bar (100); every other state shows 0, so no partial progress is
        // drawn here.
        progressbar.setProgress(state == DownloadState.COMPLETED ? 100 : 0);
    }
}
