/*
 * Shows a course's videos grouped by chapter so the user can pick which to download. The chapter
 * list arrives as JSON in the "listStr" extra and is parsed into VideoCourseBean objects.
 * generateData turns it into a flat two-level list: chapter headers of item type 0, each followed
 * by its DownLoadVideo children of type 1, reusing any live entry held by YunduoDownloadService.
 * Each checkbox change runs calculate, which keeps the confirm button's count and the select-all
 * box in step. Confirming serialises the selection through getDownloadListStr and hands it to
 * DownLoadPrenster, while EventBus events registered in onCreate refresh rows, rebuild the list
 * and update the storage hint.
 */
package com.dravadex.yunduoketang.view.activity.newCache;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.VideoCourseBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.VideoListResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.FileUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.newCache.adapter.CourseDownLoadAdapter;
import com.dravadex.yunduoketang.view.activity.newCache.listener.CacheOnCheckChangeListener;
import com.dravadex.yunduoketang.view.event.BaseEvent;
import com.dravadex.yunduoketang.view.event.DownLaodItemClickEventBus;
import com.dravadex.yunduoketang.view.event.DownLoadPermissionEvent;
import com.dravadex.yunduoketang.view.event.DownloadStateEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The same listener serves the select-all box, its surrounding row, the confirm button and both
 * toolbar buttons; onClick tells them apart by view id.
 */
public class CourseDownLoadActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.title)
    TextView mTitle;


    @Inject
    NetManager mNetManager;

    /**
     * Stays null when the intent JSON cannot be parsed; onPause and onResume check for that before
     * rebuilding the list.
     */
    private CourseDownLoadAdapter adapter;
    private Intent mIntent;
    /**
     * Read from the "classId" extra, -1 when absent; it scopes the completed-download count and is
     * passed on to the cache-manage screen.
     */
    private long classTypeId;
    private CourseBean mCourseDetail;
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    @BindView(R.id.yd_dl_recyclelist)
    RecyclerView yddlRecyclelist;

    @BindView(R.id.yd_dlcb_all)
    CheckBox yddlCheckboxAll;
    /**
     * Selected videos in NORMAL state that are visible as adapter rows, recounted from zero on
     * every calculate call.
     */
    private int totalCheckedCount;
    /**
     * Selected NORMAL-state videos hidden inside collapsed chapter headers, counted separately
     * because their rows are not in the adapter list.
     */
    private int totalFoldingCount;
    /**
     * Row count the select-all check compares against: adapter size minus selected rows whose
     * state is not NORMAL.
     */
    private int num;

    @BindView(R.id.yd_dl_confirm_dialog_cancel)
    TextView yd_dl_confirm_dialog_cancel;
    @BindView(R.id.yd_dl_confirm_dialog_configm)
    Button yd_dl_confirm_dialog_configm;
    /**
     * Receives the selection JSON from the confirm button and handles downloads and agreement
     * checks for clicked items.
     */
    private DownLoadPrenster prenster;
    /**
     * Read from the "courseOrderId" extra, -1 when absent, and only handed to the presenter.
     */
    private int orderId;
    @Inject
    DaoSession mDaoSession;

    @BindView(R.id.toolbar_right)
    Button toolbar_right;
    @BindView(R.id.yd_dl_linear_cb)
    LinearLayout yd_dl_linear_cb;

    @BindView(R.id.yd_dl_tv_cache_hint)
    TextView yd_dl_tv_cache_hint;
    /**
     * Source chapter list; every list rebuild in generateData reads it, and getYunduoLectureByLeid
     * searches its lectures.
     */
    private List<VideoCourseBean> videoCourseBeans;
    List<VideoCourseBean> videoCourses = new ArrayList<>();

    /**
     * Maps a lesson id to its adapter position, filled through addPostion, so a download state
     * event can redraw just that row.
     */
    Map<Long, Integer> vMap = new HashMap<>();

    public DaoSession getMDaoSession() {
        return mDaoSession;
    }

    public NetManager getMNetManager() {
        return mNetManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_down_load);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mIntent = getIntent();
        // May be null; parsing happens inside the try below, so any failure leaves
        // videoCourseBeans null and no adapter is created.
        String listStr = mIntent.getStringExtra("listStr");
        classTypeId = mIntent.getLongExtra("classId", -1);
        orderId = mIntent.getIntExtra("courseOrderId", -1);
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(CourseDownLoadActivity.this);
        initTitle();
        try {
            videoCourseBeans = JsonUtil.json2List(listStr, new TypeToken<List<VideoCourseBean>>() {
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (videoCourseBeans != null) {
            // The adapter starts with no data; rows appear when onResume's delayed rebuild or a
            // permission event calls setNewData.
            adapter = new CourseDownLoadAdapter(CourseDownLoadActivity.this, null, downloadSQLiteHelper);
            yddlRecyclelist.setLayoutManager(new LinearLayoutManager(CourseDownLoadActivity.this));
            // With no item animator, the frequent notifyItemChanged calls from download progress
            // redraw rows in place instead of animating them.
            yddlRecyclelist.setItemAnimator(null);
            yddlRecyclelist.setItemViewCacheSize(100);
            // Any checkbox change in the list recomputes the counts, button label and select-all
            // state through calculate.
            adapter.setOnCheckChangeListener(new CacheOnCheckChangeListener(yddlRecyclelist, adapter) {
                @Override
                public void onCalculateChanged(MultiItemEntity multiItemEntity) {
                    calculate();
                }
            });

            // RecyclerView only allows stable ids to be switched on before an adapter gains
            // observers, so this must stay ahead of setAdapter.
            adapter.setHasStableIds(true);
            yddlRecyclelist.setAdapter(adapter);
        }
        // Created even when parsing failed, so onClick and the event handlers can always reach it.
        prenster = new DownLoadPrenster(CourseDownLoadActivity.this, orderId);

    }

    private void queryVideo() {
        JsonObject body = BasicBean.newInstance(CourseDownLoadActivity.this);
        body.addProperty("token", Setting.getInstance(CourseDownLoadActivity.this).getToken());
        body.addProperty("classTypeId", classTypeId);
        if (Setting.getInstance(CourseDownLoadActivity.this).getUserId() != -1) {
            body.addProperty("userId", Setting.getInstance(CourseDownLoadActivity.this).getUserId());
        }
        mNetManager.getApiData("course/queryCourseVideoListNew", body, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {

                        VideoListResult videoListResult = JsonUtil.json2Bean(response.body(), new TypeToken<VideoListResult<VideoCourseBean>>() {
                        });
                        if (videoListResult.getFlag() == 0) {
                            videoCourseBeans = videoListResult.getData();
                            changeData();


                        } else {
                            ToastUtil.showStringToast(mCtx, videoListResult.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {

                    }
                });
    }

    private void changeData() {
        if (CheckUtil.isNotEmpty(videoCourses)) {
            videoCourses.clear();
        }
        if (videoCourseBeans == null)
            return;
        for (int i = 0; i < videoCourseBeans.size(); i++) {
            VideoCourseBean videoCourseBean = videoCourseBeans.get(i);
            videoCourseBean.setGroupNewId(videoCourseBean.getId());
            videoCourseBean.setCompanyId(Setting.getInstance(mCtx).getCompanyId());
            videoCourseBean.setCourseId(classTypeId);
            videoCourseBean.setUserId(Setting.getInstance(mCtx).getUserId());
            videoCourses.add(videoCourseBean);
        }
        List<DownLoadVideo> downLoadVideoByVCB = CommonUtil.getDownLoadVideoByVCB2(mCourseDetail, videoCourseBeans, mCtx);
        if (CheckUtil.isEmpty(downLoadVideoByVCB)) {
            ToastUtil.showToast(mCtx, R.string.no_course_voide_to_download);
            return;
        }

        for (int i = 0; i < videoCourses.size(); i++) {
            VideoCourseBean videoCourseBean = videoCourses.get(i);
            if (CheckUtil.isNotEmpty(videoCourseBean.getVideo()))
                videoCourseBean.getVideo().clear();
            for (int j = 0; j < downLoadVideoByVCB.size(); j++) {
                if (videoCourseBean.getId() == downLoadVideoByVCB.get(j).getModuleId()) {
                    DownLoadVideo downLoadVideo2 = downLoadVideoByVCB.get(j);
                    DownLoadVideo downLoadVideo3 = YunduoDownloadService.getInstance().getDownLoadVideoFromMap(downLoadVideo2.getLessonId());
                    if (CheckUtil.isNotEmpty(downLoadVideo3)) {
                        downLoadVideo3.setDownFlag(1);
                        videoCourseBean.getVideo().add(downLoadVideo3);
                    } else {
                        downLoadVideo2.setDownFlag(0);

                        downLoadVideo2.setState(DownloadState.NORMAL.getName());
                        videoCourseBean.getVideo().add(downLoadVideo2);
                    }
                }

            }
        }

    }

    /**
     * Styles the toolbar and bottom bar and wires click listeners; the right toolbar button opens
     * cache management.
     */
    private void initTitle() {
        mTitle.setText(R.string.cache_course);
        mTitle.setTextSize(18);
        toolbar_right.setText(R.string.cache_manage);
        toolbar_right.setTextSize(14);
        toolbar_right.setTextColor(CommonUtil.getColor(R.color.navigation_title_color));
        Drawable drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.nav_arrow_close_x_new),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws nothing for a drawable without bounds, so the tinted close
        // icon is sized to its minimum dimensions first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBack.setCompoundDrawables(drawable, null, null, null);
        mBack.setPadding(15, 0, 0, 0);
        yddlCheckboxAll.setBackgroundResource(R.drawable.yddl_chebox);
        TextViewUtils.setTextStyle(yd_dl_confirm_dialog_cancel, Typeface.BOLD);
        TextViewUtils.setTextStyle(yd_dl_confirm_dialog_configm, Typeface.BOLD);
        TextViewUtils.setTextStyle(mTitle, Typeface.BOLD);
        yd_dl_confirm_dialog_configm.setOnClickListener(this);
        yddlCheckboxAll.setOnClickListener(this);
        yd_dl_linear_cb.setOnClickListener(this);
        toolbar_right.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // Fills the "stored / free space" hint once at start-up; later events refresh it.
        initDownloadHintView();
    }

    /**
     * Builds new header objects instead of reusing the source beans, so every rebuild starts with
     * groups unselected and with no leftover state. Each header copies name, ids and update time,
     * then gets its videos as sub items sorted by their sort value, for example sorts 3, 1, 2
     * become 1, 2, 3. A video already tracked by the download service is replaced by that live
     * object, so its row shows current progress. Otherwise the source video is reset to NORMAL and
     * unselected.
     */
    private ArrayList<MultiItemEntity> generateData(List<VideoCourseBean> videoCourseBeans) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (VideoCourseBean videoCourseBean : videoCourseBeans) {
            VideoCourseBean lv0 = new VideoCourseBean();
            lv0.setChapterName(videoCourseBean.getChapterName());
            lv0.setGroupNewId(videoCourseBean.getGroupNewId());
            lv0.setId(videoCourseBean.getId());
            lv0.setUpdateTime(videoCourseBean.getUpdateTime());
            lv0.setGroupSelected(false);
            // The check comes before res.add, so a chapter with no downloadable videos produces no
            // header at all.
            if (CheckUtil.isEmpty(videoCourseBean.getDownLoadVideos())) continue;
            // Sorts the source list in place, so the chapter beans in videoCourseBeans keep this
            // order afterwards.
            Collections.sort(videoCourseBean.getDownLoadVideos(), (left, right) -> {
                return left.getSort().compareTo(right.getSort());


            });

            for (DownLoadVideo downLoadVideo : videoCourseBean.getDownLoadVideos()) {
                DownLoadVideo downLoadVideo1 = YunduoDownloadService.getInstance().getDownLoadVideoFromMap(downLoadVideo.getLessonId());
                if (CheckUtil.isNotEmpty(downLoadVideo1)) {
                    // Only selection is cleared on the live object; its state and progress are
                    // kept, while sort and file type come from the source video.
                    DownLoadVideo downLoadVideo2 = downLoadVideo1;
                    downLoadVideo2.setSelected(false);
                    downLoadVideo2.setSort(downLoadVideo.getSort());
                    downLoadVideo2.setFileType(downLoadVideo.getFileType());
                    lv0.addSubItem(downLoadVideo2);
                } else {
                    downLoadVideo.setSelected(false);
                    downLoadVideo.setState(DownloadState.NORMAL.getName());
                    lv0.addSubItem(downLoadVideo);
                }

            }
            res.add(lv0);
        }

        return res;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yd_dlcb_all:
                // Sets the same itemCheckFlag value calculate uses, then applies the box's new
                // checked state to every item.
                adapter.itemCheckFlag = 1;
                adapter.checkedAll(((CheckBox) v).isChecked());
                break;
            case R.id.yd_dl_confirm_dialog_configm:

                // After handing the selection JSON to the presenter, the button goes back to the
                // disabled bare label; calculate enables it again on the next selection change.
                runOnUiThread(() -> prenster.strToListData(getDownloadListStr()));
                yd_dl_confirm_dialog_configm.setText("开始");
                yd_dl_confirm_dialog_configm.setEnabled(false);
                yd_dl_confirm_dialog_configm.setTextColor(getResources().getColor(R.color.news_grey));
                break;
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right:
                // Both adapter flags are cleared before leaving, and the course id travels as the
                // "COURSE_ID" extra.
                adapter.showUIFlag = 0;
                adapter.itemCheckFlag = 0;
                Intent intent = new Intent(CourseDownLoadActivity.this, CacheManageActivity2.class);
                intent.putExtra("COURSE_ID", getClassTypeId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadPermissionEvent(DownLoadPermissionEvent downLoadPermissionEvent) {

        // The flags are set even when there are no chapters, because the empty check comes after
        // them.
        adapter.showUIFlag = 1;
        adapter.itemCheckFlag = 0;
        if (CheckUtil.isEmpty(videoCourseBeans)) return;
        // A full rebuild from the source list, so every selection is dropped and all groups open
        // expanded.
        adapter.setNewData(generateData(videoCourseBeans));
        adapter.expandAll();
        updateListView();
        if (yddlCheckboxAll.isChecked()) {
            yddlCheckboxAll.setChecked(false);
        }
        yd_dl_confirm_dialog_configm.setText("开始");
        yd_dl_confirm_dialog_configm.setEnabled(false);
        yd_dl_confirm_dialog_configm.setTextColor(getResources().getColor(R.color.news_grey));
    }


    /**
     * Works in two passes. The first walks the flat adapter list, keeping every header (type 0)
     * and every selected video. Selected rows (type 1) are taken directly, and a collapsed
     * header's selected sub items are taken from getSubItems. The second pass empties each
     * header's download list and refills it with the selected videos whose moduleId equals the
     * header's groupNewId. The JSON returned is the array of headers, including those left with an
     * empty list.
     */
    public String getDownloadListStr() {
        List<VideoCourseBean> data3 = new ArrayList<>();
        List<DownLoadVideo> data2 = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            MultiItemEntity multiItemEntity = adapter.getData().get(i);
            if (multiItemEntity.getItemType() == 0) {
                VideoCourseBean videoCourseBean = (VideoCourseBean) multiItemEntity;
                // a collapsed group's children are not in the adapter list, so collect them here
                if (!videoCourseBean.isExpanded()) {
                    List<DownLoadVideo> list = videoCourseBean.getSubItems();
                    for (DownLoadVideo video : list) {
                        if (video.getSelected()) {
                            data2.add(video);
                        }
                    }
                }
                data3.add(videoCourseBean);
            } else if (multiItemEntity.getItemType() == 1) {
                DownLoadVideo downLoadVideo = (DownLoadVideo) multiItemEntity;
                if (downLoadVideo.getSelected()) {
                    data2.add(downLoadVideo);
                }
            }
        }

        // Example: headers with groupNewId 7 and 9 and selected videos with moduleId 7, 7 and 9
        // give header 7 two videos and header 9 one.
        for (int i = 0; i < data3.size(); i++) {
            data3.get(i).getDownLoadVideos().clear();
            for (int j = 0; j < data2.size(); j++) {
                DownLoadVideo downLoadVideo2 = data2.get(j);
                VideoCourseBean videoCourseBean = data3.get(i);
                if (videoCourseBean.getGroupNewId() == downLoadVideo2.getModuleId()) {
                    if (downLoadVideo2.getSelected()) {
                        data3.get(i).getDownLoadVideos().add(data2.get(j));
                    }
                }
            }
        }

        return JsonUtil.list2Json(data3);
    }

    /**
     * Walks the adapter list once. Video rows add to totalCheckedCount when selected and NORMAL,
     * or to inTransitionCount when selected in any other state. Headers add to foldingCount, and
     * collapsed ones add their selected NORMAL sub items to totalFoldingCount. Example: an
     * expanded chapter with two of three NORMAL videos selected plus a collapsed chapter with one
     * selected gives counts 2 and 1, so the button reads "开始(3)".
     */
    private void calculate() {
        num = 0;
        adapter.itemCheckFlag = 1;
        totalCheckedCount = 0;
        totalFoldingCount = 0;
        int inTransitionCount = 0;
        int foldingCount = 0;
        if (CheckUtil.isNotEmpty(adapter.getData())) {
            for (MultiItemEntity multiItemEntity : adapter.getData()) {
                if (multiItemEntity.getItemType() == 1) {
                    DownLoadVideo downLoadVideo = (DownLoadVideo) multiItemEntity;
                    if (downLoadVideo.getSelected() && downLoadVideo.getState().equals(DownloadState.NORMAL.getName())) {
                        totalCheckedCount = totalCheckedCount + 1;
                    }
                    if (downLoadVideo.getSelected() && !downLoadVideo.getState().equals(DownloadState.NORMAL.getName())) {
                        ++inTransitionCount;
                    }
                } else {
                    VideoCourseBean videoCourseBean = (VideoCourseBean) multiItemEntity;
                    if (!videoCourseBean.isExpanded()) {
                        List<DownLoadVideo> list = videoCourseBean.getSubItems();
                        for (DownLoadVideo video : list) {
                            if (video.getSelected() && video.getState().equals(DownloadState.NORMAL.getName())) {
                                totalFoldingCount = totalFoldingCount + 1;
                            }
                        }
                    }
                    foldingCount++;
                }
            }
        }

        // With nothing NORMAL selected, the button is disabled, greyed and shows the bare label;
        // otherwise it turns blue and shows the combined count.
        if (totalCheckedCount == 0 && totalFoldingCount == 0) {
            yd_dl_confirm_dialog_configm.setEnabled(false);
            yd_dl_confirm_dialog_configm.setTextColor(getResources().getColor(R.color.news_grey));
            yd_dl_confirm_dialog_configm.setText("开始");
        } else {
            yd_dl_confirm_dialog_configm.setEnabled(true);
            yd_dl_confirm_dialog_configm.setTextColor(CommonUtil.getColor(R.color.blue));
            yd_dl_confirm_dialog_configm.setText("开始" + "(" + (totalCheckedCount + totalFoldingCount) + ")");
        }
        // Returning here leaves the select-all box as it was when nothing NORMAL is selected.
        if ((totalCheckedCount + totalFoldingCount) == 0)
            return;
        if (inTransitionCount == 0) {
            num = adapter.getData().size();

        } else {
            num = adapter.getData().size() - inTransitionCount;
        }
        // The box is checked only when selected NORMAL rows plus headers cover every row not in
        // transition. Example: one header and three selected NORMAL videos give 3 + 1 = 4, which
        // equals the list size of 4. A fourth selected video already downloading makes the size 5
        // with one in transition, so num stays 4 and the box stays checked.
        if (totalCheckedCount + foldingCount != num) {
            yddlCheckboxAll.setChecked(false);
        } else {
            if (!yddlCheckboxAll.isChecked()) {
                yddlCheckboxAll.setChecked(true);
            }
        }
    }


    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    public long getClassTypeId() {
        return classTypeId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first because unregistering an object that is not registered is reported as an
        // error by EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBaseEvent(BaseEvent baseEvent) {
        // Only flag 1000 is handled, and it recounts completed downloads and free space.
        if (baseEvent.getFlag() == 1000) {
            initDownloadHintView();
        }
    }

    public void addPostion(Long lessonId, int pos) {
        vMap.put(lessonId, pos);
    }

    /**
     * Unknown lesson ids give -1, which onEventDownloadStateEvent treats as having no row to
     * refresh.
     */
    private int getPostion(Long lessonId) {
        Integer v = vMap.get(lessonId);
        if (CheckUtil.isEmpty(v)) {
            return -1;
        } else {
            return v;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadStateEvent(DownloadStateEvent downloadStateEvent) {
        // Redraws only the mapped row instead of the whole list; a completed download also changes
        // the stored count, so the hint is refreshed.
        adapter.showUIFlag = 0;
        int pos = getPostion(downloadStateEvent.getLessonid());
        if (pos >= 0) {
            adapter.notifyItemChanged(pos);
        }
        if (downloadStateEvent.getState() == DownloadState.COMPLETED) {
            initDownloadHintView();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadItemClickEvent(DownLaodItemClickEventBus downLaodItemClickEventBus) {
        // Acts only on flag 0 with a video attached, and looks up that lesson's stored record for
        // the current user by lesson id and vid.
        if (downLaodItemClickEventBus.getFlag() == 0 && CheckUtil.isNotEmpty(downLaodItemClickEventBus.getDownLoadVideo())) {
            DownLoadVideo downLoadVideo = downLaodItemClickEventBus.getDownLoadVideo();
            DownLoadVideo downLoadVideoByVid = SqlUtil.getDownLoadVideoByVid(CourseDownLoadActivity.this, mDaoSession, downLoadVideo.getLessonId(), downLoadVideo.getVid(), Setting.getInstance(this).getUserId());
            // A completed record goes through the presenter's agreement check. Any other
            // non-NORMAL state is resubmitted to downLoadAll as a one-item list, and a NORMAL or
            // missing record does nothing.
            if (CheckUtil.isNotEmpty(downLoadVideoByVid) && DownloadState.getTypeEnumByName(downLoadVideoByVid.getState()) == DownloadState.COMPLETED) {
                prenster.checkAgreementSign(downLoadVideoByVid);
            } else if (CheckUtil.isNotEmpty(downLoadVideoByVid) && !downLoadVideoByVid.getState().equals(DownloadState.NORMAL.getName())) {
                List<DownLoadVideo> data = new ArrayList<>();
                data.add(downLoadVideoByVid);
                prenster.downLoadAll(data, 0);
            }
        }
    }

    /**
     * Redraws every row after setNewData, for example after a permission event.
     */
    private void updateListView() {
        adapter.notifyDataSetChanged();
        yddlRecyclelist.invalidate();
    }

    /**
     * Combines the user's completed download count for this course with the free SD space, for
     * example 5 completed gives "已存:5/可用空间:" followed by the formatted size.
     */
    private void initDownloadHintView() {
        long alreadyDownloadNum = SqlUtil.getDownLoadVideoCompleteNum(mDaoSession, Setting.getInstance(CourseDownLoadActivity.this).getUserId(), getClassTypeId());
        String sd = FileUtils.getFileSizeBySize(DeviceInfoManager.getInstance(this).getSDAvailableSize());

        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        simplifySpanBuild.append(new SpecialTextUnit("已存:")).append(new SpecialTextUnit(String.valueOf(alreadyDownloadNum))).append("/可用空间:" + sd);


        yd_dl_tv_cache_hint.setText(simplifySpanBuild.build());

    }

    /**
     * Returns the lecture's stored study length as the seek position, or 0 when no lecture matches
     * or the length is not positive.
     */
    public int getSeekToPosition(long id) {
        int position = 0;
        YunduoLecture yunduoLecture = getYunduoLectureByLeid(id);
        if (CheckUtil.isNotEmpty(yunduoLecture) && yunduoLecture.getStudyLength() > 0) {
            position = yunduoLecture.getStudyLength();
        }
        return position;
    }

    /**
     * Linear scan over every chapter's lectures, returning the first whose id matches, or null
     * when none does or there are no chapters.
     */
    public YunduoLecture getYunduoLectureByLeid(long lessonId) {
        if (CheckUtil.isEmpty(videoCourseBeans)) {
            return null;
        }
        for (VideoCourseBean videoCourseBean : videoCourseBeans) {
            List<YunduoLecture> yunduoLectures = videoCourseBean.getLectures();
            if (CheckUtil.isNotEmpty(yunduoLectures)) {
                for (YunduoLecture yunduoLecture : yunduoLectures) {
                    if (yunduoLecture.getId() == lessonId) {
                        return yunduoLecture;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onPause() {
        // Rebuilding before pausing discards any selection, since generateData marks every video
        // unselected, and the button and select-all box are reset to match.
        if (adapter != null) {
            adapter.setNewData(generateData(videoCourseBeans));
            adapter.expandAll();
        }

        if (yddlCheckboxAll.isChecked()) {
            yddlCheckboxAll.setChecked(false);
        }
        yd_dl_confirm_dialog_configm.setText("开始");
        yd_dl_confirm_dialog_configm.setEnabled(false);
        yd_dl_confirm_dialog_configm.setTextColor(getResources().getColor(R.color.news_grey));
        totalCheckedCount = 0;
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Without an adapter there is no list to rebuild, so only the superclass call runs.
        if (adapter == null) {
            super.onResume();
            return;
        }
        // The rebuild waits 200 ms on the list's handler, while the select-all box and button are
        // reset at once below.
        yddlRecyclelist.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setNewData(generateData(videoCourseBeans));
                adapter.expandAll();
            }
        }, 200);

        if (yddlCheckboxAll.isChecked()) {
            yddlCheckboxAll.setChecked(false);
        }
        yd_dl_confirm_dialog_configm.setText("开始");
        yd_dl_confirm_dialog_configm.setEnabled(false);
        yd_dl_confirm_dialog_configm.setTextColor(getResources().getColor(R.color.news_grey));
        totalCheckedCount = 0;

        super.onResume();
    }
}
