/*
 * Shows one course's downloaded videos grouped by chapter, lets the user start, stop, play and
 * delete them, and reconciles the stored download rows with the server's current lesson list. On
 * create it loads the stored rows into mVideoOld; when online it then fetches the course detail
 * and video list, patches the stored rows, compares them in a background task, and either shows
 * the stored chapters or asks whether to update. Playing a completed video first passes a protocol
 * check, a marquee fetch and a per-lesson permission check, and only then opens a player.
 * Downloads run in a shared download service reached through getInstance, and EventBus events
 * redraw rows or reload the data. A toolbar toggle switches between a normal mode with start-all
 * and stop-all buttons and an edit mode with selection and delete.
 */
package com.dravadex.yunduoketang.view.activity.newCache;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.enums.BlvsPlayMode;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;
import com.dravadex.yunduoketang.database.bean.MarqueeBean;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.bean.VideoCourseBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.VideoListResult;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.PayorderCheckBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.FileUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.NetworkUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.util.WeakAsyncTask;
import com.dravadex.yunduoketang.util.WeakReferenceHandler;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.ProtocolActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.activity.cc.SpeedIjkMediaPlayActivity;
import com.dravadex.yunduoketang.view.activity.newCache.adapter.CacheMangeNewAdapter;
import com.dravadex.yunduoketang.view.activity.newCache.listener.CacheOnCheckChangeListener;
import com.dravadex.yunduoketang.view.bean.PerfectUserInfoBean;
import com.dravadex.yunduoketang.view.bean.ValidateCourseValidityBean;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.dialog.QaProgressDialog;
import com.dravadex.yunduoketang.view.event.BaseEvent;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.event.DownLaodItemClickEventBus;
import com.dravadex.yunduoketang.view.event.DownloadStateEvent;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.EditStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;
import com.dravadex.yunduoketang.view.widget.ShadowDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.SPUtils;

/**
 * 课程缓存管理
 */
public class CacheManageActivity2 extends BaseActivity implements View.OnClickListener {
    /**
     * Select-all box of the edit-mode bar. Its clicks go to onClick, which checks or clears every
     * row through the adapter, and calculate keeps its checked state in step with the rows.
     */
    @BindView(R.id.favorite_chose_all)
    CheckBox favorite_chose_all;
    /**
     * Delete button of the edit-mode bar. calculate enables it and shows the selected count, and
     * it is disabled again after a delete.
     */
    @BindView(R.id.favorite_delete)
    Button favorite_delete;
    /**
     * Bar with select-all and delete, shown only in edit mode; initViewByStatus swaps it with the
     * download bar.
     */
    @BindView(R.id.favorite_option_layout)
    LinearLayout favorite_option_layout;
    /**
     * Bar with start-all and stop-all, shown in normal mode and again by showContent.
     */
    @BindView(R.id.download_option_layout)
    LinearLayout download_option_layout;
    @BindView(R.id.download_all_start)
    Button download_all_start;
    @BindView(R.id.download_all_stop)
    Button download_all_stop;
    /**
     * Marquee settings serialized to JSON in toPlayPage and passed to either player. It keeps its
     * last value when no marquee is stored.
     */
    private String jsonBean;

    @BindView(R.id.yd_dl_confirm_dialog_cancel)
    TextView yd_dl_confirm_dialog_cancel;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.toolbar_right)
    Button toolbar_right;
    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.my_course_empty)
    EmptyHintView empty;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * Injected in createComponent. Every database read and write in this activity goes through
     * this session.
     */
    @Inject
    DaoSession mDaoSession;
    /**
     * Course whose downloads are shown, read from the COURSE_ID extra in initView. It keys every
     * query and request here.
     */
    long courseid;
    /**
     * Injected in createComponent. All server calls here go through it, and their callbacks run
     * the next step of each flow.
     */
    @Inject
    NetManager mNetManager;
    ExamDialog mExamDialog;
    private CacheMangeNewAdapter courseDownLoadAdapter;
    /**
     * Passed to the adapter when initView creates it.
     */
    PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    boolean allSelected = false;
    /**
     * Current mode, set only by initViewByStatus. Item clicks act only in NORMAL.
     */
    EditStatusEnum editStatusEnum;
    private int totalCheckedCount;//子列表选中数量
    private int totalFoldingCount;//折叠的子列表选中数量
    /**
     * Server lessons converted to download rows by convert2NewVideo in a background task.
     * toCompareData and updateVideo compare this list with mVideoOld.
     */
    public List<DownLoadVideo> mVideoNew;
    /**
     * Stored download rows for this course, user and company. setData builds the list from it, and
     * the selection flags, delete and start-all all read it. It is reloaded from the database when
     * a flag-1000 BaseEvent arrives.
     */
    List<DownLoadVideo> mVideoOld;
    /**
     * Chapters from the server's video list, empty until queryVideo succeeds. Lecture lookups for
     * seek positions search only this list, and shownChapters prefers it over the stored chapters.
     */
    List<VideoCourseBean> mVideoCourseBean = new ArrayList<>();
    /**
     * Line showing the number of completed downloads and the free storage, filled by
     * initDownloadHintView.
     */
    @BindView(R.id.yd_dl_tv_cache_manage_hint)
    TextView yd_dl_tv_cache_manage_hint;
    /**
     * Marquee settings. getHttpMarqueeData and getMarqueeDao replace them, and toPlayPage reads
     * them again from the database.
     */
    private MarqueeBean marqueeBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBaseEvent(BaseEvent event) {
        // Only events with flag 1000 act here, and only once the adapter exists. The stored rows
        // are reloaded and the list is rebuilt from shownChapters, so server chapters are used
        // when they have loaded.
        if (event.getFlag() == 1000) {
            if (CheckUtil.isNotEmpty(courseDownLoadAdapter)) {
                mVideoOld = SqlUtil.getCourseVideoListByKey(mDaoSession, courseid, Setting.getInstance(this).getUserId(), Setting.getInstance(this).getCompanyId());
                courseDownLoadAdapter.setNewData(setData(shownChapters()));
                courseDownLoadAdapter.notifyDataSetChanged();
                initViewByData();
            }
        }
    }

    /**
     * Maps a lesson id to a list position. It is filled through the public addPostion, and
     * onEventDownloadStateEvent uses it to redraw one row instead of the whole list.
     */
    Map<Long, Integer> vMap = new HashMap<>();

    public void addPostion(Long leId, int pos) {
        vMap.put(leId, pos);
    }

    /**
     * Returns -1 when the lesson was never registered, which makes onEventDownloadStateEvent skip
     * the row redraw.
     */
    private int getPostion(Long leId) {
        Integer pos = vMap.get(leId);
        if (CheckUtil.isEmpty(pos)) {
            return -1;
        } else {
            return pos;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubmitStudyEvent(SubmitStudyEvent event) {
        // The event's study length is divided by 1000 before it is kept on the in-memory lecture,
        // so 95000 is stored as 95; getSeekToPosition later hands that value to a player. Lessons
        // not found in mVideoCourseBean are ignored.
        YunduoLecture lecture4LeId = getYunduoLectureByLeid(event.getLectureId());
        if (CheckUtil.isNotEmpty(lecture4LeId))
            lecture4LeId.setStudyLength((int) (event.getStudyLength() / 1000L));
    }

    EventBus eventBus;

    /**
     * Message id for a second stop-all, sent 200 ms after stopAll. starAll removes it so that a
     * start right after a stop is not undone.
     */
    static final int MSG_STOP_ALL = 100;
    /**
     * Handles only MSG_STOP_ALL, by stopping all downloads in the service.
     */
    WeakReferenceHandler wHandler = new WeakReferenceHandler(this) {

        @Override
        protected void handleMessage(Message msg, Object ref) {
            if (msg.what == MSG_STOP_ALL) {
                YunduoDownloadService.getInstance();
                YunduoDownloadService.stopAllDownLoadVideo();
            }
        }
    };

    /**
     * Linear search over every chapter's lectures for the first lecture with this id. It returns
     * null when none matches or when the server chapters have not loaded, as in offline mode.
     */
    private YunduoLecture getYunduoLectureByLeid(long lectureId) {
        List<YunduoLecture> lectures;
        if (CheckUtil.isNotEmpty(mVideoCourseBean)) {
            for (VideoCourseBean vcb : mVideoCourseBean) {
                lectures = vcb.getLectures();
                if (CheckUtil.isNotEmpty(lectures)) {
                    for (YunduoLecture lecture : lectures) {
                        if (lecture.getId() == lectureId) {
                            return lecture;
                        }
                    }
                }
            }
        }

        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadItemClickEvent(DownLaodItemClickEventBus event) {
        // Only flag 1 with a video acts here, and clicks are ignored in edit mode. The row is read
        // again from the database by lesson, vid and user, so the state checked below is the
        // stored one. A completed download starts the play flow; any other state toggles the
        // download.
        if (event.getFlag() == 1 && CheckUtil.isNotEmpty(event.getDownLoadVideo())) {
            final DownLoadVideo dv = SqlUtil.getDownLoadVideoByVid(mCtx, mDaoSession, event.getDownLoadVideo().getLessonId(), event.getDownLoadVideo().getVid(), Setting.getInstance(mCtx).getUserId());
            if (editStatusEnum == EditStatusEnum.NORMAL) {
                if (CheckUtil.isNotEmpty(dv) && dv.getState().equals(DownloadState.COMPLETED.getName())) {
                    checkAgreementSign(dv);

                } else {
                    tostartOrPauseDownload(dv);
                    // The list is redrawn 100 ms after the start/pause request, so the rows show
                    // the state as it stands then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateListView();
                        }
                    }, 100);
                }
            }

        }
    }

    /**
     * 刷新列表
     */
    private void updateListView() {
        // Redraws every row and the list view rather than a single position.
        courseDownLoadAdapter.notifyDataSetChanged();
        swipe_target.invalidate();
    }

    /**
     * 是否确认相关协议
     */
    private void checkAgreementSign(final DownLoadVideo dvsql) {
        // Offline or without a loaded course detail, the protocol check is skipped, as in CacheManageActivity.
        if (!NetworkUtils.isConnected(mCtx) || CheckUtil.isEmpty(mCourseDetail)) {
            getHttpMarqueeData(dvsql);
            return;
        }
        // Online with a course detail, the order's protocol status is checked first. Flag 0 with
        // signFlag 0 leads to the user-info check, and flag 0 with any other signFlag goes
        // straight to toNextPage without a marquee fetch. A non-zero flag fetches the marquee
        // first, and a request error goes straight to toNextPage.
        JsonObject json = BasicBean.newInstance(mCtx);
        json.addProperty("token", Setting.getInstance(mCtx).getToken());
        json.addProperty("orderId", mCourseDetail.getOrderId());
        mNetManager.postApiDataNoCache("course/protocol/check", json)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<PayorderCheckBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<PayorderCheckBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            if (result.getData().getSignFlag() == 0) { //未签订相关权益有效性协议
                                validatePerfectUserInfo(result.getData(), mCourseDetail, dvsql);
                            } else {
                                toNextPage(dvsql);
                            }
                        } else {
                            getHttpMarqueeData(dvsql);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        toNextPage(dvsql);
                    }
                });
    }

    /**
     * 校验用户信息是否完善，完善后跳转协议页面
     *
     * @param result 权益信息及协议ID
     * @param bean   课程详情信息
     */
    private void validatePerfectUserInfo(final PayorderCheckBean result, final CourseBean bean, final DownLoadVideo dvsql) {
        // Asks the server whether the user's profile meets the protocol's requirements. When
        // isIsPerfect is true, a dialog describes what to change and no video plays. When it is
        // false, the protocol page opens. A null body falls back to the marquee and play path, and
        // a body without data does nothing.
        JsonObject object = BasicBean.newInstance(CacheManageActivity2.this);
        object.addProperty("token", Setting.getInstance(CacheManageActivity2.this).getToken());
        object.addProperty("userId", Setting.getInstance(CacheManageActivity2.this).getUserId());
        object.addProperty("protocolId", result.getProtocolId());
        mNetManager.getApiData("user/validatePerfectUserInfoByProtocol", object, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(CacheManageActivity2.this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        PerfectUserInfoBean infoBean = JsonUtil.json2Bean(response.body(), new TypeToken<PerfectUserInfoBean>() {
                        });
                        if (CheckUtil.isNotEmpty(infoBean)) {
                            if (CheckUtil.isNotEmpty(infoBean.getData())) {
                                PerfectUserInfoBean.DataBean data = infoBean.getData();
                                if (data.isIsPerfect()) {
                                    showDialog(data.getPerfectInfo(), data.getPerfectType());
                                } else {
                                    toProtocolPage(result, bean, dvsql);
                                }
                            }
                        } else {
                            getHttpMarqueeData(dvsql);
                        }
                    }
                });
    }

    private void toProtocolPage(PayorderCheckBean result, CourseBean bean, DownLoadVideo dvsql) {
        // Only signFlag 0 opens the protocol page, and starting it ends the play flow here. Any
        // other value goes on to the marquee and play path.
        if (result.getSignFlag() == 0) {
            long oid = bean.getOrderId();
            ToastUtil.showToast(CacheManageActivity2.this, R.string.course_protocol_hint);
            Intent intent = new Intent(this, ProtocolActivity.class);
            intent.putExtra("key_protocolId", result.getProtocolId());
            intent.putExtra("orderId", oid);
            intent.putExtra("key_productid", result.getProductId());
            // Product type 1 is sent as course and 2 as classPackage. Any other type adds no
            // key_producttype extra.
            if (result.getProductType() == 1)
                intent.putExtra("key_producttype", "course");
            else if (result.getProductType() == 2)
                intent.putExtra("key_producttype", "classPackage");
            intent.putExtra("key_showtype", 1001);
            startActivity(intent);
        } else {
            getHttpMarqueeData(dvsql);
        }
    }

    /**
     * A single dialog reused across calls, created on first use by showDialog.
     */
    ConfirmDialog mConfirmDialog;

    /**
     * 设置dialog
     *
     * @param perfectInfo
     * @param perfectType
     */
    public void showDialog(String perfectInfo, String perfectType) {
        // The dialog is built once and reused. A call while it is showing changes nothing, so
        // repeated checks do not stack dialogs.
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(this);
        }
        if (mConfirmDialog.isShowing()) {
            return;
        }
        String title = getString(R.string.shenhai_dialog_title);
        String left = getString(R.string.shenhai_dialog_left);
        String right = getString(R.string.shenhai_dialog_right);
        mConfirmDialog.setText(title, perfectInfo);
        // perfectType picks the buttons: 0 offers editing the profile, 1 shows a single dismiss
        // button, and 2 offers the settings page. Any other value sets only the title and message.
        if ("0".equals(perfectType)) { //0 不存在 -》手机号 邮箱 部门 岗位
            mConfirmDialog.setLeftBtnText(left);
            mConfirmDialog.setRightBtnText(right);
            mConfirmDialog.setOnCancelClick(view -> mConfirmDialog.dismiss());
            mConfirmDialog.setOnclick(view -> {
                startActivity(new Intent(getContext(), ModifyUserInfoActivity.class));
                mConfirmDialog.dismiss();
            });
        } else if ("1".equals(perfectType)) { //1身份证号不存在,既未绑定或未认证，后端登录校验
            mConfirmDialog.setRightBtnText("确定");
            mConfirmDialog.setOnlyOnclick(view -> {
                mConfirmDialog.dismiss();
            });
        } else if ("2".equals(perfectType)) {   //手机号错误 校验(修改手机号)
            mConfirmDialog.setLeftBtnText("暂不修改");
            mConfirmDialog.setRightBtnText("修改手机号");
            mConfirmDialog.setOnCancelClick(view -> mConfirmDialog.dismiss());
            mConfirmDialog.setOnclick(view -> {
                startActivity(new Intent(getContext(), SettingActivity.class));
                mConfirmDialog.dismiss();
            });
        }
        mConfirmDialog.setTextSize(18, 14, 16, 18);
        mConfirmDialog.setTextColor(R.color.black, R.color.gray_two, R.color.gray_two, R.color.blue);
        mConfirmDialog.show();

    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }


    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }


    @OnClick(R.id.toolbar_right)
    void option() {
        // Toggles between NORMAL and EDITED and redraws the bars and rows for the new mode.
        initViewByStatus(changeEditStatus());
    }


    private void initAllSelectView(boolean isSelect) {
        allSelected = isSelect;
    }

    @OnClick(R.id.favorite_delete)
    void delete() {
        // Unless at least one stored row is selected, only a toast is shown.
        if (!hasSelected()) {
            ToastUtil.showMessage(mCtx, "请选择要删除的内容", 1);
            return;
        }
        mExamDialog = new ExamDialog(CacheManageActivity2.this).setGreenTitle("删除所选内容")
                .setContent("确定删除所选内容吗？")
                .setLeftWithColor("取消", Color.parseColor("#00b7ee")).setLeftClick(new ExamDialog.LeftClick() {
                    @Override
                    public void clickLeft(ExamDialog examDialog) {
                        examDialog.dismiss();
                    }
                }).setRightWithColor("确定", Color.parseColor("#00b7ee")).setRightClick(new ExamDialog.RightClick() {
                    @Override
                    public void clickRight(ExamDialog examDialog) {
                        // On confirm, the stored rows are split into kept and selected. The
                        // selected rows go to the download service for deletion, mVideoOld becomes
                        // the kept list, and the list is rebuilt and expanded. setData clears
                        // every selection flag, so the delete button is reset to its disabled
                        // state to match.
                        examDialog.dismiss();
                        if (CheckUtil.isNotEmpty(mVideoOld)) {
                            List<DownLoadVideo> targetVideo = new ArrayList<>();
                            List<DownLoadVideo> removeVideo = new ArrayList<>();
                            for (int i = 0; i < mVideoOld.size(); i++) {
                                if (!mVideoOld.get(i).getSelected()) {
                                    targetVideo.add(mVideoOld.get(i));
                                } else {
                                    removeVideo.add(mVideoOld.get(i));
                                }
                            }
                            YunduoDownloadService.getInstance().deleteDownLoadVideoList(removeVideo);
                            mVideoOld = targetVideo;
                            courseDownLoadAdapter.setNewData(setData(shownChapters()));
                            courseDownLoadAdapter.expandAll();
                            favorite_chose_all.setChecked(false);
                            favorite_delete.setEnabled(false);
                            favorite_delete.setTextColor(getResources().getColor(R.color.news_grey));
                            favorite_delete.setText("删除");
                            initViewByData();
                        }
                        // The mode returns to NORMAL whether or not there were rows to delete.
                        initViewByStatus(EditStatusEnum.NORMAL);

                    }
                });
        mExamDialog.show();
    }


    private boolean hasSelected() {

        // Stops at the first selected row; an empty list gives false.
        for (DownLoadVideo video : mVideoOld) {
            if (video.getSelected()) {
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.download_all_stop)
    void stopAll() {
        // Stops all downloads now and once more 200 ms later through wHandler. Any pending message
        // is removed first, so at most one delayed stop is queued.
        YunduoDownloadService.getInstance();
        YunduoDownloadService.stopAllDownLoadVideo();
        wHandler.removeMessages(MSG_STOP_ALL);
        wHandler.sendEmptyMessageDelayed(MSG_STOP_ALL, 200);
        courseDownLoadAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.download_all_start)
    void startAll() {
        starAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_manage);
        // Views must be bound before initView, which uses all of them.
        ButterKnife.bind(this);
        initView();
    }

    private void starAll() {
        // Cancels a pending delayed stop from stopAll, so it does not undo a start that follows
        // soon after a stop.
        wHandler.removeMessages(MSG_STOP_ALL);
        if (!NetworkUtils.isConnected(mCtx)) {
            ToastUtil.showToast(mCtx, R.string.network_unactive);
            return;
        }
        // On a mobile network, the data-use hint is shown only while the shared flag is false. The
        // flag is set before the dialog appears, so cancelling the dialog also suppresses later
        // hints, and the next start goes straight to the permission request.
        if (NetworkUtils.isGSM(mCtx) && !YunApplation.downloadHint) {
            YunApplation.downloadHint = true;
            new ExamDialog(mCtx).setGreenTitle(mCtx.getResources().getString(R.string.download_hint_title))
                    .setContent(mCtx.getResources().getString(R.string.download_hint_content))
                    .setLeft("取消").setLeftClick(new ExamDialog.LeftClick() {
                @Override
                public void clickLeft(ExamDialog examDialog) {
                    examDialog.dismiss();
                }
            }).setRight("确定").setRightClick(new ExamDialog.RightClick() {
                @Override
                public void clickRight(ExamDialog examDialog) {
                    examDialog.dismiss();
                    // Start-all still sends every stored row's lesson id for the permission
                    // refresh before anything starts.
                    downLoadPermissions(mVideoOld, 1);
                }
            }).show();
        } else {
            downLoadPermissions(mVideoOld, 1);
        }


    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus registered in initView, so events stop reaching a destroyed
        // activity.
        if (CheckUtil.isNotEmpty(eventBus) && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void createComponent() {
        // Fills the @Inject fields mDaoSession and mNetManager from the application component.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initView() {
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        courseid = BundleUtil.getLongFormBundle(getIntent().getExtras(), "COURSE_ID");
        mTitle.setText(R.string.cache_manage);
        mTitle.setTextSize(18);
        toolbar_right.setTextSize(14);
        Drawable icon = CommonUtil.getDrawable(R.mipmap.fanhui);
        icon = DrawableUtils.tintDrawable(icon, ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        icon.setBounds(0, 0,
                icon.getMinimumWidth(), icon.getMinimumHeight());
        mBack.setPadding(15, 0, 0, 0);
        mBack.setCompoundDrawables(icon, null, null, null);
        favorite_chose_all.setBackgroundResource(R.drawable.yddl_chebox);
        // The two video SDKs are configured before any row can start a download or open a player.
        initDownloadConfig();
        TextViewUtils.setTextStyle(download_all_stop, Typeface.BOLD);
        TextViewUtils.setTextStyle(download_all_start, Typeface.BOLD);
        TextViewUtils.setTextStyle(favorite_chose_all, Typeface.BOLD);
        TextViewUtils.setTextStyle(favorite_delete, Typeface.BOLD);
        TextViewUtils.setTextStyle(mTitle, Typeface.BOLD);
        TextViewUtils.setTextStyle(yd_dl_confirm_dialog_cancel, Typeface.BOLD);
        ShadowDrawable.setShadowDrawable(favorite_option_layout, Color.parseColor("#ffffff"), 0, Color.parseColor("#26858689"), 4, 3, -5);
        ShadowDrawable.setShadowDrawable(download_option_layout, Color.parseColor("#ffffff"), 0, Color.parseColor("#26858689"), 4, 3, -5);
        favorite_chose_all.setOnClickListener(this);
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        // Stored rows must be loaded before initViewByStatus below, which clears their selection
        // flags, and before any chapter list is built.
        mVideoOld = SqlUtil.getCourseVideoListByKey(mDaoSession, courseid, Setting.getInstance(this).getUserId(), Setting.getInstance(this).getCompanyId());
        // Created with no data. Rows arrive through setNewData once the stored or server chapters
        // are ready.
        courseDownLoadAdapter = new CacheMangeNewAdapter(this, null, downloadSQLiteHelper);
        swipe_target.setLayoutManager(new LinearLayoutManager(mCtx));
        swipe_target.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With no item animator, the frequent notifyItemChanged calls from download events redraw
        // rows without a change animation.
        swipe_target.setItemAnimator(null);
        swipe_target.setItemViewCacheSize(100);
        courseDownLoadAdapter.setHasStableIds(true);
        // Every checkbox change recomputes the delete count and the select-all state through
        // calculate.
        courseDownLoadAdapter.setOnCheckChangeListener(new CacheOnCheckChangeListener(swipe_target, courseDownLoadAdapter) {
            @Override
            public void onCalculateChanged(MultiItemEntity entity) {
                calculate();
            }
        });
        swipe_target.setAdapter(courseDownLoadAdapter);
        initViewByStatus(EditStatusEnum.NORMAL);
        // A non-cancelable loading dialog stays up until showLoadingVideo or showUpdateDialog
        // dismisses it. When offline, showLoadingVideo runs at once and shows only the stored
        // chapters.
        mDialog = new QaProgressDialog(this, "加载中");
        mDialog.setCancelable(false);
        mDialog.show();
        if (NetworkUtils.isConnected(this))
            getCourseDetail();
        else
            showLoadingVideo();

        initDownloadHintView();
        // Starts the study-progress submit service; toPlayPage starts it again before each
        // playback.
        YunduoSubimtStudyProgresdService.startSubimtStudyService(this);
    }

    private void calculate() {
        // Sets the adapter's clickBoxIsShowFlag to 1, the same value edit mode uses.
        courseDownLoadAdapter.clickBoxIsShowFlag = 1;
        totalCheckedCount = 0;
        totalFoldingCount = 0;
        int groupCount = 0;

        // Visible child rows (type 1) are counted when selected. A collapsed chapter's children
        // are not in the adapter data, so its selected sub-items are counted separately. Example:
        // chapter A is collapsed with 3 selected videos, and chapter B is expanded with 2 videos,
        // both selected. The data is A, B and two rows, so totalCheckedCount is 2,
        // totalFoldingCount is 3 and groupCount is 2.
        if (CheckUtil.isNotEmpty(courseDownLoadAdapter.getData())) {
            for (MultiItemEntity itemEntity : courseDownLoadAdapter.getData()) {
                if (itemEntity.getItemType() == 1) { //子type
                    DownLoadVideo local = (DownLoadVideo) itemEntity;
                    if (local.getSelected()) {
                        totalCheckedCount++;
                    }
                } else { //父type
                    VideoCourseBean course = (VideoCourseBean) itemEntity;
                    if (!course.isExpanded()) {
                        for (DownLoadVideo local : course.getSubItems()) {
                            if (local.getSelected()) {
                                totalFoldingCount++;
                            }
                        }
                    }
                    groupCount++;
                }
            }
        }

        // With nothing selected, the button is disabled and grey. Otherwise it shows the sum, so 2
        // + 3 gives 删除(5).
        if (totalCheckedCount == 0 && totalFoldingCount == 0) {
            favorite_delete.setEnabled(false);
            favorite_delete.setTextColor(getResources().getColor(R.color.news_grey));
            favorite_delete.setText("删除");
        } else {
            favorite_delete.setEnabled(true);
            favorite_delete.setTextColor(CommonUtil.getColor(R.color.red));
            favorite_delete.setText("删除(" + (totalCheckedCount + totalFoldingCount) + ")");
        }

        // Select-all is unchecked when nothing is selected, or when the visible selected rows plus
        // the chapter rows do not fill the data. In the example above, 2 + 2 equals the 4 items,
        // so it stays checked. It is checked automatically once every visible child is selected.
        int checkedSum = totalCheckedCount + totalFoldingCount;
        //全选
        if (favorite_chose_all.isChecked() && (checkedSum == 0 || !(totalCheckedCount + groupCount == courseDownLoadAdapter.getData().size()))) {
            favorite_chose_all.setChecked(false);
        }

        //全不选
        if (totalCheckedCount != 0 && !favorite_chose_all.isChecked() && totalCheckedCount + groupCount == courseDownLoadAdapter.getData().size()) {
            favorite_chose_all.setChecked(true);
        }
    }

    private void initDownloadConfig() {
        // Reads the SDK keys stored in Setting and passes them to the two video SDK initializers
        // in CommonUtil.
        CommonUtil.initBlVSConfig(YunApplation.context, Setting.getInstance(mCtx).getBlvsSecretKey(), Setting.getInstance(mCtx).getBlvsPramsKey(), Setting.getInstance(mCtx).getBlvsSdkScretStr());
        CommonUtil.initCCConfig((YunApplation) getApplication(), Setting.getInstance(mCtx).getCCUserId(), Setting.getInstance(mCtx).getCCApiKey());
    }

    public void tostartOrPauseDownload(final DownLoadVideo dvsql) {
        // When offline, only a toast is shown. Otherwise the single row is sent as mode 2, after
        // the one-time mobile-network hint when it applies.
        if (!NetworkUtils.isConnected(mCtx)) {
            ToastUtil.showToast(mCtx, R.string.network_unactive);
            return;
        }
        final List<DownLoadVideo> dvs = new ArrayList<>();
        dvs.add(dvsql);
        if (NetworkUtils.isGSM(mCtx) && !YunApplation.downloadHint) {
            YunApplation.downloadHint = true;
            new ExamDialog(mCtx).setGreenTitle(mCtx.getResources().getString(R.string.download_hint_title))
                    .setContent(mCtx.getResources().getString(R.string.download_hint_content))
                    .setLeft("取消").setLeftClick(new ExamDialog.LeftClick() {
                @Override
                public void clickLeft(ExamDialog examDialog) {
                    examDialog.dismiss();
                }
            }).setRight("确定").setRightClick(new ExamDialog.RightClick() {
                @Override
                public void clickRight(ExamDialog examDialog) {
                    examDialog.dismiss();
                    downLoadPermissions(dvs, 2);
                }
            }).show();
        } else {
            downLoadPermissions(dvs, 2);
        }
    }

    public void PauseDownload(final DownLoadVideo dvsql) {
        List<DownLoadVideo> dvs = new ArrayList<>();
        dvs.add(dvsql);
        downLoadPermissions(dvs, 0);

    }

    /**
     * 1 全部开始， 2当前下载; any other value only refreshes the permissions
     *
     * @param dvs
     * @param isStartAll
     */
    private void downLoadPermissions(final List<DownLoadVideo> dvs, final int isStartAll) {
        // A null or empty list sends no request.
        if (CheckUtil.isEmpty(dvs))
            return;
        // Lesson ids become the lessonIds array, so lessons 11 and 12 give [11,12]; the server
        // answers per lesson.
        JsonArray array = new JsonArray();
        for (DownLoadVideo dv : dvs
                ) {
            array.add(dv.getLessonId());
        }
        JsonObject json = BasicBean.newInstance(mCtx);
        json.addProperty("token", Setting.getInstance(mCtx).getToken());
        json.addProperty("courseId", courseid);
        json.addProperty("userId", Setting.getInstance(mCtx).getUserId());
        json.add("lessonIds", array);
        mNetManager.postApiDataNoCache("course/validateCourseValidity", json)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<ValidateCourseValidityBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<ValidateCourseValidityBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            if (CheckUtil.isNotEmpty(result.getData())) {
                                ValidateCourseValidityBean data = result.getData();
                                // Each returned lesson's permission row is found by user, course
                                // and lesson, or created when missing. It then gets the remaining
                                // count and course status and is upserted, so a later play whose
                                // request fails can still check it.
                                for (ValidateCourseValidityBean.LessonsBean lb : data.getLessons()) {
                                    DownLoadVideoPermission permission = SqlUtil.getDownLoadVideoPermissionByFilter(mDaoSession, Setting.getInstance(mCtx).getUserId(), courseid, lb.getLessonId());
                                    if (CheckUtil.isEmpty(permission)) {
                                        permission = new DownLoadVideoPermission();
                                        permission.setCourseId(courseid);
                                        permission.setUserId(Setting.getInstance(mCtx).getUserId());
                                        permission.setLessonId(lb.getLessonId());
                                    }
                                    permission.setResidueDegree(lb.getResidueDegree());
                                    permission.setCourseStatus(data.getCourseStatus());
                                    mDaoSession.insertOrReplace(permission);
                                }
                            }
                            // The download starts only after the permissions are stored. A
                            // non-zero flag shows the server message and starts nothing.
                            toDownload(dvs, isStartAll);
                        } else {
                            ToastUtil.showStringToast(mCtx, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }


    /**
     * 下载
     *
     * @param dvs        待下载列表
     * @param isStartAll 1 全部开始， 2当前下载
     */
    private void toDownload(List<DownLoadVideo> dvs, int isStartAll) {
        if (CheckUtil.isEmpty(dvs))
            return;
        // Mode 1 asks the service to start all downloads, whichever rows were passed. Mode 2
        // toggles a single row, or starts all when more than one row was passed. Any other mode
        // does nothing.
        if (isStartAll == 1) {
            YunduoDownloadService.getInstance().startAllDownLoadVideo();
        } else if (isStartAll == 2) {
            if (dvs.size() == 1) {
                DownLoadVideo target = dvs.get(0);

                YunduoDownloadService.getInstance().startOrPauseDownload(target);
            } else {
                YunduoDownloadService.getInstance().startAllDownLoadVideo();
            }


        }
    }

    /**
     * 开启下一页面之前的权限处理
     *
     * @param dvsql
     */
    private void toNextPage(final DownLoadVideo dvsql) {
        // Same validity request as downLoadPermissions but for one lesson, and the result opens
        // the player instead of starting a download.
        if (CheckUtil.isEmpty(dvsql))
            return;
        JsonArray array = new JsonArray();
        array.add(dvsql.getLessonId());
        JsonObject json = BasicBean.newInstance(this);
        json.addProperty("token", Setting.getInstance(this).getToken());
        json.addProperty("courseId", courseid);
        json.addProperty("userId", Setting.getInstance(this).getUserId());
        json.add("lessonIds", array);
        mNetManager.postApiDataNoCache("course/validateCourseValidity", json)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<ValidateCourseValidityBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<ValidateCourseValidityBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            if (CheckUtil.isNotEmpty(result.getData())) {
                                ValidateCourseValidityBean data = result.getData();
                                DownLoadVideoPermission dvp = null;
                                // Only the first returned lesson is stored and played, then the
                                // loop ends. An empty lessons list or missing data opens nothing.
                                for (ValidateCourseValidityBean.LessonsBean lb : data.getLessons()) {
                                    dvp = SqlUtil.getDownLoadVideoPermissionByFilter(mDaoSession, Setting.getInstance(mCtx).getUserId(), courseid, lb.getLessonId());
                                    if (CheckUtil.isEmpty(dvp)) {
                                        dvp = new DownLoadVideoPermission();
                                        dvp.setCourseId(courseid);
                                        dvp.setUserId(Setting.getInstance(mCtx).getUserId());
                                        dvp.setLessonId(lb.getLessonId());
                                    }
                                    dvp.setResidueDegree(lb.getResidueDegree());
                                    dvp.setCourseStatus(data.getCourseStatus());
                                    mDaoSession.insertOrReplace(dvp);
                                    toPlayPage(dvp, dvsql);
                                    break;
                                }
                            }
                        } else {
                            ToastUtil.showStringToast(mCtx, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On a request error, the last stored permission for the lesson decides
                        // whether the player opens.
                        DownLoadVideoPermission dp = SqlUtil.getDownLoadVideoPermissionByFilter(mDaoSession, Setting.getInstance(mCtx).getUserId(), courseid, dvsql.getLessonId());
                        toPlayPage(dp, dvsql);
                    }
                });
    }


    private void toPlayPage(DownLoadVideoPermission dp, DownLoadVideo dvsql) {
        if (CheckUtil.isEmpty(dvsql)) {
            return;
        }
        // CommonUtil decides from the permission. Result 1 shows an expired-course toast and
        // result 2 a used-up view-count toast, and both stop here; any other result continues.
        int toCheackVideoPermissionFlag = CommonUtil.toCheackVideoPermission(dp);
        if (toCheackVideoPermissionFlag == 1) {
            ToastUtil.showStringToast(mCtx, "课程已过期");
            return;
        } else if (toCheackVideoPermissionFlag == 2) {
            ToastUtil.showStringToast(mCtx, "视频观看次数已用完");
            return;
        }
        // Both players are always opened for local playback of the downloaded file.
        boolean isLocalPlay = true;
        // The first stored marquee row replaces marqueeBean, so the value fetched by
        // getHttpMarqueeData reaches the player through the database.
        if (CheckUtil.isNotEmpty(mDaoSession.getMarqueeBeanDao().loadAll()))
            marqueeBean = (MarqueeBean) mDaoSession.getMarqueeBeanDao().loadAll().get(0);
        if (marqueeBean != null)
            jsonBean = JsonUtil.bean2Json(marqueeBean);

        YunduoSubimtStudyProgresdService.startSubimtStudyService(this);
        // The resume position comes from the in-memory lecture or the last submitted progress, and
        // palyUUID is a new id for this playback.
        int seekToPosition = getSeekToPosition(dvsql.getLessonId());
        long palyUUID = CommonUtil.toCreatePlayUUID();
        double studyCountPercent = dp.getStudyCountPercentDouble();
        double studyFinishPercent = dp.getStudyFinishPercentDouble();
        VideoStorageTypeEnum typeEnum = VideoStorageTypeEnum.getTypeEnumByName(dvsql.getStorageType());
        switch (typeEnum) {
            case VIDEO_STORAGE_TYPE_BLVS:
                // A stored bitrate of -1 falls back to the download's own bitrate; any other
                // stored value is used instead.
                int localBitrate = SPUtils.getInstance(mCtx).getBitRate();
                Intent intent;
                if (localBitrate == -1) {
                    intent = PolyvPlayerActivity.newIntent(this, BlvsPlayMode.landScape, dvsql.getVid(), dvsql.getBitrate(), isLocalPlay, true, dvsql.getVideoName());

                } else {
                    intent = PolyvPlayerActivity.newIntent(this, BlvsPlayMode.landScape, dvsql.getVid(), localBitrate, isLocalPlay, true, dvsql.getVideoName());
                }
                intent.putExtra("classTypeId", dvsql.getCourseId());
                intent.putExtra("lectureId", dvsql.getLessonId());
                intent.putExtra("KEY_seekToPosition", seekToPosition);
                intent.putExtra("KEY_palyUUID", palyUUID);
                intent.putExtra("KEY_STUDYCOUNTPERCENT", studyCountPercent);
                intent.putExtra("KEY_STUDYFINISHPERCENT", studyFinishPercent);
                if (!TextUtils.isEmpty(jsonBean))
                    intent.putExtra("marqueeBean", jsonBean);
                startActivity(intent);
                break;
            // The CC branch sends the same progress extras under the same keys. Storage types
            // other than these two open nothing.
            case VIDEO_STORAGE_TYPE_CC:
                Intent intent2 = new Intent(mCtx, SpeedIjkMediaPlayActivity.class);
                intent2.putExtra("videoId", dvsql.getVid());
                intent2.putExtra("isLocalPlay", isLocalPlay);
                intent2.putExtra("title", dvsql.getVideoName());
                intent2.putExtra("isLocalPlay", true);
                intent2.putExtra("classTypeId", dvsql.getCourseId());
                intent2.putExtra("lectureId", dvsql.getLessonId());
                intent2.putExtra("KEY_seekToPosition", seekToPosition);
                intent2.putExtra("KEY_palyUUID", palyUUID);
                if (!TextUtils.isEmpty(jsonBean))
                    intent2.putExtra("marqueeBean", jsonBean);
                intent2.putExtra("KEY_STUDYCOUNTPERCENT", studyCountPercent);
                intent2.putExtra("KEY_STUDYFINISHPERCENT", studyFinishPercent);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * userId is sent only when it is not -1. A course with isMeet true, a failed request or an
     * error flag shows the stored chapters directly.
     */
    private void getCourseDetail() {
        JsonObject json = BasicBean.newInstance(mCtx);
        json.addProperty("token", Setting.getInstance(mCtx).getToken());
        json.addProperty("classTypeId", courseid);
        if (Setting.getInstance(mCtx).getUserId() != -1) {
            json.addProperty("userId", Setting.getInstance(mCtx).getUserId());
        }
        mNetManager.getApiData("course/queryCourseDetail", json, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(CacheManageActivity2.this, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<CourseBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<CourseBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            // mCourseDetail is set only on flag 0. checkAgreementSign and
                            // convert2NewVideo both depend on it.
                            mCourseDetail = result.getData();
                        }
                        if (CheckUtil.isNotEmpty(mCourseDetail) && !mCourseDetail.isMeet()) {
                            queryVideo();
                        } else {
                            showLoadingVideo();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        showLoadingVideo();
                    }
                });
    }

    /**
     * Null until the course detail loads. While it is null, plays skip the protocol check and
     * convert2NewVideo returns an empty list.
     */
    CourseBean mCourseDetail;

    private void queryVideo() {
        if (CheckUtil.isEmpty(mCourseDetail)) return;
        // Only videoFlag 1 fetches the server video list; any other value shows the stored
        // chapters.
        if (mCourseDetail.getVideoFlag() == 1 &&
                mCourseDetail.getVideoFlag() == 1) {
            JsonObject json = BasicBean.newInstance(CacheManageActivity2.this);
            json.addProperty("token", Setting.getInstance(CacheManageActivity2.this).getToken());
            json.addProperty("classTypeId", mCourseDetail.getId());
            if (Setting.getInstance(CacheManageActivity2.this).getUserId() != -1) {
                json.addProperty("userId", Setting.getInstance(CacheManageActivity2.this).getUserId());
            }
            mNetManager.getApiData("course/queryCourseVideoListNew", json, CacheMode.NO_CACHE)
                    .subscribe(new BaseSubscriber<Response<String>>(CacheManageActivity2.this) {
                        @Override
                        protected void onHandleSuccess(Response<String> response) {
                            VideoListResult<VideoCourseBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<VideoListResult<VideoCourseBean>>() {
                            });
                            if (result.getFlag() == 0) {
                                // On success, the server chapters replace mVideoCourseBean and are
                                // turned into download rows. compatibleData then patches the
                                // stored rows and starts the background comparison when both lists
                                // are non-empty. Stored chapters are written here only if none
                                // exist yet; otherwise resetCourseBean replaces them on the update
                                // path.
                                mVideoCourseBean = result.getData();
                                List<DownLoadVideo> newDownloadVideo2;
                                newDownloadVideo2 = CommonUtil.getDownLoadVideoByVCB2(mCourseDetail, mVideoCourseBean, CacheManageActivity2.this);
                                compatibleData(newDownloadVideo2);
                                List<VideoCourseBean> vcb = SqlUtil.getVideCourseBean(mDaoSession, Setting.getInstance().getUserId(), courseid);
                                if (CheckUtil.isEmpty(vcb)) {
                                    resetCourseBean();
                                }
                                // Covers the case compatibleData skips: with either list empty, no
                                // comparison runs, so the stored chapters are shown now. Otherwise
                                // toCompareData shows the list when the background task ends.
                                if (CheckUtil.isEmpty(newDownloadVideo2) || CheckUtil.isEmpty(mVideoOld)) {
                                    showLoadingVideo();
                                }
                            } else {
                                showLoadingVideo();
                            }
                        }

                        @Override
                        protected void onHandleError(Throwable t) {
                            showLoadingVideo();
                        }
                    });

        } else {
            showLoadingVideo();
        }
    }

    /**
     * 完善数据库数据
     *
     * @param mVideoCourseBean
     */

    @SuppressLint("StaticFieldLeak")
    private void handleCourseBean(List<VideoCourseBean> mVideoCourseBean) {
        // convert2NewVideo runs in the task's background step and stores its result in mVideoNew
        // through the activity passed in; toCompareData runs after it. lists[0] is the chapter
        // list given to execute.
        new WeakAsyncTask<List<VideoCourseBean>, Void, Void, CacheManageActivity2>(this) {
            @Override
            protected void handlePostExecute(CacheManageActivity2 cb, Void aVoid) {
                cb.toCompareData();
            }

            @Override
            protected Void handleBackground(CacheManageActivity2 cb, List<VideoCourseBean>... lists) {
                if (CheckUtil.isNotEmpty(lists)) {
                    cb.mVideoNew = cb.convert2NewVideo(lists[0]);
                }
                return null;
            }
        }.execute(mVideoCourseBean);
    }

    /**
     * 更换数据库之前的文件
     */
    private void resetCourseBean() {
        //更新数据库数据
        List<VideoCourseBean> stored = SqlUtil.getVideCourseBean(mDaoSession, Setting.getInstance().getUserId(), courseid);
        if (CheckUtil.isNotEmpty(stored))
            mDaoSession.getVideoCourseBeanDao().deleteInTx(stored);
        // Only this course's stored chapters for the current user are cleared above, and they are
        // replaced with the chapters below, tagged with courseid and the current user.
        List<VideoCourseBean> lecturs = mVideoCourseBean;
        // lecturs is the same list object as mVideoCourseBean, so the in-memory chapters are
        // tagged as well.
        for (VideoCourseBean vcb : lecturs
                ) {
            vcb.setCourseId(courseid);
            vcb.setUserId(Setting.getInstance().getUserId());
        }
        // Written in one transaction; rows with existing keys are overwritten.
        mDaoSession.getVideoCourseBeanDao().insertOrReplaceInTx(lecturs);
    }

    /**
     * 开始比较数据
     */
    private void toCompareData() {
        // Equal lists show the stored chapters directly. Any old row missing from the new list
        // asks the user whether to update.
        boolean isEquals = (isEqualsVideo(mVideoOld, mVideoNew));
        if (isEquals) {
            showLoadingVideo();
        } else {
            showUpdateDialog();
        }
    }

    /**
     * The parameter shadows the mVideoNew field: it is the list CommonUtil builds in queryVideo,
     * not the background result.
     */
    private void compatibleData(List<DownLoadVideo> mVideoNew) {
        if (CheckUtil.isNotEmpty(mVideoNew) && CheckUtil.isNotEmpty(mVideoOld)) {
            // Every new row is matched to the stored rows by lesson id, which takes n times m
            // comparisons. A stored row missing any of chapter id, chapter update time, chapter
            // name, file type or sort takes the module id, chapter fields, file type and sort from
            // the matching new row. For example, a stored row for lesson 42 with chapter id 0 gets
            // the new row's values.
            for (int i = 0; i < mVideoNew.size(); i++) {
                for (int j = 0; j < mVideoOld.size(); j++) {
                    if (mVideoNew.get(i).getLessonId().equals(mVideoOld.get(j).getLessonId())) {
                        if (mVideoOld.get(j).getChapterID() != 0 && mVideoOld.get(j).getChapterUpdateTime() != 0 &&
                                CheckUtil.isNotEmpty(mVideoOld.get(j).getChapterName()) && CheckUtil.isNotEmpty(mVideoOld.get(j).getFileType())
                                && CheckUtil.isNotEmpty(mVideoOld.get(j).getSort())) {
                            //数据已完整，跳过更新
                            // A complete row is skipped, and all rows are still written by the
                            // insertOrReplaceInTx below.
                            continue;
                        }
                        mVideoOld.get(j).setModuleId(mVideoNew.get(i).getModuleId());
                        //完善数据库字段
                        mVideoOld.get(j).setChapterName(mVideoNew.get(i).getChapterName());
                        mVideoOld.get(j).setChapterUpdateTime(mVideoNew.get(i).getChapterUpdateTime());
                        mVideoOld.get(j).setChapterID(mVideoNew.get(i).getChapterID());
                        mVideoOld.get(j).setFileType(mVideoNew.get(i).getFileType());
                        mVideoOld.get(j).setSort(mVideoNew.get(i).getSort());
                    }
                }
            }
            // All stored rows are saved in one transaction, and then the comparison starts with
            // the server chapters.
            mDaoSession.getDownLoadVideoDao().insertOrReplaceInTx(mVideoOld);
            handleCourseBean(mVideoCourseBean);
        }
    }

    /**
     * Returns only chapters that have stored rows, each carrying its rows as sub-items. The result
     * is empty when either list is empty.
     */
    private ArrayList<MultiItemEntity> setData(List<VideoCourseBean> allVideoChapterData) {
        ArrayList<MultiItemEntity> values = new ArrayList<>();
        if (CheckUtil.isNotEmpty(allVideoChapterData) && CheckUtil.isNotEmpty(mVideoOld)) {
            // Stored rows are ordered by sort first, so each chapter receives its videos in that
            // order.
            Collections.sort(mVideoOld, (o1, o2) -> o1.getSort().compareTo(o2.getSort()));
            for (int i = 0; i < allVideoChapterData.size(); i++) {
                // Each chapter's video list is cleared and refilled with the stored rows whose
                // module id equals the chapter id. Example: chapters 5 and 3 with rows of modules
                // 3, 3, 5 and 7 give chapter 3 two rows and chapter 5 one, and the module 7 row
                // appears nowhere.
                if (CheckUtil.isNotEmpty(allVideoChapterData.get(i).getVideo())) {
                    allVideoChapterData.get(i).getVideo().clear();
                }
                for (int s = 0; s < mVideoOld.size(); s++) {
                    if (allVideoChapterData.get(i).getId() == mVideoOld.get(s).getModuleId()) {
                        allVideoChapterData.get(i).getVideo().add(mVideoOld.get(s));
                    }
                }
            }
            // Chapters are then ordered by id, so 3 comes before 5.
            Collections.sort(allVideoChapterData, (o1, o2) -> o1.getId().compareTo(o2.getId()));
            for (VideoCourseBean vc : allVideoChapterData
                    ) {
                if (CheckUtil.isNotEmpty(vc.getSubItems())) {
                    vc.getSubItems().clear();
                }
                // Chapters with no videos are left out of the result.
                if (CheckUtil.isEmpty(vc.getVideo()))
                    continue;
                // Each kept chapter starts unselected and collapsed. For each kept chapter, every
                // stored row's selected flag is cleared, so a rebuild with any chapter drops the
                // current selection.
                vc.setGroupSelected(false);
                vc.setExpanded(false);
                if (CheckUtil.isNotEmpty(mVideoOld)) {
                    for (DownLoadVideo dv : mVideoOld
                            ) {
                        dv.setSelected(false);
                        if (vc.getId() == dv.getModuleId()) {
                            vc.addSubItem(dv);
                        }
                    }
                }
                values.add(vc);
            }
        }
        return values;
    }

    /**
     * Returns the in-memory lecture's study length when the lecture is found, even when that
     * length is 0. Otherwise it returns the last submitted progress divided by 1000, or 0 when
     * none exists or the lookup throws.
     */
    private int getSeekToPosition(long leId) {
        YunduoLecture lecture4LeId = getYunduoLectureByLeid(leId);
        int StudyLength = 0;
        if (CheckUtil.isNotEmpty(lecture4LeId))
            StudyLength = lecture4LeId.getStudyLength();
        else {
            /*
             * 兼容数据库
             * */
            try {
                SubmitStudyProgressBean lastSubmitStudyProgressBeanByLectureId = SqlUtil.getLastSubmitStudyProgressBeanByLectureId(mDaoSession, Setting.getInstance(this).getUserId(), leId);
                if (CheckUtil.isNotEmpty(lastSubmitStudyProgressBeanByLectureId))
                    StudyLength = (int) (lastSubmitStudyProgressBeanByLectureId.getStudyLength() / 1000L);
            } catch (Exception e) {

            }

        }
        return StudyLength;
    }

    @Override
    public void onClick(View v) {
        // The select-all box checks or clears every row through the adapter.
        if (v.getId() == R.id.favorite_chose_all) {
            courseDownLoadAdapter.checkedAll(((CheckBox) v).isChecked());
        }
    }

    private void initViewByStatus(EditStatusEnum type) {
        editStatusEnum = type;
        switch (editStatusEnum) {
            // NORMAL hides the checkboxes with flag 0, shows the download bar and clears every
            // stored row's selection. EDITED sets flag 1 and shows the select and delete bar.
            case NORMAL:
                toolbar_right.setText(R.string.option_edited);
                courseDownLoadAdapter.clickBoxIsShowFlag = 0;
                courseDownLoadAdapter.notifyDataSetChanged();
                favorite_option_layout.setVisibility(View.GONE);
                download_option_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < mVideoOld.size(); i++) {
                    mVideoOld.get(i).setSelected(false);
                }
                break;
            case EDITED:
                courseDownLoadAdapter.clickBoxIsShowFlag = 1;
                courseDownLoadAdapter.notifyDataSetChanged();
                toolbar_right.setText(R.string.option_cancel);
                download_option_layout.setVisibility(View.GONE);
                favorite_option_layout.setVisibility(View.VISIBLE);
                initAllSelectView(true);
                break;
            default:
                break;
        }
    }

    /**
     * Flips between the two modes.
     */
    private EditStatusEnum changeEditStatus() {
        return editStatusEnum == EditStatusEnum.NORMAL ? EditStatusEnum.EDITED : EditStatusEnum.NORMAL;
    }

    private void initViewByData() {
        // An empty adapter shows the empty hint; non-empty data shows the list and the download
        // bar.
        if (CheckUtil.isNotEmpty(courseDownLoadAdapter.getData())) {
            showContent();
        } else {
            showEmpty();
        }
    }

    private void showContent() {
        empty.setVisibility(View.GONE);
        swipe_target.setVisibility(View.VISIBLE);

        download_option_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty hint with its text and image.
     */
    private void showEmpty() {
        empty.setVisibility(View.VISIBLE);
        SimplifySpanBuild emptyHint = new SimplifySpanBuild();
        emptyHint.append(new SpecialTextUnit("暂无缓存内容"));
        empty.setHintContent(emptyHint.build());
        empty.setImageBg(R.mipmap.download_new_bg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadStateEvent(DownloadStateEvent event) {
        // Only a row registered through addPostion is redrawn. A completed download also refreshes
        // the line with the stored count and free space.
        int pos = getPostion(event.getLessonid());
        if (pos >= 0) {
            courseDownLoadAdapter.notifyItemChanged(pos);
        }
        if (event.getState() == DownloadState.COMPLETED) {
            initDownloadHintView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the marquee settings before playing, sending a user id only when it is greater than
     * 0. Fresh data replaces all stored marquee rows with this one. Empty data or a failed request
     * loads the stored row instead, and a non-zero flag keeps the current value. Every branch
     * continues to toNextPage.
     */
    public void getHttpMarqueeData(DownLoadVideo dvsql) {
        JsonObject json = BasicBean.newInstance(this);
        json.addProperty("token", Setting.getInstance(this).getToken());
        if (Setting.getInstance(this).getUserId() > 0)
            json.addProperty("userId", Setting.getInstance(this).getUserId());
        mNetManager.getApiData("company/marquee", json)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<MarqueeBean> mResult = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<MarqueeBean>>() {
                        });
                        if (mResult.getFlag() == 0) {
                            if (CheckUtil.isNotEmpty(mResult.getData())) {
                                marqueeBean = mResult.getData();
                                mDaoSession.getMarqueeBeanDao().deleteAll();
                                mDaoSession.getMarqueeBeanDao().insert(marqueeBean);
                                toNextPage(dvsql);
                            } else {
                                getMarqueeDao();
                                toNextPage(dvsql);
                            }
                        } else {
                            toNextPage(dvsql);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        getMarqueeDao();
                        toNextPage(dvsql);
                    }
                });
    }

    /**
     * Takes the first stored marquee row when any exist; otherwise marqueeBean keeps its value.
     */
    private void getMarqueeDao() {
        if (CheckUtil.isNotEmpty(mDaoSession.getMarqueeBeanDao().loadAll()))
            marqueeBean = (MarqueeBean) mDaoSession.getMarqueeBeanDao().loadAll().get(0);
    }


    private void initDownloadHintView() {
        // Counts the completed downloads of this course for the user and shows them with the free
        // storage formatted by FileUtils, as 已存:3/可用空间: followed by the size.
        long num = SqlUtil.getDownLoadVideoCompleteNum(mDaoSession, Setting.getInstance(this).getUserId(), courseid);
        String leftSize = FileUtils.getFileSizeBySize(DeviceInfoManager.getInstance(this).getSDAvailableSize());
        SimplifySpanBuild SimplifyHintBuild = new SimplifySpanBuild();
        SimplifyHintBuild.append(new SpecialTextUnit("已存:")).append(new SpecialTextUnit(String.valueOf(num))).append("/可用空间:" + leftSize);
        yd_dl_tv_cache_manage_hint.setText(SimplifyHintBuild.build());
    }

    /**
     * Loading dialog created in initView. showLoadingVideo and showUpdateDialog dismiss it.
     */
    private QaProgressDialog mDialog;

    private void showLoadingVideo() {
        // Dismisses the loading dialog and builds the list from the stored chapters, not
        // mVideoCourseBean, expanding every chapter. Stored chapters that match no stored row
        // leave the data empty, so the empty hint is shown.
        mDialog.dismiss();
        List<VideoCourseBean> videCourseBean = SqlUtil.getVideCourseBean(mDaoSession, Setting.getInstance().getUserId(), courseid);
        if (CheckUtil.isNotEmpty(videCourseBean)) {
            ArrayList<MultiItemEntity> list = setData(videCourseBean);
            courseDownLoadAdapter.setNewData(list);
            courseDownLoadAdapter.expandAll();
            showContent();
            if (CheckUtil.isEmpty(courseDownLoadAdapter.getData())) {
                showEmpty();
            }
        } else {
            showEmpty();
        }
    }

    /**
     * The chapters loaded from the server, or this course's stored chapters when none were loaded.
     */
    private List<VideoCourseBean> shownChapters() {
        return CheckUtil.isNotEmpty(mVideoCourseBean) ? mVideoCourseBean : SqlUtil.getVideCourseBean(mDaoSession, Setting.getInstance().getUserId(), courseid);
    }

    /**
     * 判断Video是否相等
     */
    private boolean isEqualsVideo(List<DownLoadVideo> videoOld, List<DownLoadVideo> videoNew) {
        // Removes from the old set every row equal to a new one. Under DownLoadVideo's equals and
        // hashCode, the rest cannot be in the new set, so the result is true exactly when every
        // old row has an equal in the new list; rows found only in the new list do not matter. Old
        // A,B with new A,B,C give true; old A,D with new A,B leave D and give false.
        Set<DownLoadVideo> setVideoOld = new LinkedHashSet<>(videoOld);
        Set<DownLoadVideo> setVideoNew = new LinkedHashSet<>(videoNew);
        // 差集数据
        setVideoOld.removeAll(new HashSet<>(videoNew));
        return setVideoNew.containsAll(setVideoOld);
    }

    /**
     * 更新Video数据
     */
    private void updateVideo() {
        // oldOne holds the stored rows with no equal among the new rows, and newOne the new rows
        // with no equal among the stored ones.
        Set<DownLoadVideo> newOne = new LinkedHashSet<>(mVideoNew);
        Set<DownLoadVideo> oldOne = new LinkedHashSet<>(mVideoOld);
        oldOne.removeAll(new HashSet<>(mVideoNew));
        newOne.removeAll(new HashSet<>(mVideoOld));
        boolean b;
        // For each stored-only row found in the database, a new-only row equal to it refreshes
        // only the name, chapter name and selection. A new-only row with the same lesson id
        // replaces the stored row, marks it paused, refreshes its permission and posts a
        // CourseStateChangeEvent. Rows matched by neither, or not found in the database, are
        // deleted through the download service. A lesson whose vid changed is thus replaced and
        // paused, and a lesson removed from the course is deleted.
        for (DownLoadVideo video : oldOne) {
            b = false;
            DownLoadVideo videoLessonId = SqlUtil.getCourseVideoLessonId(mDaoSession, courseid, Setting.getInstance(YunApplation.context).getUserId(), Setting.getInstance(YunApplation.context).getCompanyId(), video.getVid(), video.getLessonId());
            if (videoLessonId != null) {
                for (DownLoadVideo videoNew : newOne) {
                    if (video.equals(videoNew)) {
                        video.setVideoName(videoNew.getVideoName());
                        video.setChapterName(videoNew.getChapterName());
                        //防止二次删除
                        video.setSelected(false);
                        mDaoSession.getDownLoadVideoDao().update(video);
                        b = true;
                        break;
                    } else if (videoLessonId.getLessonId().equals(videoNew.getLessonId())) {
                        SqlUtil.update2DownLoadVideo(mDaoSession, courseid, videoNew);
                        YunduoDownloadService.getInstance();
                        YunduoDownloadService.changeVideoState(videoNew.getLessonId(), videoNew.getVid(), DownloadState.PAUSEING);
                        PauseDownload(videoNew);
                        EventBus.getDefault().post(new CourseStateChangeEvent());
                        b = true;
                        break;
                    }
                }
            }
            if (!b) {
                YunduoDownloadService.getInstance().deleteDownLoadVideo(video);
            }
        }
    }

    /**
     * Keeps only lectures stored as BLVS or CC, using the web video id as vid for BLVS and the CC
     * id for CC. Course fields come from mCourseDetail and chapter fields from the enclosing
     * chapter, with the module id taken from its group new id. Returns an empty list when either
     * input is missing.
     */
    private List<DownLoadVideo> convert2NewVideo(List<VideoCourseBean> videoCourseBeanList) {
        List<DownLoadVideo> dsq = new ArrayList<>();
        if (CheckUtil.isNotEmpty(videoCourseBeanList) && CheckUtil.isNotEmpty(mCourseDetail)) {
            for (VideoCourseBean vcb : videoCourseBeanList
                    ) {
                List<YunduoLecture> lectures = vcb.getLectures();
                if (CheckUtil.isNotEmpty(lectures)) {
                    for (YunduoLecture lecture :
                            lectures) {
                        VideoStorageTypeEnum videoStorageTypeEnum = VideoStorageTypeEnum.getTypeEnumByName(lecture.getStorageType());
                        if (videoStorageTypeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS ||
                                videoStorageTypeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC) {
                            String vid = "";
                            if (videoStorageTypeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS) {
                                vid = lecture.getWebVideoId();
                            } else if (videoStorageTypeEnum == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC) {
                                vid = lecture.getVideoCcId();
                            }
                            DownLoadVideo dvs = new DownLoadVideo();
                            dvs.setStorageType(videoStorageTypeEnum.getName());
                            dvs.setVid(vid);
                            dvs.setLessonId(lecture.getId());
                            dvs.setVideoName(lecture.getLectureName());
                            dvs.setCourseId(mCourseDetail.getId());
                            dvs.setCourseName(mCourseDetail.getName());
                            dvs.setCover(mCourseDetail.getCover());
                            dvs.setUserId(Setting.getInstance(YunApplation.context).getUserId());
                            dvs.setModuleId(vcb.getGroupNewId());
                            dvs.setFileType(lecture.getFileType());
                            dvs.setUpdateTime(lecture.getUpdateTime());
                            dvs.setChapterUpdateTime(vcb.getUpdateTime());
                            dvs.setChapterName(vcb.getChapterName());
                            dvs.setChapterID(vcb.getId());
                            dvs.setBitrate(lecture.getBitrate());
                            dsq.add(dvs);
                        }
                    }
                }
            }
        }
        return dsq;
    }

    /**
     * 显示更新dialog
     */
    private void showUpdateDialog() {
        // Dismisses the loading dialog first. Cancel shows the stored chapters unchanged. Confirm
        // runs updateVideo in the task's background step, then stores the server chapters with
        // resetCourseBean and shows the list.
        mDialog.dismiss();
        ExamDialog mExamDialog = new ExamDialog(mCtx);
        mExamDialog.setGreenTitle(mCtx.getResources().getString(R.string.download_dialog_title))
                .setContent(mCtx.getResources().getString(R.string.download_dialog_content))
                .setLeft("取消").setLeftClick(new ExamDialog.LeftClick() {
            @Override
            public void clickLeft(ExamDialog examDialog) {
                examDialog.dismiss();
                showLoadingVideo();
            }
        }).setRight("确定").setRightClick(new ExamDialog.RightClick() {
            @Override
            @SuppressLint("StaticFieldLeak")
            public void clickRight(ExamDialog examDialog) {
                examDialog.dismiss();
                new WeakAsyncTask<Void, Void, Void, CacheManageActivity2>(CacheManageActivity2.this) {
                    @Override
                    protected void handlePostExecute(CacheManageActivity2 cacheManageActivity2, Void aVoid) {
                        cacheManageActivity2.resetCourseBean();
                        cacheManageActivity2.showLoadingVideo();
                    }

                    @Override
                    protected Void handleBackground(CacheManageActivity2 cacheManageActivity2, Void... voids) {
                        cacheManageActivity2.updateVideo();
                        return null;
                    }
                }.execute();
            }
        });
        mExamDialog.show();


    }
}
