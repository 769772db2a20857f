/*
 * Shows the locally cached videos of one course and lets the user start, pause, stop and delete
 * their downloads. It also opens a finished video in a player after a chain of server checks. The
 * course id comes from the launching intent. The rows are read from the local database into datas,
 * which the adapter, the edit mode and the delete and start-all actions all share. A tap on a
 * completed video runs checkAgreement, then possibly the protocol and user-info checks, then the
 * marquee fetch, then toNextPage's validity check and finally toPlayPage; a tap on an unfinished
 * one goes through tostartOrPauseDownload and downLoadPermissions to the download service.
 * getCourseDetail and queryVideo fill mCourseDetail and the lecture list in the background, and
 * the protocol check and the resume position use them only once they have arrived.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.easefun.polyvsdk.enums.BlvsPlayMode;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;
import com.dravadex.yunduoketang.database.bean.MarqueeBean;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.VideoListResult;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.PayorderCheckBean;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.NetworkUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.util.WeakReferenceHandler;
import com.dravadex.yunduoketang.view.activity.cc.SpeedIjkMediaPlayActivity;
import com.dravadex.yunduoketang.view.adapter.CacheManageAdapter;
import com.dravadex.yunduoketang.view.bean.PerfectUserInfoBean;
import com.dravadex.yunduoketang.view.bean.ValidateCourseValidityBean;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.event.BaseEvent;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.EditStatusEnum;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CacheManageActivity extends BaseActivity {
    /**
     * Message code for the delayed second stop that stopAll queues and startAll cancels.
     */
    static final int MSG_STOP_ALL = 100;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.my_course_empty)
    EmptyHintView empty;
    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.toolbar_right)
    Button toolbar_right;
    @BindView(R.id.download_option_layout)
    LinearLayout download_option_layout;

    @Inject
    NetManager mNetManager;
    CacheManageAdapter adapter;
    @Inject
    DaoSession mDaoSession;
    @BindView(R.id.favorite_chose_all)
    Button favorite_chose_all;

    @BindView(R.id.favorite_option_layout)
    LinearLayout favorite_option_layout;
    /**
     * True when the next press of the select-all button should mark every row selected; choseAll
     * applies the current value to the rows and then flips it.
     */
    boolean allSelected = false;
    List<DownLoadVideo> datas;
    /**
     * Current mode, changed only through initViewByStatus: in NORMAL a tap starts, pauses or plays
     * a row, and in EDITED it toggles the row's selection.
     */
    EditStatusEnum editStatusEnum;
    /**
     * Course title in the list header, filled by initViewByData from the first row.
     */
    TextView item_title;
    ConfirmDialog mConfirmDialog;

    ExamDialog mExamDialog;
    /**
     * Handles only MSG_STOP_ALL by calling the download service's stop-all a second time; other
     * message codes are ignored.
     */
    WeakReferenceHandler wHandler = new WeakReferenceHandler(this) {
        @Override
        protected void handleMessage(Message msg, Object activity) {
            switch (msg.what) {
                case MSG_STOP_ALL:
                    YunduoDownloadService.getInstance().stopAllDownLoadVideo();
                    break;
            }
        }
    };
    /**
     * Course id read from the COURSE_ID intent extra; it keys the database query, the validity
     * requests and the stored permission rows.
     */
    long courseid;
    EventBus eventBus;
    /**
     * Chapters with their lectures, filled by queryVideo. It starts empty, so lecture lookups
     * return null until that request succeeds.
     */
    List<VideoCourseBean> video = new ArrayList<>();

    /**
     * Set by getCourseDetail. It stays null if that request fails, and checkAgreement then skips
     * the protocol check.
     */
    CourseBean mCourseDetail;
    /**
     * Last marquee loaded from the server or the database. It is never cleared between plays, so
     * an earlier value is reused when a later load finds nothing.
     */
    private MarqueeBean marqueeBean;
    private String jsonBean;
    /**
     * For an event whose flag is 1000, reloads the rows from the database and hands the new list
     * to the adapter. The adapter check skips the reload if the adapter has not been built yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBaseEvent(BaseEvent event) {
        switch (event.getFlag()) {
            case 1000:
                if (CheckUtil.isNotEmpty(adapter)) {
                    datas = SqlUtil.getCourseVideoListByKey(mDaoSession, courseid, Setting.getInstance(this).getUserId(), Setting.getInstance(this).getCompanyId());
                    adapter.setNewData(datas);
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubmitStudyEvent(SubmitStudyEvent submitStudyEvent) {
        // Keeps the in-memory lecture's study length current, so getSeekToPosition resumes from
        // it. The event value is divided by 1000 and truncated, so 65400 becomes 65. If the
        // lecture list is not loaded or holds no such id, the event is dropped.
        YunduoLecture yunduoLecture = getYunduoLectureByLeid(submitStudyEvent.getLectureId());
        if (CheckUtil.isNotEmpty(yunduoLecture)) {
            yunduoLecture.setStudyLength((int) (submitStudyEvent.getStudyLength() / 1000));
        }

    }

    /**
     * Returns the injected session that this activity also uses for all of its own queries.
     */
    public DaoSession getmDaoSession() {
        return mDaoSession;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before initView, which reads every bound field.
        setContentView(R.layout.activity_cache_manage);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Undoes the register call made in initView; the checks cover an activity destroyed before
        // that registration happened.
        if (CheckUtil.isNotEmpty(eventBus) && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }


    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }

    @OnClick(R.id.toolbar_right)
    void option() {
        // Switches between NORMAL and EDITED through changeEditStatus, then redraws the toolbar
        // and option bars for the new mode.
        EditStatusEnum newStatus = changeEditStatus();
        initViewByStatus(newStatus);
    }

    @OnClick(R.id.favorite_chose_all)
    void choseAll() {
        // Applies the current allSelected to every row, then flips the flag, so the button
        // alternates. Example: entering EDITED sets the flag to true, the first press selects all
        // rows and shows the cancel text, and the second press clears all rows. With an empty list
        // only the label flips.
        if (CheckUtil.isNotEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setSelected(allSelected);
            }
            adapter.setNewData(datas);
        }
        initAllSelectView(!allSelected);
    }

    /**
     * Stores the flag and shows the select-all text when it is true, the cancel text when it is
     * false.
     */
    private void initAllSelectView(boolean all) {
        allSelected = all;
        if (allSelected) {
            favorite_chose_all.setText(R.string.all_chose);
        } else {
            favorite_chose_all.setText(R.string.all_cancel);
        }
    }

    @OnClick(R.id.favorite_delete)
    void delete() {
        // With no selected row a toast asks the user to choose something, and no dialog opens.
        if (!hasSelected()) {
            ToastUtil.showMessage(mCtx, "请选择要删除的内容", Toast.LENGTH_LONG);
            return;
        }
        mExamDialog = new ExamDialog(this).setGreenTitle("删除所选内容")
                .setContent("确定删除所选内容吗？").setLeftWithColor("取消", Color.parseColor("#00b7ee")).setLeftClick(new ExamDialog.LeftClick() {
                    @Override
                    public void clickLeft(ExamDialog dialog) {
                        dialog.dismiss();
                    }
                }).setRightWithColor("确定", Color.parseColor("#00b7ee")).setRightClick(new ExamDialog.RightClick() {
                    @Override
                    public void clickRight(ExamDialog dialog) {
                        dialog.dismiss();
                        if (CheckUtil.isNotEmpty(datas)) {
                            // Splits the rows into kept and selected. The selected ones go to the
                            // download service for deletion and the kept ones become the new
                            // datas. Returning to NORMAL afterwards clears selection and shows the
                            // empty hint when nothing remains.
                            List<DownLoadVideo> chosedatas = new ArrayList<DownLoadVideo>();
                            List<DownLoadVideo> chosedeletes = new ArrayList<DownLoadVideo>();
                            for (int i = 0; i < datas.size(); i++) {
                                if (!datas.get(i).getSelected()) {
                                    chosedatas.add(datas.get(i));
                                } else {
                                    chosedeletes.add(datas.get(i));
                                }
                            }
                            YunduoDownloadService.getInstance().deleteDownLoadVideoList(chosedeletes);
                            datas = chosedatas;
                            adapter.setNewData(datas);
                        }
                        initViewByStatus(EditStatusEnum.NORMAL);
                    }
                });
        mExamDialog.show();
    }

    /**
     * Returns true at the first selected row and false for an empty list.
     */
    private boolean hasSelected() {
        for (DownLoadVideo cv : datas) {
            if (cv.getSelected()) {
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.stop_all)
    void stopAll() {
        YunduoDownloadService.getInstance().stopAllDownLoadVideo();
        wHandler.removeMessages(MSG_STOP_ALL);
        wHandler.sendEmptyMessageDelayed(MSG_STOP_ALL, 200);
    }

    @OnClick(R.id.stort_all)
    void startAll() {
        // Cancels the delayed stop first so it cannot halt downloads started here.
        wHandler.removeMessages(MSG_STOP_ALL);

        if (!NetworkUtils.isConnected(mCtx)) {
            ToastUtil.showToast(mCtx, R.string.network_unactive);
            return;
        }
        if (NetworkUtils.isGSM(mCtx) && !YunApplation.downloadHint) {
            YunApplation.downloadHint = true;
            new ExamDialog(mCtx).setGreenTitle(mCtx.getResources().getString(R.string.download_hint_title))
                    .setContent(mCtx.getResources().getString(R.string.download_hint_content)).setLeft("取消")
                    .setLeftClick(new ExamDialog.LeftClick() {
                        @Override
                        public void clickLeft(ExamDialog dialog) {
                            dialog.dismiss();
                        }
                    }).setRight("确定").setRightClick(new ExamDialog.RightClick() {
                @Override
                public void clickRight(ExamDialog dialog) {
                    dialog.dismiss();
                    // Confirming here runs the same validateCourseValidity check as the other
                    // branch before downloading.
                    downLoadPermissions(datas);
                }
            }).show();
        } else {
            downLoadPermissions(datas);
        }

    }

    /**
     * Current mode as last set by initViewByStatus; it is null only before initView has run.
     */
    public EditStatusEnum getEditStatusEnum() {
        return editStatusEnum;
    }

    /**
     * The order of steps matters. Registration and courseid come first. The adapter and datas must
     * exist before initViewByStatus iterates datas and calls setNewData. getCourseDetail starts
     * last because its results are needed only when a video is played.
     */
    private void initView() {
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        courseid = BundleUtil.getLongFormBundle(getIntent().getExtras(), "COURSE_ID");
        mTitle.setText(R.string.cache_manage);
        Drawable drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBack.setCompoundDrawables(drawable, null, null, null);
        initDownloadConfig();





        // The header is inflated without a parent; item_title is kept so initViewByData can write
        // the course name into it.
        View view = View.inflate(mCtx,R.layout.item_cache_manage_head,null);
        item_title = (TextView) view.findViewById(R.id.item_title);

        // Rows are filtered by the course id and by the user id and company id from Setting.
        datas = SqlUtil.getCourseVideoListByKey(mDaoSession, courseid, Setting.getInstance(this).getUserId(), Setting.getInstance(this).getCompanyId());
        adapter = new CacheManageAdapter(this, datas);

        adapter.addHeaderView(view);

        swipe_target.setAdapter(adapter);
        swipe_target.setLayoutManager(new LinearLayoutManager(mCtx));
        swipe_target.setOverScrollMode(View.OVER_SCROLL_NEVER);


        // In NORMAL mode the row is re-read from the database by lesson id, vid and user id, so
        // the choice uses the stored download state rather than the adapter's copy. Only a stored
        // COMPLETED state leads to playback; anything else, including no stored row, toggles the
        // download. In EDITED mode the tap flips the row's selected flag and refreshes the list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DownLoadVideo dv = CacheManageActivity.this.adapter.getItem(position);

                DownLoadVideo dvsql = SqlUtil.getDownLoadVideoByVid(mCtx, mDaoSession, dv.getLessonId(), dv.getVid(), Setting.getInstance(mCtx).getUserId());
                if (editStatusEnum == EditStatusEnum.NORMAL) {
                    if (CheckUtil.isNotEmpty(dvsql) && DownloadState.getTypeEnumByName(dvsql.getState()) == DownloadState.COMPLETED) {
                        checkAgreement(dvsql);
                    } else {
                        tostartOrPauseDownload(dv);
                    }
                } else {
                    DownLoadVideo cv = CacheManageActivity.this.datas.get(position);
                    cv.setSelected(!cv.getSelected());
                    CacheManageActivity.this.datas.set(position, cv);
                    CacheManageActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });

        // Tells the adapter whether the list is moving: dragging and settling both count as
        // scrolling, and idle clears it.
        swipe_target.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //newState是当前RecyclerView滑动的状态  分别有三种
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        adapter.setScrolling(false);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: //拖动
                    case RecyclerView.SCROLL_STATE_SETTLING:        //惯性滑动
                        adapter.setScrolling(true);
                        break;
                    default:
                        break;
                }
            }
        });
        initViewByStatus(EditStatusEnum.NORMAL);

        getCourseDetail();
        // Starts the progress submit service on entry; toPlayPage starts it again before each
        // play.
        YunduoSubimtStudyProgresdService.startSubimtStudyService(this);
    }

    /**
     * The protocol check needs both a connection and the course detail from getCourseDetail. If
     * either is missing, the flow goes straight to the marquee fetch and then to playback.
     */
    private void checkAgreement(DownLoadVideo dvsql) {
        if (NetworkUtils.isConnected(mCtx) && CheckUtil.isNotEmpty(mCourseDetail)) {
            checkAgreementSign(dvsql);
        } else {
            getHttpMarqueeData(dvsql);
        }
    }

    /**
     * Posts the course's order id to course/protocol/check, adding a lesson type and the lesson id
     * when that id is positive. Flag 0 passes the returned protocol data on to the user-info
     * check; any other flag skips to the marquee fetch and playback.
     */
    private void checkAgreementSign(DownLoadVideo dvsql) {
        long lessonId = dvsql.getLessonId();

        JsonObject jsonObject = BasicBean.newInstance(mCtx);
        jsonObject.addProperty("token", Setting.getInstance(mCtx).getToken());
        jsonObject.addProperty("orderId", mCourseDetail.getOrderId());
        if(CheckUtil.isNotEmpty("videoFlag")&&lessonId>0){
            jsonObject.addProperty("lessonType","videoFlag");
            jsonObject.addProperty("lessonId",lessonId);
        }
        mNetManager.postApiDataNoCache("course/protocol/check", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {

                        YunduoApiResult result = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<PayorderCheckBean>>() {
                        });
                        if (result.getFlag() == 0) {
                            PayorderCheckBean checkBean = (PayorderCheckBean) result.getData();
                            validatePerfectUserInfo(checkBean, mCourseDetail, dvsql);
                        } else {
                            getHttpMarqueeData(dvsql);
                        }
                    }
                });
    }
    /**
     * Asks whether the user must complete their profile for this protocol. When isPerfect is true,
     * showDialog opens and playback stops there; when it is false, the protocol signature is
     * checked next. A null body goes on to playback through getHttpMarqueeData, while a body with
     * null data leads nowhere.
     */
    private void validatePerfectUserInfo(PayorderCheckBean checkBean, CourseBean mCourseDetail, DownLoadVideo dvsql) {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
        jsonObject.addProperty("protocolId", checkBean.getProtocolId());
        mNetManager.getApiData("user/validatePerfectUserInfoByProtocol", jsonObject, CacheMode.NO_CACHE).subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                PerfectUserInfoBean perfectUserInfoBean = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<PerfectUserInfoBean>() {
                });
                if (CheckUtil.isNotEmpty(perfectUserInfoBean)) {
                    if (CheckUtil.isNotEmpty(perfectUserInfoBean.getData())) {
                        PerfectUserInfoBean.DataBean data = perfectUserInfoBean.getData();
                        if (data.isIsPerfect()) {
                            showDialog(data.getPerfectInfo(), data.getPerfectType());
                        } else {
                            toProtocolPage(checkBean, mCourseDetail, dvsql);
                        }
                    }
                } else {
                    getHttpMarqueeData(dvsql);
                }
            }
        });
    }
    /**
     * signFlag 0 opens ProtocolActivity with the protocol, order and product ids and does not
     * play; any other value continues to the marquee fetch and playback. productType 1 sends
     * "course", 2 sends "classPackage", and other values send no product type.
     */
    private void toProtocolPage(PayorderCheckBean checkBean, CourseBean mCourseDetail, DownLoadVideo dvsql) {
        if (checkBean.getSignFlag() == 0) {
            long orderId = mCourseDetail.getOrderId();
            ToastUtil.showToast(this, R.string.course_protocol_hint);
            Intent intent = new Intent(this, ProtocolActivity.class);
            intent.putExtra("key_protocolId", checkBean.getProtocolId());

            intent.putExtra("orderId", orderId);
            intent.putExtra("key_productid", checkBean.getProductId());
            if (checkBean.getProductType() == 1) {
                intent.putExtra("key_producttype", "course");
            } else if (checkBean.getProductType() == 2) {
                intent.putExtra("key_producttype", "classPackage");
            }
            intent.putExtra("key_showtype", 1001);
            startActivity(intent);
        } else {
            getHttpMarqueeData(dvsql);
        }
    }
    /**
     * One dialog instance is created lazily and reused. A call while it is showing returns early,
     * so repeated results cannot stack dialogs. perfectType "0" offers a button to
     * ModifyUserInfoActivity, "2" a button to SettingActivity, and "1" only a button that closes
     * it; other values set only the title and text.
     */
    public void showDialog(String content, String perfectType) {

        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(this);
        }
        if (mConfirmDialog.isShowing()) {
            return;
        }

        String title = getString(R.string.shenhai_dialog_title);
        String leftBtn = getString(R.string.shenhai_dialog_left);
        String rightBtn = getString(R.string.shenhai_dialog_right);
        mConfirmDialog.setText(title, content);

        if ("0".equals(perfectType)) {
            mConfirmDialog.setLeftBtnText(leftBtn);
            mConfirmDialog.setRightBtnText(rightBtn);
            mConfirmDialog.setOnCancelClick(v -> mConfirmDialog.dismiss());
            mConfirmDialog.setOnclick(v -> {
                startActivity(new Intent(getContext(), ModifyUserInfoActivity.class));
                mConfirmDialog.dismiss();
            });

        } else if ("1".equals(perfectType)) {
            mConfirmDialog.setRightBtnText("确定");
            mConfirmDialog.setOnlyOnclick(v -> mConfirmDialog.dismiss());


        } else if ("2".equals(perfectType)) {
            mConfirmDialog.setLeftBtnText("暂不修改");
            mConfirmDialog.setRightBtnText("修改手机号");
            mConfirmDialog.setOnCancelClick(v -> mConfirmDialog.dismiss());
            mConfirmDialog.setOnclick(v -> {
                startActivity(new Intent(getContext(), SettingActivity.class));
                mConfirmDialog.dismiss();
            });


        }
        mConfirmDialog.setTextSize(18, 14, 16, 18);
        mConfirmDialog.setTextColor(R.color.black, R.color.gray_two, R.color.gray_two, R.color.blue);
        mConfirmDialog.show();
    }
    /**
     * Configures both video SDKs, BLVS with its keys and CC with its user id and key, from Setting
     * before this screen starts any download or player.
     */
    private void initDownloadConfig() {
        CommonUtil.initBlVSConfig(YunApplation.context,
                Setting.getInstance(mCtx).getBlvsSecretKey(), Setting.getInstance(mCtx).getBlvsPramsKey(),
                Setting.getInstance(mCtx).getBlvsSdkScretStr());
        CommonUtil.initCCConfig((YunApplation) getApplication(), Setting.getInstance(mCtx).getCCUserId(), Setting.getInstance(mCtx).getCCApiKey());

    }

    private void tostartOrPauseDownload(DownLoadVideo dv) {
        if (!NetworkUtils.isConnected(mCtx)) {
            ToastUtil.showToast(mCtx, R.string.network_unactive);
            return;
        }
        List<DownLoadVideo> dvs = new ArrayList<>();
        dvs.add(dv);
        if (NetworkUtils.isGSM(mCtx) && !YunApplation.downloadHint) {
            YunApplation.downloadHint = true;
            new ExamDialog(mCtx).setGreenTitle(mCtx.getResources().getString(R.string.download_hint_title))
                    .setContent(mCtx.getResources().getString(R.string.download_hint_content)).setLeft("取消")
                    .setLeftClick(new ExamDialog.LeftClick() {
                        @Override
                        public void clickLeft(ExamDialog dialog) {
                            dialog.dismiss();
                        }
                    }).setRight("确定").setRightClick(new ExamDialog.RightClick() {
                @Override
                public void clickRight(ExamDialog dialog) {
                    dialog.dismiss();
                    downLoadPermissions(dvs);
                }
            }).show();
        } else {
            downLoadPermissions(dvs);
        }
    }


    /**
     * 下载之前检查 权限
     */
    private void downLoadPermissions(List<DownLoadVideo> dvs) {
        // A null or empty list sends no request.
        if (CheckUtil.isEmpty(dvs)) {
            return;
        }
        // Example: three rows with lesson ids 11, 12 and 13 make the request carry lessonIds
        // [11,12,13] together with courseId and userId.
        JsonArray lessonIds = new JsonArray();
        for (DownLoadVideo dv : dvs) {
            lessonIds.add(dv.getLessonId());
        }
        JsonObject jsonObject = BasicBean.newInstance(mCtx);
        jsonObject.addProperty("token", Setting.getInstance(mCtx).getToken());
        jsonObject.addProperty("courseId", courseid);
        jsonObject.addProperty("userId", Setting.getInstance(mCtx).getUserId());
        jsonObject.add("lessonIds", lessonIds);
        mNetManager
                .postApiDataNoCache("course/validateCourseValidity", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiResult result = JsonUtil.json2Bean(stringResponse.body(),
                                new TypeToken<YunduoApiResult<ValidateCourseValidityBean>>() {
                                });
                        // On flag 0, each returned lesson updates or creates a permission row
                        // keyed by user, course and lesson, storing its remaining count and the
                        // course status through insertOrReplace. The download then starts even if
                        // data was null. A non-zero flag shows the server message and downloads
                        // nothing. Request errors get only the subscriber's default handling.
                        if (result.getFlag() == 0) {
                            if (CheckUtil.isNotEmpty(result.getData())) {
                                ValidateCourseValidityBean bean = (ValidateCourseValidityBean) result.getData();
                                for (ValidateCourseValidityBean.LessonsBean vb : bean.getLessons()) {
                                    DownLoadVideoPermission dvp = SqlUtil.getDownLoadVideoPermissionByFilter(mDaoSession, Setting.getInstance(mCtx).getUserId(), courseid, vb.getLessonId());
                                    if (CheckUtil.isEmpty(dvp)) {
                                        dvp = new DownLoadVideoPermission();
                                        dvp.setCourseId(courseid);
                                        dvp.setUserId(Setting.getInstance(mCtx).getUserId());
                                        dvp.setLessonId(vb.getLessonId());
                                    }
                                    dvp.setResidueDegree(vb.getResidueDegree());
                                    dvp.setCourseStatus(bean.getCourseStatus());
                                    mDaoSession.insertOrReplace(dvp);
                                }
                            }
                            toDownload(dvs);
                        } else {
                            ToastUtil.showStringToast(mCtx, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }


    private void toDownload(List<DownLoadVideo> list) {
        if (CheckUtil.isEmpty(list)) {
            return;
        }
        // A single tapped video is toggled between start and pause. The start-all list or any
        // larger list makes the service start all of its videos, not just the ones in this list.
        if (list.size() == 1 && list != datas) {
            DownLoadVideo dv = list.get(0);
            YunduoDownloadService.getInstance().startOrPauseDownload(dv);
        } else {
            YunduoDownloadService.getInstance().startAllDownLoadVideo();
        }
    }


    /**
     * Sends the same validity request for the single video before playback, and also stores the
     * video study set columns when they are present. Only the first returned lesson is written and
     * played before the loop returns. With null data or no lessons nothing plays, and a non-zero
     * flag shows the server message.
     */
    private void toNextPage(DownLoadVideo dv) {
        if (CheckUtil.isEmpty(dv))
            return;
        JsonArray lessonIds = new JsonArray();
        lessonIds.add(dv.getLessonId());
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("courseId", courseid);
        jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
        jsonObject.add("lessonIds", lessonIds);
        mNetManager
                .postApiDataNoCache("course/validateCourseValidity", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiResult result = JsonUtil.json2Bean(stringResponse.body(),
                                new TypeToken<YunduoApiResult<ValidateCourseValidityBean>>() {
                                });
                        if (result.getFlag() == 0) {
                            if (CheckUtil.isNotEmpty(result.getData())) {
                                ValidateCourseValidityBean bean = (ValidateCourseValidityBean) result.getData();
                                List<ValidateCourseValidityBean.LessonsBean> lessons = bean.getLessons();
                                ValidateCourseValidityBean.VideoStudySet videoStudySet = bean.getVideoStudySet();
                                for (ValidateCourseValidityBean.LessonsBean vb : lessons) {
                                    DownLoadVideoPermission dvp = SqlUtil.getDownLoadVideoPermissionByFilter(mDaoSession, Setting.getInstance(mCtx).getUserId(), courseid, vb.getLessonId());
                                    if (CheckUtil.isEmpty(dvp)) {
                                        dvp = new DownLoadVideoPermission();
                                        dvp.setCourseId(courseid);
                                        dvp.setUserId(Setting.getInstance(mCtx).getUserId());
                                        dvp.setLessonId(vb.getLessonId());
                                    }
                                    if (CheckUtil.isNotEmpty(videoStudySet)) {
                                        dvp.setColumn1(videoStudySet.getColumn1());
                                        dvp.setColumn2(videoStudySet.getColumn2());
                                        dvp.setColumn3(videoStudySet.getColumn3());
                                    }
                                    dvp.setResidueDegree(vb.getResidueDegree());
                                    dvp.setCourseStatus(bean.getCourseStatus());
                                    mDaoSession.insertOrReplace(dvp);
                                    toPlayPage(dvp, dv);
                                    return;
                                }
                            }

                        } else {
                            ToastUtil.showStringToast(mCtx, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On a request failure, playback uses whatever permission row is already
                        // stored for this lesson, so a cached video can open without a server
                        // answer.
                        DownLoadVideoPermission dvp = SqlUtil.getDownLoadVideoPermissionByFilter(mDaoSession, Setting.getInstance(mCtx).getUserId(), courseid, dv.getLessonId());
                        toPlayPage(dvp, dv);
                    }
                });
    }

    //跳转播放页面
    private void toPlayPage(DownLoadVideoPermission dvp, DownLoadVideo dv) {
        // A null video opens nothing.
        if (CheckUtil.isEmpty(dv)) {
            return;
        }

        // Result 1 blocks playback with a course-expired toast and 2 with a views-used-up toast;
        // other values go on to play.
        int toCheackVideoPermission = CommonUtil.toCheackVideoPermission(dvp);
        if (toCheackVideoPermission == 1) {
            ToastUtil.showStringToast(mCtx, "课程已过期");
            return;
        }
        if (toCheackVideoPermission == 2) {
            ToastUtil.showStringToast(mCtx, "视频观看次数已用完");
            return;
        }

        // Uses the first stored marquee row. When none exists, marqueeBean keeps its earlier
        // value, and jsonBean likewise keeps its last serialization.
        if(mDaoSession.getMarqueeBeanDao().loadAll()!=null && !mDaoSession.getMarqueeBeanDao().loadAll().isEmpty()){
            marqueeBean = mDaoSession.getMarqueeBeanDao().loadAll().get(0);
        }
        if(marqueeBean!=null){
            jsonBean = JsonUtil.bean2Json(marqueeBean);
        }
        YunduoSubimtStudyProgresdService.startSubimtStudyService(this);
        // Resume point in seconds, taken from the lecture list or the last stored progress; 0 when
        // neither exists.
        int time = getSeekToPosition( dv.getLessonId());

        // A new play id is created each time a player opens.
        long palyUUID = CommonUtil.toCreatePlayUUID();
        double countpercent = dvp.getStudyCountPercentDouble();
        double finsihpercent = dvp.getStudyFinishPercentDouble();
        // The storage type picks the player: BLVS opens PolyvPlayerActivity in landscape with the
        // vid, bitrate and name, and CC opens SpeedIjkMediaPlayActivity for local play. Any other
        // type opens nothing. Both players get the same course, lecture, seek, play id, marquee
        // and percent extras.
        VideoStorageTypeEnum videoStorageTypeEnum = VideoStorageTypeEnum.getTypeEnumByName(dv.getStorageType());
        switch (videoStorageTypeEnum) {
            case VIDEO_STORAGE_TYPE_BLVS:
                Intent intent = PolyvPlayerActivity.newIntent(this, BlvsPlayMode.landScape, dv.getVid(),
                        dv.getBitrate(), true, true, dv.getVideoName());
                intent.putExtra("classTypeId", dv.getCourseId());
                intent.putExtra("lectureId", dv.getLessonId());
                intent.putExtra("KEY_seekToPosition", time);
                intent.putExtra("KEY_palyUUID", palyUUID);
                intent.putExtra("KEY_STUDYCOUNTPERCENT", countpercent);
                intent.putExtra("KEY_STUDYFINISHPERCENT", finsihpercent);

                // The marquee extra is added only when there is serialized text.
                if(!TextUtils.isEmpty(jsonBean)){
                    intent.putExtra("marqueeBean",jsonBean);
                }
                startActivity(intent);
                break;

            case VIDEO_STORAGE_TYPE_CC:
                Intent ccIntent = new Intent(mCtx, SpeedIjkMediaPlayActivity.class);
                ccIntent.putExtra("videoId", dv.getVid());
                ccIntent.putExtra("isLocalPlay", true);
                ccIntent.putExtra("title", dv.getVideoName());
                ccIntent.putExtra("isLocalPlay", true);

                ccIntent.putExtra("classTypeId", dv.getCourseId());
                ccIntent.putExtra("lectureId", dv.getLessonId());
                ccIntent.putExtra("KEY_seekToPosition", time);
                ccIntent.putExtra("KEY_palyUUID", palyUUID);

                if(!TextUtils.isEmpty(jsonBean)){
                    ccIntent.putExtra("marqueeBean",jsonBean);
                }
                ccIntent.putExtra("KEY_STUDYCOUNTPERCENT", countpercent);
                ccIntent.putExtra("KEY_STUDYFINISHPERCENT", finsihpercent);
                startActivity(ccIntent);
                break;
            default:
                break;
        }

    }

    /**
     * Fetches course details for courseid without cache, sending userId only when it is not -1.
     * The result fills mCourseDetail, and unless isMeet is true the lecture list is fetched next.
     * Errors are ignored, which leaves mCourseDetail null.
     */
    private void getCourseDetail() {
        JsonObject jsonObject = BasicBean.newInstance(mCtx);
        jsonObject.addProperty("token", Setting.getInstance(mCtx).getToken());
        jsonObject.addProperty("classTypeId", courseid);
        if (Setting.getInstance(mCtx).getUserId() != -1) {
            jsonObject.addProperty("userId", Setting.getInstance(mCtx).getUserId());
        }
        mNetManager.getApiData("course/queryCourseDetail", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this, false) {

                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiResult result = JsonUtil.json2Bean(stringResponse.body(),
                                new TypeToken<YunduoApiResult<CourseBean>>() {
                                });
                        if (result.getFlag() == 0) {
                            mCourseDetail = (CourseBean) result.getData();
                            if (CheckUtil.isNotEmpty(mCourseDetail)) {
                                if (!mCourseDetail.isMeet()) {
                                    queryVideo();
                                }
                            }
                        }

                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                    }
                });
    }

    /**
     * Only a course with videoFlag 1 loads a lecture list. A failed request or a non-zero flag
     * leaves the previous list in video.
     */
    private void queryVideo() {
        if (CheckUtil.isEmpty(mCourseDetail))
            return;
        if (mCourseDetail.getVideoFlag() == 1) {
            if (mCourseDetail.getVideoFlag() == 1) {
                JsonObject jsonObject = BasicBean.newInstance(this);
                jsonObject.addProperty("token", Setting.getInstance(this).getToken());
                jsonObject.addProperty("classTypeId", mCourseDetail.getId());
                if (Setting.getInstance(this).getUserId() != -1) {
                    jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
                }
                mNetManager.getApiData("course/queryCourseVideoListNew", jsonObject, CacheMode.NO_CACHE)
                        .subscribe(new BaseSubscriber<Response<String>>() {

                            @Override
                            protected void onHandleSuccess(Response<String> responseString) {

                                VideoListResult videoListResult = JsonUtil.json2Bean(responseString.body(),
                                        new TypeToken<VideoListResult<VideoCourseBean>>() {
                                        });
                                if (videoListResult.getFlag() == 0) {
                                    video = videoListResult.getData();
                                }
                            }

                            @Override
                            protected void onHandleError(Throwable throwable) {
                            }
                        });
            }
        }

    }

    /**
     * Scans every chapter's lectures and returns the first one with the given id; null when the
     * list is empty or no lecture matches.
     */
    private YunduoLecture getYunduoLectureByLeid(long lectureid) {
        if (CheckUtil.isEmpty(video)) {
            return null;
        }
        for (VideoCourseBean cb : video) {
            List<YunduoLecture> lectures = cb.getLectures();
            if (CheckUtil.isNotEmpty(lectures)) {
                for (YunduoLecture yl : lectures) {
                    if (yl.getId() == lectureid) {
                        return yl;
                    }
                }
            }
        }
        return null;
    }

    //获取观看历史位置
    private int getSeekToPosition(long lectureid) {
        YunduoLecture yunduoLecture = getYunduoLectureByLeid(lectureid);
        int position = 0;
        if (CheckUtil.isNotEmpty(yunduoLecture)) {
            position = yunduoLecture.getStudyLength();
        } else {
            try {
                SubmitStudyProgressBean ss = SqlUtil.getLastSubmitStudyProgressBeanByLectureId(mDaoSession, Setting.getInstance(this).getUserId(), lectureid);
                if (CheckUtil.isNotEmpty(ss)) {
                    position = (int) (ss.getStudyLength() / 1000);
                }
            } catch (Exception e) {
            }
        }
        return position;
    }

    /**
     * Stores the mode and redraws. NORMAL clears every row's selection and shows the download
     * buttons. EDITED shows the delete bar and resets the select-all button so its first press
     * selects all. Both end with initViewByData.
     */
    private void initViewByStatus(EditStatusEnum statusEnum) {

        editStatusEnum = statusEnum;
        switch (editStatusEnum) {
            case NORMAL:
                toolbar_right.setText(R.string.option_edited);
                favorite_option_layout.setVisibility(View.GONE);
                download_option_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setSelected(false);
                }
                adapter.setNewData(datas);
                break;
            case EDITED:
                toolbar_right.setText(R.string.option_complete);
                download_option_layout.setVisibility(View.GONE);
                favorite_option_layout.setVisibility(View.VISIBLE);
                initAllSelectView(true);
                break;
        }
        initViewByData();
    }

    /**
     * Any mode other than NORMAL, including null, maps to NORMAL.
     */
    private EditStatusEnum changeEditStatus() {
        if (editStatusEnum == EditStatusEnum.NORMAL) {
            return EditStatusEnum.EDITED;
        } else {
            return EditStatusEnum.NORMAL;
        }
    }

    /**
     * A non-empty list shows the list and the edit button and writes the first row's course name
     * into the header. An empty list hides those and the download bar and shows the empty hint.
     */
    private void initViewByData() {
        if (CheckUtil.isNotEmpty(adapter)) {
            adapter.notifyDataSetChanged();
            if (CheckUtil.isNotEmpty(adapter.getData())) {
                toolbar_right.setVisibility(View.VISIBLE);
                swipe_target.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                DownLoadVideo dv = adapter.getItem(0);
                item_title.setText(dv.getCourseName());
            } else {
                toolbar_right.setVisibility(View.GONE);
                swipe_target.setVisibility(View.GONE);
                download_option_layout.setVisibility(View.GONE);
                showEmptyHintView();
            }
        }
    }

    /**
     * Builds the no-cached-content hint text and makes the empty view visible.
     */
    private void showEmptyHintView() {
        SimplifySpanBuild builder = new SimplifySpanBuild();
        builder.append(new SpecialTextUnit("暂无缓存内容"));
        empty.setHintContent(builder.build());
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Fetches the company marquee, sending userId only when it is positive. Every outcome ends in
     * toNextPage, so playback continues whatever happens: new data replaces the stored row, null
     * data or a request error falls back to the stored row, and a non-zero flag keeps the current
     * value.
     */
    public void getHttpMarqueeData(DownLoadVideo dvsql) {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        if (Setting.getInstance(this).getUserId() > 0) {
            jsonObject.addProperty("userId", Setting.getInstance(this).getUserId());
        }

        mNetManager.getApiData("company/marquee", jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiResult result = JsonUtil.json2Bean(stringResponse.body(),
                                new TypeToken<YunduoApiResult<MarqueeBean>>() {
                                });
                        if (result.getFlag() == 0) {
                            if (CheckUtil.isNotEmpty(result.getData())) {
                                marqueeBean = (MarqueeBean) result.getData();
                                // Deleting before inserting keeps a single stored row, which
                                // toPlayPage and getMarqueeDao read as row 0.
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
                    protected void onHandleError(Throwable e) {
                        getMarqueeDao();
                        toNextPage(dvsql);
                    }
                });
    }

    /**
     * Loads the first stored marquee row; with an empty table the field keeps its earlier value.
     */
    private void getMarqueeDao() {
        if(mDaoSession.getMarqueeBeanDao().loadAll()!=null && !mDaoSession.getMarqueeBeanDao().loadAll().isEmpty()){
            marqueeBean = mDaoSession.getMarqueeBeanDao().loadAll().get(0);
        }
    }
}
