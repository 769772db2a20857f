/*
 * Binds a two-level list of chapter header rows (type 0, VideoCourseBean) and lesson rows (type 1,
 * DownLoadVideo) for a download-management screen, and shows each lesson's download progress.
 * convert dispatches on the view type. Lesson rows are routed by storage type either to
 * initItemCCView, which reads a DownloaderWrapper, or to initItemBlvsView, which reads the Polyv
 * SQLite record. Both also read the lesson state kept in YunduoDownloadService. clickBoxIsShowFlag
 * is state shared by every bind: when it is 1, checkboxes take the place of the progress widgets.
 * Selection changes go through OnCheckBoxClickListener and checkedAll to the
 * OnCheckChangeListener, which is asked to recalculate after each change.
 */
package com.dravadex.yunduoketang.view.activity.newCache.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.VideoCourseBean;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.cc.DownloadInfo;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloadController;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloaderWrapper;
import com.dravadex.yunduoketang.view.activity.newCache.CacheManageActivity2;
import com.dravadex.yunduoketang.view.activity.newCache.listener.OnCheckChangeListener;
import com.dravadex.yunduoketang.view.event.DownLaodItemClickEventBus;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.yunduoketang.view.widget.CourseDownLoadProgressbar;
import com.dravadex.yunduoketang.view.widget.DownProgressView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程下载列表的Adapter。
 *
 */
public class CacheMangeNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Value 1 turns on selection mode: header checkboxes are shown and checikBJ swaps lesson
     * progress widgets for checkboxes; any other value hides header checkboxes. Changes take
     * effect only on the next bind.
     */
    public int clickBoxIsShowFlag = 0;
    protected OnCheckChangeListener onCheckChangeListener;
    /**
     * Arrow drawables: show is applied when a header collapses and hide when it expands.
     */
    private int show;
    private int hide;
    /**
     * Receives lessonId-to-position pairs for rows that have a download state.
     */
    private CacheManageActivity2 activity2;
    /**
     * Source of Polyv download records, queried by vid in initItemBlvsView.
     */
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    /**
     * The type ids registered here must match the casts in convert: 0 is cast to VideoCourseBean
     * and 1 to DownLoadVideo.
     */
    public CacheMangeNewAdapter(CacheManageActivity2 activity, List<MultiItemEntity> data, PolyvDownloadSQLiteHelper dbHelper) {
        super(data);
        this.downloadSQLiteHelper = dbHelper;
        this.activity2 = activity;
        addItemType(0, R.layout.yd_dl_item_title);
        addItemType(1, R.layout.yd_dl_item);
        show = R.mipmap.xigrig_up;
        hide = R.mipmap.xigrig_down;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                DownLoadVideo dlv = (DownLoadVideo) item;
                // Only lessons whose state differs from NORMAL report their current layout
                // position to the activity, keyed by lesson id.
                if (!dlv.getState().equals(DownloadState.NORMAL.getName())) {
                    activity2.addPostion(dlv.getLessonId(), helper.getLayoutPosition());
                }
                SuperButton superButton = helper.getView(R.id.yd_dl_sb);
                TextView titleTextView = helper.getView(R.id.yd_dl_item_title);
                titleTextView.setText(dlv.getVideoName());
                superButton.setText(getCourseType(dlv));


                CheckBox mCheckBox = helper.getView(R.id.yd_dlitem_cb);
                CourseDownLoadProgressbar progressBar = helper.getView(R.id.yd_dl_progressbar);
                DownProgressView downProgressView = helper.getView(R.id.yd_dl_down_progress_view);
                TextView statusTextView = helper.getView(R.id.yd_dltv_progress);
                // Clears the speed-listener tag on a possibly recycled view. A MyDownSpeedListener
                // from an earlier binding then fails its tag check and stops writing. Only the
                // Polyv downloading branch sets the tag again.
                statusTextView.setTag(R.id.yd_dltv_progress, null);
                TextView progressTextView = helper.getView(R.id.yd_dltv_mm);
                ConstraintLayout itemLayout = helper.getView(R.id.yd_dl_item_position);
                progressBar.setProgressColor(CommonUtil.getColor(R.color.blue));

                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on the row posts a click event carrying the lesson and the value 1
                        // to the default EventBus.
                        EventBus.getDefault().post(new DownLaodItemClickEventBus(dlv, 1));
                    }

                });
                VideoStorageTypeEnum typeEnumByName = VideoStorageTypeEnum.getTypeEnumByName(dlv.getStorageType());

                // Storage types other than the two handled cases fall to default, and the progress
                // widgets keep whatever the previous binding left.
                switch (typeEnumByName) {
                    case VIDEO_STORAGE_TYPE_CC://CC
                        initItemCCView(progressBar, downProgressView, statusTextView, progressTextView, mCheckBox, dlv.getLessonId(), dlv.getVid());
                        break;
                    case VIDEO_STORAGE_TYPE_BLVS://保利威
                        initItemBlvsView(progressBar, downProgressView, statusTextView, progressTextView, mCheckBox, dlv.getLessonId(), dlv.getVid());
                        break;
                    default:
                        break;
                }
                // The listener captures the position and entity at bind time, not at click time.
                mCheckBox.setOnClickListener(new OnCheckBoxClickListener(helper.getPosition(), item, dlv.getItemType()));

                // Makes the checkbox match the model's selected flag, overriding any checked state
                // left on a recycled view; setChecked runs only when the two differ.
                if (mCheckBox.isChecked() != dlv.getSelected()) {
                    mCheckBox.setChecked(dlv.getSelected());
                }

                break;

            case 0:
                final VideoCourseBean videoCourseBean = (VideoCourseBean) item;
                CheckBox mTitleCheckBox = helper.getView(R.id.yd_dltitle_cb);
                TextView mTvTitle = helper.getView(R.id.yd_dl_tvtitle);
                ImageView yd_dl_down_image = helper.getView(R.id.yd_dl_down_image);
                mTvTitle.setText(videoCourseBean.getChapterName());
                // Header checkbox clicks report the chapter entity with its own item type through
                // the same listener class.
                mTitleCheckBox.setOnClickListener(new OnCheckBoxClickListener(helper.getPosition(), item, videoCourseBean.getItemType()));
                if (mTitleCheckBox.isChecked() != videoCourseBean.isGroupSelected()) {
                    mTitleCheckBox.setChecked(videoCourseBean.isGroupSelected());
                }
                if (clickBoxIsShowFlag == 1) {
                    mTitleCheckBox.setVisibility(View.VISIBLE);
                } else {
                    mTitleCheckBox.setVisibility(View.GONE);
                }
                // Expands or collapses the header's sub items with animation. The arrow icon
                // changes only here; convert itself never sets it.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (videoCourseBean.hasSubItem()) {
                                // The position is read when the click happens, so rows inserted or
                                // removed by earlier expansions do not make it stale.
                                int pos = helper.getAdapterPosition();
                                if (videoCourseBean.isExpanded()) {
                                    CacheMangeNewAdapter.this.collapse(pos, true);
                                    yd_dl_down_image.setImageResource(show);
                                } else {
                                    CacheMangeNewAdapter.this.expand(pos, true);
                                    yd_dl_down_image.setImageResource(hide);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    //CC
    private void initItemCCView(CourseDownLoadProgressbar progressBar, DownProgressView downProgressView, TextView statusTextView, TextView progressTextView, CheckBox mCheckBox, long lessonId, String vid) {

        // CC downloads are looked up by vid, and the wrapper may be absent.
        DownloaderWrapper downloaderWrapper = DownloadController.getDownloaderWrapperByVid(vid);
        //获取进度条数据
        YunduoDownloadService downloadService = YunduoDownloadService.getInstance();
        // The service's map is keyed by lesson id. A lesson missing from it gets the reset state
        // in the final else branch.
        DownLoadVideo downLoadVideo = downloadService.getDownLoadVideoFromMap(lessonId);

        // Live download info exists only when a wrapper was found.
        DownloadInfo downloadInfo = CheckUtil.isNotEmpty(downloaderWrapper) ? downloaderWrapper.getDownloadInfo() : null;
        if (CheckUtil.isNotEmpty(downLoadVideo)) {

            // The stored lesson state is used only when no live info exists.
            DownloadState downloadState = DownloadState.getTypeEnumByName(downLoadVideo.getState());
            if (CheckUtil.isNotEmpty(downloadInfo)) {

                // 100 等待, 200 下载中, 300 暂停, 400 完成
                switch (downloaderWrapper.getStatus()) {
                    case 200:

                        // The order matters. showOrHintView first reveals the progress widgets and
                        // hides the checkbox, then checikBJ hides the circular view and shows the
                        // checkbox again in selection mode. Calling them in the reverse order
                        // would hide the checkbox even in selection mode.
                        showOrHintView(progressBar, downProgressView, statusTextView, progressTextView, mCheckBox);
                        checikBJ(downProgressView, mCheckBox);

                        // The same wrapper value is requested on two scales: 360 for the circular
                        // view and 100 for the bar below.
                        downProgressView.initStateWtihProgress(DownloadState.DOWNLOGING, (int) downloaderWrapper.getDownloadProgressBarValue(360));
                        statusTextView.setText(downloaderWrapper.getSpeed(mContext));
                        progressTextView.setText(downloaderWrapper.getDownloadProgressText(mContext));
                        progressBar.setProgress((int) downloaderWrapper.getDownloadProgressBarValue(100));
                        break;
                    case 300:

                        showOrHintView(progressBar, downProgressView, statusTextView, progressTextView, mCheckBox);
                        checikBJ(downProgressView, mCheckBox);

                        downProgressView.changeState(DownloadState.PAUSEING);
                        statusTextView.setText("暂停下载");
                        progressTextView.setText(downloaderWrapper.getDownloadProgressText(mContext));
                        progressBar.setProgress((int) downloaderWrapper.getDownloadProgressBarValue(100));
                        break;
                    case 400:

                        showOrHintView(progressBar, downProgressView, statusTextView, progressTextView, mCheckBox);
                        checikBJ(downProgressView, mCheckBox);

                        downProgressView.changeState(DownloadState.COMPLETED);
                        statusTextView.setText("下载完成");
                        progressTextView.setText(downloaderWrapper.getDownloadProgressText(mContext));
                        // A completed download forces the bar to 100 whatever value the wrapper
                        // reports.
                        progressBar.setProgress(100);
                        break;
                    case 100:

                        showOrHintView(progressBar, downProgressView, statusTextView, progressTextView, mCheckBox);
                        checikBJ(downProgressView, mCheckBox);

                        downProgressView.changeState(DownloadState.WAITING);
                        statusTextView.setText("等待下载");
                        progressTextView.setText(downloaderWrapper.getDownloadProgressText(mContext));
                        progressBar.setProgress((int) downloaderWrapper.getDownloadProgressBarValue(100));
                        break;
                    // Any other status leaves the views as they were from the previous binding.
                    default:
                        break;
                }
            } else {
                // With no live info, only the bar is zeroed and the circular view takes the stored
                // state. Visibility is not touched.
                progressBar.setProgress(0);
                downProgressView.changeState(downloadState);
            }
        } else {
            // A lesson that is not in the service map is shown as a plain, unchecked, selectable
            // row, with its progress cleared to NORMAL and 0.
            mCheckBox.setChecked(false);
            downProgressView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            mCheckBox.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            downProgressView.initStateWtihProgress(DownloadState.NORMAL, 0);
        }
    }

    /**
     * Acts only in selection mode. Otherwise it keeps the visibility that showOrHintView set.
     */
    private void checikBJ(DownProgressView downProgressView, CheckBox mCheckBox) {
//选择条目 显示单选按钮
        if (clickBoxIsShowFlag == 1) {
            downProgressView.setVisibility(View.GONE);
            mCheckBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows all four progress widgets and hides the checkbox. Each state branch calls it before
     * applying its own values.
     */
    private void showOrHintView(CourseDownLoadProgressbar progressBar, DownProgressView downProgressView, TextView statusTextView, TextView progressTextView, CheckBox mCheckBox) {
        mCheckBox.setVisibility(View.GONE);
        downProgressView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressTextView.setVisibility(View.VISIBLE);
        statusTextView.setVisibility(View.VISIBLE);

    }

    //保利威
    private void initItemBlvsView(CourseDownLoadProgressbar progressBar, DownProgressView downProgressView, TextView statusTextView, TextView progressTextView, CheckBox mCheckBox, long lessonId, String vid) {

        // Polyv progress is read from the SQLite record for this vid.
        PolyvDownloadInfo downloadInfo = downloadSQLiteHelper.getDownloadFileByVid(vid);
        //获取进度条数据
        YunduoDownloadService downloadService = YunduoDownloadService.getInstance();
        DownLoadVideo downLoadVideo = downloadService.getDownLoadVideoFromMap(lessonId);

        if (CheckUtil.isNotEmpty(downLoadVideo)) {
            if (CheckUtil.isNotEmpty(downloadInfo)) {
                long total = downloadInfo.getTotal();
                long downlodProgress = downloadInfo.getPercent();
                long downlodTotal = downloadInfo.getFilesize();
                int fileBitrate = downloadInfo.getBitrate();
                int fileType = downloadInfo.getFileType();
                int mProgress = 0;
                // Integer arithmetic throughout. For example, percent 450 of total 1000 gives
                // mProgress 45; with a filesize of 20,000,000, angleProgress is 9,000,000 bytes,
                // percent is 45.0 and the circular value is 162. A total of 0 leaves mProgress at
                // 0.
                if (total != 0) {
                    // 防止除以0
                    mProgress = (int) ((downlodProgress * 100) / total);
                }
                long angleProgress = (mProgress * downlodTotal) / 100;
                Log.d("----percent---", angleProgress + ";" + downlodTotal);
                double percent = ((double) angleProgress * 100) / downlodTotal;
                // The downloader is used only by the downloading branch, to attach a speed
                // listener.
                PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(vid, fileBitrate, fileType);
                String progressString = String.format("%s/%s", Formatter.formatFileSize(mContext, angleProgress), Formatter.formatFileSize(mContext, downlodTotal));
                // The branches are tested in this order: completed, downloading, queued in the
                // Polyv manager, paused, normal. The queue check asks the manager rather than the
                // stored state and comes before the paused check, so a queued lesson shows as
                // waiting even if its stored state is paused.
                if (downLoadVideo.getState().equals(DownloadState.COMPLETED.getName())) {

                    showOrHintView(progressBar, downProgressView, statusTextView, progressTextView, mCheckBox);
                    checikBJ(downProgressView, mCheckBox);

                    statusTextView.setText("下载完成");
                    progressTextView.setText(progressString);
                    progressBar.setProgress(100);
                    downProgressView.changeState(DownloadState.COMPLETED);
                } else if (downLoadVideo.getState().equals(DownloadState.DOWNLOGING.getName())) {

                    showOrHintView(progressBar, downProgressView, statusTextView, progressTextView, mCheckBox);
                    checikBJ(downProgressView, mCheckBox);

                    // 设置下载速度监听和进度
                    MyDownSpeedListener speedListener = new MyDownSpeedListener(statusTextView, mContext);
                    // Tags the text view with this listener so that only the latest listener for
                    // the view updates its text.
                    statusTextView.setTag(R.id.yd_dltv_progress, speedListener);
                    polyvDownloader.setPolyvDownloadSpeedListener(speedListener);
                    // Degrees for the circular view, using the example numbers above: 9,000,000 *
                    // 360 / 20,000,000 = 162. The value is 0 when filesize is 0.
                    downProgressView.initStateWtihProgress(DownloadState.DOWNLOGING, downlodTotal != 0 ? angleProgress * 360 / downlodTotal : 0);
                    progressTextView.setText(progressString);
                    progressBar.setProgress((int) percent);
                } else if (PolyvDownloaderManager.isWaitingDownload(vid, fileBitrate, fileType)) {

                    showOrHintView(progressBar, downProgressView, statusTextView, progressTextView, mCheckBox);
                    checikBJ(downProgressView, mCheckBox);

                    // The waiting and paused branches both set the view's second color to the
                    // divider color.
                    downProgressView.setmSecondColor(CommonUtil.getColor(R.color.tab_divider_color));
                    statusTextView.setText("等待下载");
                    downProgressView.changeState(DownloadState.WAITING);
                    progressTextView.setText(progressString);
                    progressBar.setProgress((int) percent);
                } else if (downLoadVideo.getState().equals(DownloadState.PAUSEING.getName())) {

                    showOrHintView(progressBar, downProgressView, statusTextView, progressTextView, mCheckBox);
                    checikBJ(downProgressView, mCheckBox);

                    downProgressView.setmSecondColor(CommonUtil.getColor(R.color.tab_divider_color));
                    statusTextView.setText("暂停下载");
                    downProgressView.changeState(DownloadState.PAUSEING);
                    progressTextView.setText(progressString);
                    progressBar.setProgress((int) percent);
                } else if (downLoadVideo.getState().equals(DownloadState.NORMAL.getName())) {
                    progressBar.setVisibility(View.GONE);
                    progressTextView.setVisibility(View.GONE);
                    statusTextView.setVisibility(View.GONE);
                    downProgressView.setVisibility(View.GONE);
                    mCheckBox.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                }
            } else {
                // Without a database record, only the bar is zeroed. Visibility and the circular
                // view are unchanged.
                progressBar.setProgress(0);
            }
        } else {
            // Same reset as the CC path for a lesson not in the service map, except that the two
            // text views are also hidden here.
            mCheckBox.setChecked(false);
            progressBar.setVisibility(View.GONE);
            progressTextView.setVisibility(View.GONE);
            statusTextView.setVisibility(View.GONE);
            downProgressView.setVisibility(View.GONE);
            mCheckBox.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            downProgressView.initStateWtihProgress(DownloadState.NORMAL, 0);
        }

    }

    /**
     * 根据文件类型返回显示的类型名称
     */
    private String getCourseType(DownLoadVideo downLoadVideo) {
        // Maps the lesson's file type string to the label shown on the button. Unlisted values get
        // the generic label.
        String fileType = downLoadVideo.getFileType();
        switch (fileType) {
            case "flash":
                return "FLASH";
            case "video":
                return "视频";
            case "audio":
                return "音频";
            case "ppt":
                return "PPT";
            case "doc":
                return "DOC";
            case "test":
                return "文本";
            default:
                return "其他";
        }
    }

    /**
     * Calls onCalculateChanged(null) at once, so the listener computes its totals for the data
     * already bound.
     */
    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
        if (this.onCheckChangeListener != null) {
            this.onCheckChangeListener.onCalculateChanged(null);
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever expand or collapse shifts it.
        return position;
    }

    /**
     * Formats speed in bytes per second with formatShortFileSize plus "/s". It holds the text view
     * it writes to, and the tag check decides whether it still owns that view.
     */
    private static class MyDownSpeedListener implements IPolyvDownloaderSpeedListener {

        private TextView speedTv;
        private Context context;

        public MyDownSpeedListener(TextView speedTv, Context context) {
            this.speedTv = speedTv;
            this.context = context;
        }

        @Override
        public void onSpeed(int speed) {
            // The view's tag points to a newer listener or was cleared in convert, so this speed
            // update is ignored.
            if (speedTv.getTag(R.id.yd_dltv_progress) != this) {
                return;
            }
            speedTv.setText(Formatter.formatShortFileSize(context, speed) + "/s");

        }
    }

    /**
     * Sets every selection flag to b. Collapsed headers have no child rows in getData(), so their
     * children are updated through getSubItems. Expanded headers' children are present as type-1
     * rows and are handled by the second branch.
     */
    public void checkedAll(boolean b) {
        // Starts true and is cleared by any flag that actually changes, so true at the end means
        // nothing changed.
        boolean isChanged = true;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getItemType() == 0) {
                VideoCourseBean courseBean = (VideoCourseBean) getData().get(i);
                if (!courseBean.isExpanded()) {
                    for (int j = 0; j < courseBean.getSubItems().size(); j++) {
                        if (((DownLoadVideo) courseBean.getSubItems().get(j)).getSelected() != b) {
                            ((DownLoadVideo) courseBean.getSubItems().get(j)).setSelected(b);
                            isChanged = false;
                        }
                    }
                }
                if (courseBean.isGroupSelected() != b) {
                    courseBean.setGroupSelected(b);
                    isChanged = false;
                }
            } else if (getData().get(i).getItemType() == 1) {
                DownLoadVideo consumeVo = (DownLoadVideo) getData().get(i);
                if (consumeVo.getSelected() != b) {
                    consumeVo.setSelected(b);
                    isChanged = false;
                }
            }
        }

        // Refreshes and recalculates only when some flag changed. Calling checkedAll(true) twice
        // therefore notifies only once.
        if (!isChanged) {
            notifyDataSetChanged();
            if (onCheckChangeListener != null) {
                onCheckChangeListener.onCalculateChanged(null);
            }
        }
    }

    /**
     * Reports a checkbox click together with the bind-time position and item type. It does not
     * change the entity's selected flag itself; it only passes the checkbox's new state to the
     * listener.
     */
    private class OnCheckBoxClickListener implements View.OnClickListener {
        int mPosition;
        int mItemType;
        private MultiItemEntity mEntity;

        private OnCheckBoxClickListener(int position, MultiItemEntity entity, int itemType) {
            mPosition = position;
            mItemType = itemType;
            mEntity = entity;
        }

        @Override
        public void onClick(View v) {
            if (onCheckChangeListener != null) {
                // isChecked already holds the toggled value at click time, and the recalculation
                // is triggered only after onCheckedChanged has run.
                onCheckChangeListener.onCheckedChanged(getData(), mEntity, mPosition, ((CheckBox) v).isChecked(), mItemType);
                onCheckChangeListener.onCalculateChanged(mEntity);
            }
        }
    }

}
