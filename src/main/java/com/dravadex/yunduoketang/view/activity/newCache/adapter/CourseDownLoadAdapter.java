/*
 * Binds a two-level download list in which chapter headers (type 0, VideoCourseBean) expand to
 * show lesson rows (type 1, DownLoadVideo). Each row shows either a selection checkbox or live
 * download progress. convert dispatches on view type, then draws lesson rows with initItemCCView
 * or initItemBlvsView according to storage type. Both consult the YunduoDownloadService map, keyed
 * by lesson id, to decide whether a lesson is in the download set. Checkbox clicks and checkedAll
 * report to an OnCheckChangeListener, and the public flags itemCheckFlag and showUIFlag, set from
 * outside, change how each bind resets selection and progress views.
 */
package com.dravadex.yunduoketang.view.activity.newCache.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dravadex.yunduoketang.view.activity.newCache.CourseDownLoadActivity;
import com.dravadex.yunduoketang.view.activity.newCache.listener.OnCheckChangeListener;
import com.dravadex.yunduoketang.view.event.DownLaodItemClickEventBus;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoFileTypeEnum;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.yunduoketang.view.widget.CourseDownLoadProgressbar;
import com.dravadex.yunduoketang.view.widget.DownProgressView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseDownLoadAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * While 0, binds clear the selection of group headers that still have a NORMAL child, and of
     * CC or BLVS lesson rows absent from the service map; any other value leaves those selections
     * as they are.
     */
    public int itemCheckFlag = 0;
    /**
     * When 1, lesson rows not in NORMAL state are first drawn as waiting at 0 percent. When 0, CC
     * or BLVS rows absent from the service map get their progress views hidden and their checkbox
     * shown again.
     */
    public int showUIFlag = 0;
    /**
     * Receives checkbox clicks and recalculation requests; it may be null, and the three call
     * sites each check for that.
     */
    protected OnCheckChangeListener onCheckChangeListener;
    /**
     * Type codes for headers and lessons; the constructor and convert use the bare literals 0 and
     * 1 for the same values.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Polyv download records, looked up by video id when drawing BLVS rows.
     */
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * Receives lesson-id-to-position registrations from convert.
     */
    private CourseDownLoadActivity courseDownLoadActivity;
    /**
     * Arrow drawables for the header: show is set after a collapse and hide after an expand.
     */
    private int show;
    private int hide;


    /**
     * Maps view type 0 to the chapter header layout and type 1 to the lesson row layout, matching
     * TYPE_LEVEL_0 and TYPE_LEVEL_1.
     */
    public CourseDownLoadAdapter(CourseDownLoadActivity courseDownLoadActivity, List<MultiItemEntity> data, PolyvDownloadSQLiteHelper downloadSQLiteHelper) {
        super(data);
        addItemType(0, R.layout.yd_dl_item_title);
        addItemType(1, R.layout.yd_dl_item);
        this.downloadSQLiteHelper = downloadSQLiteHelper;
        this.courseDownLoadActivity = courseDownLoadActivity;
        show = R.mipmap.xigrig_up;
        hide = R.mipmap.xigrig_down;

    }


    /**
     * Runs for each row as it is bound. Views are recycled, so most branches below set visibility,
     * checked state and progress explicitly instead of relying on layout defaults.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        //判断是一级条目还是二级条目
        switch (helper.getItemViewType()) {
            case 0:

                // The cast assumes type 0 rows hold VideoCourseBean instances.
                VideoCourseBean videoCourseBean = (VideoCourseBean) item;

                CheckBox groupCheckBox = helper.getView(R.id.yd_dltitle_cb);
                TextView groupTitle = helper.getView(R.id.yd_dl_tvtitle);
                ImageView yd_dl_down_image = helper.getView(R.id.yd_dl_down_image);
                LinearLayout yd_dl_click = helper.getView(R.id.yd_dl_click);
                LinearLayout yd_dl_linear_title_cb = helper.getView(R.id.yd_dl_linear_title_cb);

                groupTitle.setText(videoCourseBean.getChapterName());

                // 小节指示器按钮
                groupCheckBox.setBackgroundResource(R.drawable.yddl_chebox);
                // The position is captured at bind time and passed to the listener unchanged on
                // click.
                groupCheckBox.setOnClickListener(new OnCheckBoxClickListener(item, helper.getPosition(), videoCourseBean.getItemType()));

                // Touches the checkbox only when it disagrees with the bean, so a rebind leaves a
                // box that is already correct alone.
                if (groupCheckBox.isChecked() != videoCourseBean.isGroupSelected()) {
                    groupCheckBox.setChecked(videoCourseBean.isGroupSelected());
                }

                // The group checkbox is offered only when at least one lesson is still NORMAL. For
                // example, a chapter whose three lessons are all COMPLETED or DOWNLOGING hides its
                // box.
                boolean state = false;

                for (DownLoadVideo downLoadVideo : videoCourseBean.getSubItems()) {
                    if (downLoadVideo.getState().equals(DownloadState.NORMAL.getName())) {
                        state = true;
                        break;
                    }
                }
                if (!state) {
                    groupCheckBox.setVisibility(View.GONE);
                } else {
                    groupCheckBox.setVisibility(View.VISIBLE);
                    // With itemCheckFlag at 0, the visible group box is forced unchecked on each
                    // bind, and the bean's flag is cleared with it.
                    if (itemCheckFlag == 0) {
                        groupCheckBox.setChecked(false);
                        videoCourseBean.setGroupSelected(false);
                    }

                }
                yd_dl_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (videoCourseBean.hasSubItem()) {
                                // Read at click time rather than bind time, because expanding or
                                // collapsing earlier headers shifts this header's position.
                                int position = helper.getAdapterPosition();

                                // Expanding inserts the sub items into the flat data list and
                                // collapsing removes them; the arrow is swapped to match.
                                if (videoCourseBean.isExpanded()) {
                                    collapse(position, true);
                                    yd_dl_down_image.setImageResource(show);
                                } else {
                                    expand(position, true);
                                    yd_dl_down_image.setImageResource(hide);
                                }
                            }
                        } catch (Exception e) {

                            // A failed expand or collapse is only logged, and the arrow is left
                            // unchanged.
                            e.printStackTrace();
                        }
                    }
                });
                break;

            case 1:
                DownLoadVideo dlv = (DownLoadVideo) item;
                // Rows already in a download state register their lesson id against the current
                // layout position with the activity.
                if (!dlv.getState().equals(DownloadState.NORMAL.getName())) {
                    //非编辑状态固定位置
                    courseDownLoadActivity.addPostion(dlv.getLessonId(), helper.getLayoutPosition());
                }

                SuperButton superButton = (SuperButton) helper.getView(R.id.yd_dl_sb);
                TextView textView = (TextView) helper.getView(R.id.yd_dl_item_title);
                textView.setText(dlv.getVideoName());
                // The badge shows a label derived from the lesson's file type; see getCourseType.
                superButton.setText(getCourseType(dlv));
                CheckBox checkBox = (CheckBox) helper.getView(R.id.yd_dlitem_cb);
                checkBox.setBackgroundResource(R.drawable.yddl_chebox);
                CourseDownLoadProgressbar progressbar = (CourseDownLoadProgressbar) helper.getView(R.id.yd_dl_progressbar);
                DownProgressView progressView = (DownProgressView) helper.getView(R.id.yd_dl_down_progress_view);
                TextView progressTv = (TextView) helper.getView(R.id.yd_dltv_progress);
                // Tags the progress text with this row's video id, so that MyDownSpeedListener can
                // tell when the view has been rebound to another video.
                progressTv.setTag(R.id.yd_dltv_progress, dlv.getVid());
                TextView minuteTv = (TextView) helper.getView(R.id.yd_dltv_mm);
                ConstraintLayout yd_dl_item_position = (ConstraintLayout) helper.getView(R.id.yd_dl_item_position);
                LinearLayout yd_dl_item_linear_cb = (LinearLayout) helper.getView(R.id.yd_dl_item_linear_cb);


                progressbar.setProgressColor(CommonUtil.getColor(R.color.blue));
                // This pass only sets a waiting look. The storage-specific call at the end of the
                // bind can overwrite it with the real state.
                if (showUIFlag == 1) {
                    if (!dlv.getState().equals(DownloadState.NORMAL.getName())) {

                        progressbar.setVisibility(View.VISIBLE);
                        minuteTv.setVisibility(View.VISIBLE);
                        progressTv.setVisibility(View.VISIBLE);
                        progressTv.setText("等待下载");

                        progressView.setVisibility(View.VISIBLE);
                        progressView.changeState(DownloadState.WAITING);

                        checkBox.setVisibility(View.GONE);

                        progressbar.setProgress(0);


                    }
                }
                // Tapping the row body posts an item click event, carrying this lesson and 0, on
                // the default EventBus.
                yd_dl_item_position.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new DownLaodItemClickEventBus(dlv, 0));
                    }


                });
                // Lesson rows capture helper.getOldPosition at bind time, whereas headers capture
                // getPosition.
                checkBox.setOnClickListener(new OnCheckBoxClickListener(item, helper.getOldPosition(), dlv.getItemType()));

                // Same sync as for headers: the checkbox changes only when it differs from the
                // lesson's selected flag.
                if (checkBox.isChecked() != dlv.getSelected()) {
                    checkBox.setChecked(dlv.getSelected());
                }


                //更新UI 根据被点击的item 来确定更新哪个
                VideoStorageTypeEnum typeEnumByName = VideoStorageTypeEnum.getTypeEnumByName(dlv.getStorageType());
                // Picks the renderer by storage type; any other storage type leaves the row as set
                // above.
                switch (typeEnumByName) {

                    case VIDEO_STORAGE_TYPE_CC:
                        initItemCCView(dlv, progressbar, progressView, progressTv, minuteTv, checkBox, dlv.getLessonId(), dlv.getVid());
                        break;
                    case VIDEO_STORAGE_TYPE_BLVS:
                        initItemBlvsView(dlv, progressbar, progressView, progressTv, minuteTv, checkBox, dlv.getLessonId(), dlv.getVid());
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Draws a CC-stored lesson from two sources. The DownloaderWrapper found by video id supplies
     * status and progress, and the service map entry found by lesson id decides whether the lesson
     * is in the download set at all.
     */
    private void initItemCCView(DownLoadVideo item, CourseDownLoadProgressbar progressbar, DownProgressView downProgressView, TextView textView, TextView progress, CheckBox checkBox, long lessonId, String videoId) {
        DownloaderWrapper downloaderWrapper = DownloadController.getDownloaderWrapperByVid(videoId);
        DownLoadVideo downLoadVideo = YunduoDownloadService.getInstance().getDownLoadVideoFromMap(lessonId);
        DownloadInfo downloadInfo = null;
        if (CheckUtil.isNotEmpty(downloaderWrapper)) {
            downloadInfo = downloaderWrapper.getDownloadInfo();
        }
        // With no map entry, the lesson counts as outside the download set and falls to the else
        // branch that restores the checkbox.
        if (CheckUtil.isNotEmpty(downLoadVideo)) {
            DownloadState downloadState = DownloadState.getTypeEnumByName(downLoadVideo.getState());

            if (CheckUtil.isNotEmpty(downloadInfo)) {
                //根据状态 来 更改界面: 100 等待, 200 下载中, 300 暂停, 400 完成
                int currentState = downloaderWrapper.getStatus();
                // Each known status calls showOrHintView, which shows the progress views and marks
                // the item selected, and then sets the ring, label and bar.
                switch (currentState) {
                    case 400:
                        showOrHintView(item, progressbar, downProgressView, textView, progress, checkBox);
                        downProgressView.changeState(DownloadState.COMPLETED);
                        textView.setText("下载完成");
                        progress.setText(downloaderWrapper.getDownloadProgressText(mContext));
                        progressbar.setProgress(100);
                        break;
                    case 100:
                        showOrHintView(item, progressbar, downProgressView, textView, progress, checkBox);
                        downProgressView.changeState(DownloadState.WAITING);
                        textView.setText("等待下载");
                        progress.setText(downloaderWrapper.getDownloadProgressText(mContext));
                        // The bar passes 100 to the wrapper's progress value, while the ring calls
                        // below pass 360 for an angle.
                        progressbar.setProgress((int) downloaderWrapper.getDownloadProgressBarValue(100));
                        break;
                    case 200:
                        showOrHintView(item, progressbar, downProgressView, textView, progress, checkBox);
                        // While downloading, the label shows the wrapper's current speed instead
                        // of a status text.
                        downProgressView.initStateWtihProgress(DownloadState.DOWNLOGING, (int) downloaderWrapper.getDownloadProgressBarValue(360));
                        textView.setText(downloaderWrapper.getSpeed(mContext));
                        progress.setText(downloaderWrapper.getDownloadProgressText(mContext));
                        progressbar.setProgress((int) downloaderWrapper.getDownloadProgressBarValue(100));
                        break;
                    case 300:
                        showOrHintView(item, progressbar, downProgressView, textView, progress, checkBox);
                        downProgressView.initStateWtihProgress(DownloadState.PAUSEING, (int) downloaderWrapper.getDownloadProgressBarValue(360));
                        textView.setText("暂停下载");
                        progress.setText(downloaderWrapper.getDownloadProgressText(mContext));
                        progressbar.setProgress((int) downloaderWrapper.getDownloadProgressBarValue(100));
                        break;
                    // Any other status is drawn as idle: progress views are hidden, the checkbox
                    // is shown, and the bar is reset to 0.
                    default:
                        progressbar.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                        downProgressView.setVisibility(View.GONE);
                        checkBox.setVisibility(View.VISIBLE);
                        progressbar.setProgress(0);
                }
            } else {
                // A map entry without wrapper info leaves the bar at 0 and puts the ring in the
                // state stored on the map entry.
                progressbar.setProgress(0);
                downProgressView.changeState(downloadState);
            }
        } else {
            // Same selection reset as for headers, applied here to lessons outside the download
            // set.
            if (itemCheckFlag == 0) {
                checkBox.setChecked(false);
                item.setSelected(false);
            }

            // Under showUIFlag 1 this reset is skipped, so any waiting look set in convert stays.
            if (showUIFlag == 0) {
                progressbar.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                downProgressView.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
                progressbar.setProgress(0);
                downProgressView.initStateWtihProgress(DownloadState.NORMAL, 0);
            }
        }


    }

    /**
     * Draws a BLVS-stored lesson from the Polyv SQLite record for the video id and the service map
     * entry for the lesson id. When the map entry exists but no record is found, no view is
     * changed.
     */
    private void initItemBlvsView(DownLoadVideo item, CourseDownLoadProgressbar progressbar, DownProgressView downProgressView, TextView textView, TextView progress, CheckBox checkBox, long lessonId, String videoId) {
        PolyvDownloadInfo downloadFileByVid = downloadSQLiteHelper.getDownloadFileByVid(videoId);
        DownLoadVideo downLoadVideo = YunduoDownloadService.getInstance().getDownLoadVideoFromMap(lessonId);

        if (CheckUtil.isNotEmpty(downLoadVideo)) {
            if (CheckUtil.isNotEmpty(downloadFileByVid)) {
                long total = downloadFileByVid.getTotal();
                long current = downloadFileByVid.getPercent();
                long fileSize = downloadFileByVid.getFilesize();
                int bitrate = downloadFileByVid.getBitrate();
                int fileType = downloadFileByVid.getFileType();
                double progressC = 0;
                double progressAngle = 0;
                // Skips the division for a zero total. The long division truncates before widening
                // to double: current 37 and total 200 give 3700 / 200 = 18 percent and 13320 / 200
                // = 66 degrees.
                if (total != 0) {
                    progressC = (100 * current / total);
                    progressAngle = (360 * current / total);
                }


                // Looked up with the record's bitrate and file type, the same key used for the
                // waiting-queue check below.
                PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(videoId, bitrate, fileType);
                // Shows the current value over the file size, each formatted with
                // Formatter.formatFileSize for the device.
                String format = String.format("%s/%s", Formatter.formatFileSize(mContext, current), Formatter.formatFileSize(mContext, fileSize));
                // The checks run in this order, so a lesson queued in Polyv shows as waiting even
                // when its stored state is PAUSEING. A state matching none of the checks leaves
                // the views untouched.
                if (downLoadVideo.getState().equals(DownloadState.COMPLETED.getName())) {
                    showOrHintView(item, progressbar, downProgressView, textView, progress, checkBox);
                    textView.setText("下载完成");
                    progress.setText(format);
                    progressbar.setProgress((int) 100);
                    downProgressView.changeState(DownloadState.COMPLETED);
                } else if (downLoadVideo.getState().equals(DownloadState.DOWNLOGING.getName())) {
                    showOrHintView(item, progressbar, downProgressView, textView, progress, checkBox);
                    // Each bind of a downloading row hands the downloader a listener holding this
                    // bind's TextView; it writes only while the view still shows this video.
                    polyvDownloader.setPolyvDownloadSpeedListener(new MyDownSpeedListener(textView, mContext));
                    // The ring takes the 0 to 360 angle and the bar the 0 to 100 percent, both
                    // computed above.
                    downProgressView.initStateWtihProgress(DownloadState.DOWNLOGING, progressAngle);
                    progress.setText(format);
                    progressbar.setProgress((int) progressC);
                } else if (PolyvDownloaderManager.isWaitingDownload(videoId, bitrate, fileType)) {
                    showOrHintView(item, progressbar, downProgressView, textView, progress, checkBox);
                    textView.setText("等待下载");
                    downProgressView.changeState(DownloadState.WAITING);
                    progress.setText(format);
                    progressbar.setProgress((int) progressC);
                } else if (downLoadVideo.getState().equals(DownloadState.PAUSEING.getName())) {
                    showOrHintView(item, progressbar, downProgressView, textView, progress, checkBox);
                    textView.setText("暂停下载");
                    downProgressView.changeState(DownloadState.PAUSEING);
                    progress.setText(format);
                    progressbar.setProgress((int) progressC);
                } else if (downLoadVideo.getState().equals(DownloadState.NORMAL.getName())) {
                    progressbar.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                    downProgressView.setVisibility(View.GONE);

                    checkBox.setVisibility(View.VISIBLE);
                    progressbar.setProgress(0);
                }
            }
        } else {
            if (itemCheckFlag == 0) {
                checkBox.setChecked(false);
                item.setSelected(false);
            }
            if (showUIFlag == 0) {
                progressbar.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                downProgressView.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
                progressbar.setProgress(0);
                downProgressView.initStateWtihProgress(DownloadState.NORMAL, 0);
            }
        }

    }

    /**
     * Switches a lesson row to progress display: hides the checkbox, shows the bar, the ring and
     * both texts, and sets the item selected.
     */
    private void showOrHintView(DownLoadVideo item, CourseDownLoadProgressbar progressbar, DownProgressView downProgressView, TextView textView, TextView progress, CheckBox checkBox) {
        checkBox.setVisibility(View.GONE);
        item.setSelected(true);
        downProgressView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the lesson's file type to the badge label; a type not listed yields an empty string.
     */
    private String getCourseType(DownLoadVideo downloadBean) {
        String type = "";
        VideoFileTypeEnum typeEnumByName = VideoFileTypeEnum.getTypeEnumByName(downloadBean.getFileType());
        switch (typeEnumByName) {
            case FILE_TYPE_AUDIO:
                type = "音频";
                break;
            case FILE_TYPE_VIDEO:
                type = "视频";
                break;
            case FILE_TYPE_DOC:
                type = "DOC";
                break;
            case FILE_TYPE_PPT:
                type = "PPT";
                break;
            case FILE_TYPE_FLASH:
                type = "FLASH";
                break;
            case FILE_TYPE_TEST:
                type = "文本";
                break;
        }
        return type;
    }

    /**
     * Fires onCalculateChanged(null) immediately, so the listener can compute its totals for the
     * current data as soon as it is registered.
     */
    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
        if (null != this.onCheckChangeListener) {
            this.onCheckChangeListener.onCalculateChanged(null);
        }

    }

    /**
     * Per-bind click handler shared by headers and lessons; it holds the bound entity, position
     * and item type.
     */
    private class OnCheckBoxClickListener implements View.OnClickListener {
        int mPosition;
        int mItemType;
        private MultiItemEntity entity;

        private OnCheckBoxClickListener(MultiItemEntity entity, int position, int itemType) {
            this.mPosition = position;
            this.mItemType = itemType;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            if (null != onCheckChangeListener) {
                // The box has already toggled by the time onClick runs, so isChecked gives the new
                // state.
                boolean ischecked = ((CheckBox) v).isChecked();
                // onCheckedChanged receives the whole flat data list, and onCalculateChanged then
                // follows with the clicked entity.
                onCheckChangeListener.onCheckedChanged(getData(), entity, mPosition, ischecked, mItemType);
                onCheckChangeListener.onCalculateChanged(entity);
            }
        }
    }

    /**
     * Sets the selection of every header and lesson to check. Children of collapsed headers are
     * absent from the flat data, so they are reached through their header's sub item list.
     */
    public void checkedAll(boolean check) {
        // Stays true only if nothing changed, so a repeated call with the same value skips both
        // the refresh and the recalculation.
        boolean boo = true;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getItemType() == TYPE_LEVEL_0) {

                VideoCourseBean t = (VideoCourseBean) getData().get(i);
                //收起时子项不在列表中,需单独赋值
                if (!t.isExpanded()) {
                    for (int i1 = 0; i1 < t.getSubItems().size(); i1++) {
                        if (t.getSubItems().get(i1).getSelected() != check) {
                            t.getSubItems().get(i1).setSelected(check);
                            //只有选中状态值不相等时才改变界面
                            boo = false;
                        }
                    }
                }
                if (t.isGroupSelected() != check) {
                    t.setGroupSelected(check);
                    boo = false;
                }
                //给子项赋值
            } else if (getData().get(i).getItemType() == TYPE_LEVEL_1) {
                DownLoadVideo t = (DownLoadVideo) getData().get(i);
                if (t.getSelected() != check) {
                    t.setSelected(check);
                    boo = false;
                }
            }
        }
        // Makes one notifyDataSetChanged for the whole pass, followed by a single recalculation
        // with a null entity.
        if (boo == false) {
            notifyDataSetChanged();

            if (null != onCheckChangeListener) {
                onCheckChangeListener.onCalculateChanged(null);
            }

        }
    }


    /**
     * Speed callback bound to one row's speed label and to the video id that was tagged on the
     * label when the callback was created.
     */
    private static class MyDownSpeedListener implements IPolyvDownloaderSpeedListener {
        private TextView speedTv;
        private Context context;

        private Object vid;

        public MyDownSpeedListener(TextView speedTv, Context context) {
            this.speedTv = speedTv;
            // Keeps only the application context, so the listener holds no reference to the
            // activity.
            this.context = context.getApplicationContext();
            this.vid = speedTv.getTag(R.id.yd_dltv_progress);
        }

        @Override
        public void onSpeed(int speed) {
            if (speedTv == null) {
                return;
            }
            Object tag = speedTv.getTag(R.id.yd_dltv_progress);
            // A tag that no longer equals the captured id means the recycled view now shows
            // another video. The listener then drops the view and ignores all later calls. A null
            // id matches only a null tag.
            if (vid == null ? tag != null : !vid.equals(tag)) {
                speedTv = null;
                return;
            }
            // Formats the bytes per second with Formatter.formatShortFileSize and appends "/s".
            String speedString = Formatter.formatShortFileSize(context, speed) + "/s";
            speedTv.setText(speedString);
        }
    }

    /**
     * Ids equal adapter positions, so they shift whenever a header expands or collapses.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
