/*
 * Runs a live-room screen on the Gensee RtSdk: it joins a room from intent extras, shows the
 * remote video, the document view, a barrage overlay and three tabs (document, chat, Q&A), and
 * handles being called to the rostrum with the local camera. Joining follows a fixed callback
 * chain: play calls RtComp.initWithGensee, onInited passes rtParam to initWithParam, onInit
 * registers callbacks and joins, and onRoomJoin or onRoomLeave finishes the flow. SDK callbacks
 * can arrive off the UI thread, so view work goes through the weak-reference handler,
 * runOnUiThread, or an Rx hop to the main thread. The SDK is held in one static field, shared by
 * every instance of this class.
 */
package com.gensee.rtdemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.ProgressDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gensee.card.Card;
import com.gensee.common.ServiceType;
import com.gensee.demo.R;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.net.RtComp;
import com.gensee.room.RtSdk;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.rtdemo.adapter.ZsBasePagerAdapter;
import com.gensee.rtdemo.barrage.Barrage;
import com.gensee.rtdemo.barrage.BarrageView;
import com.gensee.rtdemo.card.CardAnswerBean;
import com.gensee.rtdemo.chat.PrivateChatManager;
import com.gensee.rtdemo.chat.PrivateChatMessage;
import com.gensee.rtdemo.chat.PublicChatManager;
import com.gensee.rtdemo.chat.PublicChatMessage;
import com.gensee.rtdemo.dialog.CardDialog;
import com.gensee.rtdemo.dialog.IDCSOptionDialog;
import com.gensee.rtdemo.dialog.ResultCardDialog;
import com.gensee.rtdemo.dialog.RollCallDialog;
import com.gensee.rtdemo.dialog.RtMenuPopup;
import com.gensee.rtdemo.dialog.ZsConfirmDialogZs;
import com.gensee.rtdemo.fragment.ZSChatFragment;
import com.gensee.rtdemo.fragment.ZSDocFragment;
import com.gensee.rtdemo.fragment.ZSQaFragment;
import com.gensee.rtdemo.gsview.GSVideoGroupView;
import com.gensee.rtdemo.gsview.GSYDDocViewGx;
import com.gensee.rtdemo.gsview.GSYDVideoView;
import com.gensee.rtdemo.gsview.NoScrollViewPager;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.BundleUtil;
import com.gensee.utils.CheckUtil;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.SPUtil;
import com.gensee.utils.WordFilter;
import com.gensee.utils.ZSWeakReferenceHandler;
import com.gensee.view.ChatEditText;
import com.gensee.view.LocalVideoView;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import razerdp.basepopup.BasePopupWindow;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Subclasses AbsMutiVideoActivity, whose callback methods are overridden below. The layout swaps,
 * menu actions and SDK events all meet here through shared fields such as mode, activeId,
 * jtActiveId and the countdown timer.
 */
public class MutiVideoActivity extends AbsMutiVideoActivity {
    /**
     * Chooses which view fills the top video group: MODE_TOP_VIDEO puts the video there and the
     * document in tab 0; MODE_TOP_DOC swaps the two.
     */
    public enum ShowMode {
        MODE_TOP_VIDEO, MODE_TOP_DOC
    }

    private static final String TAG = "MutiVideoActivity";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_LIVEROMM = "liveromm";
    public static final String KEY_NICK = "nick";
    public static final String KEY_PASSWORD = "passWord";
    public static final String KEY_TYPE = "type";
    public static final String KEY_UID = "uid";
    public static final String KEY_K = "k";
    public static final String SCREEN_WORD = "screenWord";
    public static final String KEY_USERID = "user_id";
    public static final String KEY_TITLE = "title";

    /**
     * Handler message codes: the delayed re-parent after a rotation, a chat refresh that may also
     * add a barrage line, and a countdown tick.
     */
    public static final int MESSAGE_CHANGESCREEN_SCUESS = 10000;
    public static final int MESSAGE_CHAT = 10001;
    public static final int TIME_CHANGE = 10002;
    private static final int CHAT_UPDATE = 100;
    /**
     * Static, so every instance of this activity shares one RtSdk; getRtSdkInstance creates it
     * lazily on first use.
     */
    private static RtSdk rtSdk;
    private boolean isLodPlaying = false;// LOD视频是否在播放
    private long activeId = 0;// 视频活跃用户ID
    @BindView(R.id.cb_tab_menu)
    CheckBox cb_tab_menu;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.li_tab_all)
    View li_tab_all;
    @BindView(R.id.iv_card)
    ImageView iv_card;
    @BindView(R.id.zshd_mask)
    ImageView zshd_mask;
    @BindView(R.id.yd_bv)
    BarrageView yd_bv;
    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;
    @BindView(R.id.tab_magic_indicator)
    SlidingTabLayout mTabMagicIndicator;
    @BindView(R.id.rl_top_gs_vgv)
    RelativeLayout rl_top_gs_vgv;
    @BindView(R.id.zs_chat_view)
    LinearLayout charView;
    GSVideoGroupView gs_vgv;
    @BindView(R.id.rl_gs_vgv)
    RelativeLayout rl_gs_vgv;
    private List<UserInfo> mlList;

    ArrayList<Fragment> tabFragments = new ArrayList<Fragment>();

    ShowMode mode = ShowMode.MODE_TOP_VIDEO;
    boolean mChatEnable = true;
    boolean mChatMode = true;
    boolean mQaEnable = true;
    boolean isCameraOpen = false;// 拍摄状态
    /**
     * Pixel sizes read from dimension resources in initView and reused to place the floating local
     * preview in portrait and landscape.
     */
    int zs_localvideoview_with, zs_localvideoview_height, zs_localvideo_top_margin, zs_li_tab_all_height;

    private Button mSendmsgButton;
    private ChatEditText mChatEditText;
    @BindView(R.id.localvideoview)
    LocalVideoView localvideoview;

    /**
     * Every view update posted from timers or SDK callbacks ends up here on the main thread. The
     * handler holds the activity through a weak reference.
     */
    ZSWeakReferenceHandler handler = new ZSWeakReferenceHandler(this) {
        @Override
        protected void handleMessage(Message msg, Object reference) {
            switch (msg.what) {
                case MESSAGE_CHANGESCREEN_SCUESS:
                    // Re-enables rotation requests, which changedScreenOrientation blocks until
                    // this delayed message arrives.
                    isValidChangeScreen = true;
                    int orientation = getRequestedOrientation();
                    // changedScreenOrientation has already detached gs_vgv, so the parent is
                    // usually null here; the check only clears a parent that still holds it before
                    // the view is added again.
                    ViewGroup group = (ViewGroup) gs_vgv.getParent();
                    if (CheckUtil.isNotEmpty(group) && group.getChildCount() > 0) {
                        group.removeAllViews();
                    }
                    // In portrait the group goes back into the fixed-height container and the
                    // barrage is sized to width × 3/4; in landscape it goes into the full-screen
                    // container and the barrage covers the whole screen.
                    if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        rl_gs_vgv.addView(gs_vgv);
                        yd_bv.changeParams(screenWidth, getGsVgvPortraitHeight());
                    } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        rl_top_gs_vgv.addView(gs_vgv);
                        yd_bv.changeParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                    }
                    gs_vgv.setZOrder();
                    break;
                case MESSAGE_CHAT:
                    // Tab index 1 is the chat fragment because initTab adds doc, chat, QA in that
                    // order.
                    ZSChatFragment chatFragment = (ZSChatFragment) tabFragments.get(1);
                    if (CheckUtil.isNotEmpty(chatFragment)) {
                        chatFragment.initChat(mUserID);
                    }
                    // A barrage line is added only while public chat is the target, and only when
                    // msg.obj carries text; sendEmptyMessage leaves obj null, so those refreshes
                    // add no barrage.
                    if (mUserID == -1000L) {
                        String chatText = (String) msg.obj;
                        if (!TextUtils.isEmpty(chatText)) {
                            Barrage barrage = new Barrage(chatText);
                            yd_bv.addBarrage(barrage);
                        }
                    }
                    break;
                case TIME_CHANGE:
                    // time starts at 60 in runTimer and drops by one per tick, so the 60th tick
                    // reaches 0 and stops the countdown, which also hands down the mic.
                    time--;
                    if (time > 0) {
                        getRtMenuPopup().changeTime(time);
                    } else {
                        stopCountDownView(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * True while a screen share is running; while it is set, onVideoDataRender drops camera frames
     * so onAsData alone feeds the video view.
     */
    private boolean hasDesktop = false;
    /**
     * Blocks a second rotation request until the rotation in progress has re-parented the video
     * group.
     */
    boolean isValidChangeScreen = true;
    /**
     * Chat target id; -1000L means public chat. The shown code never assigns another value, so
     * sending, refresh and barrage branches all take the public path.
     */
    private long mUserID = -1000L;

    /**
     * Chat input is allowed only when chat is enabled and the chat mode is not 0.
     */
    public boolean chatEnable() {
        return mChatEnable && mChatMode;
    }

    /**
     * Questions are allowed only when both Q&A and chat are enabled.
     */
    public boolean qAEnable() {
        return mQaEnable && mChatEnable;
    }


    @Override
    public void onChatEnable(boolean enable) {
        mChatEnable = enable;
    }

    @Override
    public void onChatMode(int mode) {
        // Mode 0 turns chat off; any other value turns it on.
        if (mode == 0) {
            mChatMode = false;
        } else {
            mChatMode = true;
        }
    }

    public void setMQaEnable(boolean chatEnable, boolean chatMode, boolean qaEnable) {
        mQaEnable = qaEnable;
    }

    @Override
    public void onQaSettingUpdate(boolean chatEnable, boolean chatMode, boolean qaEnable) {
        mQaEnable = qaEnable;
    }

    /**
     * Flips mode between the two ShowMode values and returns the new one, so the caller can pass
     * it straight to initViewByMode.
     */
    private ShowMode changeShowMode() {
        if (mode == ShowMode.MODE_TOP_VIDEO) {
            mode = ShowMode.MODE_TOP_DOC;
        } else {
            mode = ShowMode.MODE_TOP_VIDEO;
        }
        return mode;
    }

    /**
     * Puts one of the two shared views into the top group and the other into the doc fragment.
     * tabFragments must already hold the doc fragment at index 0, which is why initView calls
     * initTab before this.
     */
    private void initViewByMode(ShowMode mode) {
        this.mode = mode;
        switch (mode) {
            case MODE_TOP_DOC:
                gs_vgv.setChildView(ydDocViewGx);
                ZSDocFragment docFragment = (ZSDocFragment) tabFragments.get(0);
                if (CheckUtil.isNotEmpty(docFragment)) {
                    docFragment.setChildView(ydVideoView);
                }
                break;
            case MODE_TOP_VIDEO:
                gs_vgv.setChildView(ydVideoView);
                ZSDocFragment docFragment1 = (ZSDocFragment) tabFragments.get(0);
                if (CheckUtil.isNotEmpty(docFragment1)) {
                    docFragment1.setChildView(ydDocViewGx);
                }
                break;
        }

    }


    private ZsConfirmDialogZs mUpdateDialog;

    /**
     * Creates the confirm dialog once and reuses it; confirming finishes the activity, and a back
     * press cancels it.
     */
    private void showExitDialog() {
        if (CheckUtil.isEmpty(mUpdateDialog)) {
            mUpdateDialog = new ZsConfirmDialogZs(MutiVideoActivity.this);
            mUpdateDialog.setCanBackCancel(true);
            mUpdateDialog.setText("确定退出直播吗？");
            mUpdateDialog.setOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MutiVideoActivity.this.finish();
                }
            });
        }
        mUpdateDialog.show();
    }

    /**
     * Opens the menu popup anchored to the tab bar; the popup's dismiss listener unchecks this box
     * again.
     */
    @OnClick(R.id.cb_tab_menu)
    protected void viewClick(View view) {
        switch (view.getId()) {
            case R.id.cb_tab_menu:
                getRtMenuPopup().showPopupWindow(li_tab_all);
                break;
        }
    }

    public IDCSOptionDialog getOptionDialog() {
        if (CheckUtil.isEmpty(optionDialog)) {
            optionDialog = new IDCSOptionDialog(this);
        }
        return optionDialog;
    }

    IDCSOptionDialog optionDialog;
    RtMenuPopup rtMenuPopup;
    RtMenuPopup.RtMenuPopupListener rtMenuPopupListener;

    /**
     * Lazy creation captures rtMenuPopupListener at construction, so setListener must assign the
     * listener before the first call here or menu clicks get no listener.
     */
    private RtMenuPopup getRtMenuPopup() {
        if (CheckUtil.isEmpty(rtMenuPopup)) {
            rtMenuPopup = new RtMenuPopup(this, rtMenuPopupListener);
        }
        return rtMenuPopup;
    }

    /**
     * Returns the shared static SDK and creates it on first use; every SDK call in this class goes
     * through here.
     */
    public RtSdk getRtSdkInstance() {
        if (CheckUtil.isEmpty(rtSdk)) {
            rtSdk = new RtSdk();
        }
        return rtSdk;
    }

    /**
     * 状态栏处理
     *
     * @param activity
     */
    private void virtualStatusBar(final Activity activity) {
        // Pads the tab indicator below the status bar and keeps the layout resizing for the soft
        // keyboard; the listener runs on each keyboard show or hide.
        ImmersionBar.with(activity)
                .reset()
                .statusBarDarkFont(true)
                .titleBarMarginTop(mTabMagicIndicator)
                .keyboardEnable(true)
                .setOnKeyboardListener(
                        new OnKeyboardListener() {
                            @Override
                            public void onKeyboardChange(boolean isPopup, int height) {
                                // Tells the doc fragment whether the keyboard is up, and shows the
                                // dim mask only while it is.
                                ZSDocFragment nativeDocFragment = (ZSDocFragment) tabFragments.get(0);
                                if (CheckUtil.isNotEmpty(nativeDocFragment)) {
                                    nativeDocFragment.setRootView(isPopup);
                                }
                                if (isPopup) {
                                    zshd_mask.setVisibility(View.VISIBLE);
                                } else {
                                    zshd_mask.setVisibility(View.GONE);
                                }
                            }
                        })
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .navigationBarColorInt(activity.getResources().getColor(R.color.white))
                .init();
    }

    /**
     * Divides by screen density and adds 0.5 before truncating, rounding half up: 301 px at
     * density 2.0 gives 150.5 + 0.5 = 151 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    Context context;

    GSYDVideoView ydVideoView;
    GSYDDocViewGx ydDocViewGx;
    private RollCallDialog rollCallDialog;
    int screenWidth, screenHeight;
    /**
     * Room-data key that put this user on the rostrum ("user.rostrum"); openLocalVideo and
     * onVideoCameraOpened activate the self video only while it is set.
     */
    String saveAskerKey;
    /**
     * The "user.asker" key that named this user, kept so that only a reset of that same key closes
     * the camera.
     */
    String selfUseraskerPostion;

    /**
     * Order matters: ButterKnife must bind before virtualStatusBar uses mTabMagicIndicator, and
     * progressDialog must exist before play shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Keeps the screen on while the room is open; the background is cleared because the layout
        // paints its own.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_rtvideos);
        ButterKnife.bind(this);
        virtualStatusBar(this);
        progressDialog = new ProgressDialog(this);
        initView();
        play();
    }

    /**
     * Wires both menus, which use different index layouts: popup items are 0 camera view, 1 swap,
     * 2 hand up, 3 rotate, 4 options, 5 barrage; group menu types are 0 barrage, 1 camera view, 2
     * swap, 3 hand up, 4 rotate, 5 options.
     */
    private void setListener() {
        rtMenuPopupListener = new RtMenuPopup.RtMenuPopupListener() {
            @Override
            public void onItemClick(int menuPositon, boolean isSelected) {
                switch (menuPositon) {
                    case 0:
                        // Hides or restores remote video through changeLocalVideo, then keeps the
                        // group view's own toggle in step.
                        changeLocalVideo(isSelected);
                        gs_vgv.changeVideoStatus();
                        break;
                    case 1:
                        ShowMode showMode = changeShowMode();
                        initViewByMode(showMode);
                        break;
                    case 2:
                        startCountDownView();
                        break;
                    case 3:
                        changedScreenOrientation();
                        break;
                    case 4:
                        getOptionDialog().show();
                        break;
                    case 5:
                        // A selected item means barrage off, so visibility is the inverse of
                        // isSelected.
                        yd_bv.setIsShow(!isSelected);
                        gs_vgv.changeBarrageStatus();
                        break;
                    default:
                        // Any unmapped popup index only shows a "not yet available" toast.
                        ToastUtils.showLong("该功能暂未开放");
                        break;
                }
            }
        };
        getRtMenuPopup().setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cb_tab_menu.setChecked(false);
            }
        });
        gs_vgv.setListener(new GSVideoGroupView.VideoGroupViewListener() {
            @Override
            public void openClick(int menutype, boolean value) {
                switch (menutype) {
                    case 0:
                        yd_bv.setIsShow(!value);
                        // changeStatus keeps the popup's matching item, 5 for barrage and 0 for
                        // video, in step with a toggle made from the group view.
                        getRtMenuPopup().changeStatus(5);
                        break;
                    case 1:
                        changeLocalVideo(value);
                        getRtMenuPopup().changeStatus(0);
                        break;
                    case 2:
                        ShowMode showMode = changeShowMode();
                        initViewByMode(showMode);
                        break;
                    case 3:
                        startCountDownView();
                        break;
                    case 4:
                        changedScreenOrientation();
                        break;
                    case 5:
                        getOptionDialog().show();
                        break;
                }
            }

            @Override
            public void goCloseVideo() {
                closeLocalVideo();
            }

            @Override
            public void goBack(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds the video and doc views in code, sizes the top container to the 4:3 portrait height,
     * builds the tabs, and places the local preview. Example: at 1080 px screen width the
     * container is 810 px tall, and the preview's top margin is top margin + tab height + 810.
     */
    private void initView() {
        zs_localvideoview_with = (int) getResources().getDimension(R.dimen.zs_localvideoview_with);
        zs_localvideoview_height = (int) getResources().getDimension(R.dimen.zs_localvideoview_height);
        zs_localvideo_top_margin = (int) getResources().getDimension(R.dimen.zs_localvideo_top_margin);
        zs_li_tab_all_height = (int) getResources().getDimension(R.dimen.zs_li_tab_all_height);
        RelativeLayout.LayoutParams localVideoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        ydVideoView = new GSYDVideoView(this);
        ydDocViewGx = new GSYDDocViewGx(this);
        gs_vgv = new GSVideoGroupView(this);
        ydVideoView.setLayoutParams(localVideoParams);
        gs_vgv.setLayoutParams(localVideoParams);
        Bundle bundle = getIntent().getExtras();
        // The roll-call dialog is created once here and shown again by onRoomRollcall with the new
        // timeout.
        rollCallDialog = new RollCallDialog();
        rollCallDialog.setContext(this);
        String title = BundleUtil.getStringFormBundle(bundle, KEY_TITLE);
        String nick = BundleUtil.getStringFormBundle(bundle, KEY_NICK);
        gs_vgv.setTitle(title);

        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();

        initSize(screenWidth, getGsVgvPortraitHeight());
        rl_gs_vgv.addView(gs_vgv);
        initChatView();
        initTab(nick);
        // The preview captures 320×240 with hardware encoding and is handed to the SDK as its
        // local video view.
        localvideoview.setVideoSize(320, 240);
        localvideoview.setHardEncode(true);
        RelativeLayout.LayoutParams localVideoLayoutParams = (RelativeLayout.LayoutParams) localvideoview.getLayoutParams();
        localVideoLayoutParams.width = zs_localvideoview_with;
        localVideoLayoutParams.height = zs_localvideoview_height;
        localVideoLayoutParams.setMargins(0, zs_localvideo_top_margin + zs_li_tab_all_height + (int) (screenWidth * 3 * 1.0 / 4), zs_localvideo_top_margin, 0);
        localvideoview.setLayoutParams(localVideoLayoutParams);
        localvideoview.setOrientation(Configuration.ORIENTATION_PORTRAIT);
        getRtSdkInstance().setLocalVideoView(localvideoview);
        // Starts transparent and on top so the idle preview shows nothing; onVideoCameraOpened
        // switches it to OPAQUE and onVideoCameraClosed back again.
        localvideoview.getHolder().setFormat(PixelFormat.TRANSPARENT);
        localvideoview.setZOrderOnTop(true);
        // setListener runs after this, but before the getRtMenuPopup call below, so the popup is
        // built with its listener set.
        initViewByMode(ShowMode.MODE_TOP_VIDEO);
        setListener();
        // The "barrageopen" preference defaults to "1" (barrage on); any other stored value turns
        // the barrage off at start and marks popup item 5 to match.
        String barrageopen = SPUtil.getString(this, "barrageopen", "1");
        if (!"1".equals(barrageopen)) {
            gs_vgv.changeBarrageStatus();
            getRtMenuPopup().changeStatus(5);
        }
    }

    /**
     * selected hides the current active video and the LOD stream; unselected shows them again.
     * activeId 0 means no active video, and the fixed id is the one onVideoJoin uses to set
     * isLodPlaying.
     */
    private void changeLocalVideo(boolean selected) {
        if (selected) {
            if (activeId != 0) {
                ydVideoView.unDisplayVideo(getRtSdkInstance(), activeId);
            }
            if (isLodPlaying) {
                ydVideoView.unDisplayVideo(getRtSdkInstance(), 9151314442816847872L);
            }
        } else {
            if (activeId != 0) {
                ydVideoView.displayVideo(getRtSdkInstance(), activeId);
            }
            if (isLodPlaying) {
                ydVideoView.displayVideo(getRtSdkInstance(), 9151314442816847872L);
            }
        }
    }

    private void onHanddown() {
        getRtSdkInstance().roomHanddown(false, null);
    }

    Timer timer;
    int time;

    /**
     * The timer fires first after 100 ms and then every 1000 ms on its own thread; each tick only
     * posts TIME_CHANGE so the handler changes the count and views on the main thread.
     */
    private void runTimer() {
        time = 60;
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(TIME_CHANGE);
            }
        };
        timer.schedule(timerTask, 100, 1000);
    }


    /**
     * 上麦返回操作界面倒计时处理
     */
    public void startCountDownView() {
        // A non-null timer means a countdown is already running, so a second hand-up request is
        // ignored.
        if (CheckUtil.isNotEmpty(timer)) {
            return;
        }
        runTimer();
        gs_vgv.startCountDownView();
        getRtMenuPopup().startCountDownView();
        // Raises the hand in the room with empty data; the result callback does nothing.
        getRtSdkInstance().roomHandup("", new OnTaskRet() {
            @Override
            public void onTaskRet(boolean isSuccess, int retCode, String retMsg) {

            }
        });
    }

    /**
     * 停止倒计时
     *
     * @param roomHandDown true 结束倒计时时执行下麦操作
     */
    public void stopCountDownView(boolean roomHandDown) {
        if (timer == null) {
            return;
        }
        if (CheckUtil.isNotEmpty(timer)) {
            timer.cancel();
        }
        timer = null;
        // Drops ticks already queued, so a late TIME_CHANGE cannot reach the popup after the timer
        // is cancelled.
        handler.removeMessages(TIME_CHANGE);
        if (roomHandDown) {
            onHanddown();
        }
        getRtMenuPopup().stopCountDownView(true);
        gs_vgv.stopCountDownView(true);
    }

    /**
     * 4:3 height from the current width, for example 720 px gives 540 px.
     */
    private int getGsVgvPortraitHeight() {
        return (int) (screenWidth * 3 * 1.0 / 4);
    }

    /**
     * Sets the same size on the video container and the barrage view so the barrage always covers
     * the video.
     */
    public void initSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = rl_gs_vgv.getLayoutParams();
        if (layoutParams.width != width) {
            layoutParams.width = width;
        }
        if (layoutParams.height != height) {
            layoutParams.height = height;
        }
        ViewGroup.LayoutParams layoutParamsBv = yd_bv.getLayoutParams();
        if (layoutParamsBv.width != width) {
            layoutParamsBv.width = width;
        }
        if (layoutParamsBv.height != height) {
            layoutParamsBv.height = height;
        }
    }


    /**
     * Detaches the video group and requests the other orientation. The handler attaches the group
     * to the right container after onConfigurationChanged, and until then isValidChangeScreen
     * blocks another request.
     */
    private void changedScreenOrientation() {
        if (!isValidChangeScreen) {
            return;
        }
        isValidChangeScreen = false;
        int orientationPresent = getRequestedOrientation();
        ViewGroup group = (ViewGroup) gs_vgv.getParent();
        if (CheckUtil.isNotEmpty(group)) {
            group.removeView(gs_vgv);
        }
        RelativeLayout.LayoutParams localVideoLayoutParams = (RelativeLayout.LayoutParams) localvideoview.getLayoutParams();
        switch (orientationPresent) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                //横屏
                mVpContent.setCurrentPostion(2);
                localVideoLayoutParams.width = zs_localvideoview_height;
                localVideoLayoutParams.height = zs_localvideoview_with;
                localVideoLayoutParams.setMargins(0, zs_localvideo_top_margin, zs_localvideo_top_margin, 0);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                localvideoview.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                //竖屏
                mVpContent.backPrePostion();
                localVideoLayoutParams.width = zs_localvideoview_with;
                localVideoLayoutParams.height = zs_localvideoview_height;
                localVideoLayoutParams.setMargins(0, zs_localvideo_top_margin + zs_li_tab_all_height + rl_gs_vgv.getHeight(), zs_localvideo_top_margin, 0);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                localvideoview.setOrientation(Configuration.ORIENTATION_PORTRAIT);
                break;
            default:
                break;
        }
        localvideoview.setLayoutParams(localVideoLayoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // The 500 ms delay lets the new layout settle before the group is re-parented and the
        // barrage resized.
        handler.sendEmptyMessageDelayed(MESSAGE_CHANGESCREEN_SCUESS, 500);
    }

    /**
     * Formats a string resource and returns "" if the lookup or formatting throws, so callers
     * always get a non-null string.
     */
    public static String getStringByKey(Context context, int keyId, Object... formatArgs) {
        String value = "";
        try {
            value = context.getResources().getString(keyId,
                    formatArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private String[] mNameString;

    /**
     * Tab order is fixed as doc, chat, QA; indices 0, 1 and 2 are relied on by the handler,
     * initViewByMode, onClick and the keyboard listener.
     */
    private void initTab(String nick) {
        String[] tabNames = new String[]{getStringByKey(this, R.string.zs_doc), getStringByKey(this, R.string.zs_chat), getStringByKey(this, R.string.zs_mv_qa)};

        tabFragments.add(ZSDocFragment.newInstance());
        tabFragments.add(ZSChatFragment.newInstance(nick));
        tabFragments.add(ZSQaFragment.newInstance(nick));
        mVpContent.setAdapter(new ZsBasePagerAdapter(getSupportFragmentManager(), tabFragments));
        mTabMagicIndicator.setViewPager(mVpContent, tabNames);
        mTabMagicIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The doc tab hides the chat input row; the chat and Q&A tabs share it.
                if (position == 0) {
                    charView.setVisibility(View.GONE);
                } else {
                    charView.setVisibility(View.VISIBLE);
                }
                hideKeyboard(mTabMagicIndicator);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initChatView() {
        // The send button's clicks go to this activity's onClick, and the SDK's chat callbacks
        // come back here too.
        mSendmsgButton = (Button) findViewById(R.id.chat_sendmsg);
        mChatEditText = (ChatEditText) findViewById(R.id.chat_edittext);
        mSendmsgButton.setOnClickListener(this);
        getRtSdkInstance().setChatCallback(this);
    }

    /**
     * Starts joining: reads connection extras into an InitParam and calls initWithGensee, whose
     * result arrives in onInited or onErr.
     */
    private void play() {

        String domain = getIntent().getStringExtra(KEY_ADDRESS);
        String number = getIntent().getStringExtra(KEY_LIVEROMM);
        String nick = getIntent().getStringExtra(KEY_NICK);
        String passWord = getIntent().getStringExtra(KEY_PASSWORD);
        String type = getIntent().getStringExtra(KEY_TYPE);
        long uid = getIntent().getLongExtra(KEY_UID, 0L);
        String k = getIntent().getStringExtra(KEY_K);
        long userId = getIntent().getLongExtra(KEY_USERID, 0L);

        // With no uid extra, one is derived from user_id plus 1000000000, so user_id 42 becomes
        // 1000000042.
        if (uid == 0l) {
            uid = userId + 1000000000l;
        }

        RtComp rtComp = new RtComp(this, this);
        InitParam initParam = new InitParam();
        initParam.setDomain(domain);
        initParam.setNumber(number);
        initParam.setK(k);
        initParam.setUserId(uid);
        initParam.setLoginAccount("");
        initParam.setLoginPwd("");
        initParam.setNickName(nick);
        initParam.setJoinPwd(passWord);

        // "webcast" and "training" pick their service types; any other string picks ST_MEETING.
        switch (type) {
            case "webcast":
                initParam.setServiceType(ServiceType.ST_CASTLINE);
                break;
            case "training":
                initParam.setServiceType(ServiceType.ST_TRAINING);
                break;
            default:
                initParam.setServiceType(ServiceType.ST_MEETING);
                break;
        }


        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        rtComp.initWithGensee(initParam);
    }

    private String rtParam;

    /**
     * Keeps rtParam so onJoin can re-init with it after a failed join, then starts the SDK, which
     * answers in onInit.
     */
    @Override
    public void onInited(String rtParam) {
        this.rtParam = rtParam;
        getRtSdkInstance().initWithParam("", rtParam, this);
    }

    /**
     * Any init error ends the wait and maps known codes to toasts; unknown codes are shown with
     * their number.
     */
    @Override
    public void onErr(int code) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        GenseeLog.d("MutiVideoActivity", "onErr = " + code);
        switch (code) {
            case 0:
                toast("直播间不存在");
                break;
            case 4:
                toast("口令错误");
                break;
            case -100:
                toast("domain不正确");
                break;
            case -101:
                toast("连接超时，请重试");
                break;
            case -104:
                toast("请检查网络");
                break;
            case -106:
                toast("请选择正确服务类型（webcast meeting training）");
                break;
            case -107:
                toast("initParam 不正确");
                break;
            default:
                toast("初始化错误，错误码：" + code + ",请查对");
                break;
        }
    }

    /**
     * On success the doc view is set up on the main thread, all SDK callbacks are registered and
     * join is called. A failed join only dismisses the progress and toasts; a successful one
     * continues in onRoomJoin.
     */
    @Override
    public void onInit(boolean b) {
        GenseeLog.d("MutiVideoActivity", "OnInit = " + b);
        if (b) {
            // Observable.just with observeOn(main) is used here as a hop onto the UI thread for
            // view work started from an SDK callback.
            Observable.just(1).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            ydDocViewGx.initGSDocViewGx(getRtSdkInstance());
                        }
                    });


            getRtSdkInstance().setVideoCallBack(this);
            getRtSdkInstance().setAudioCallback(this);
            getRtSdkInstance().setLodCallBack(this);
            getRtSdkInstance().setChatCallback(this);
            getRtSdkInstance().setVoteCallback(this);
            getRtSdkInstance().setQACallback(this);
            getRtSdkInstance().setAsCallBack(this);
            getRtSdkInstance().join(new OnTaskRet() {

                @Override
                public void onTaskRet(boolean arg0, int arg1, String arg2) {
                    GenseeLog.i("join ret = " + arg0);
                    if (!arg0) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        toast("加入失败");
                    }
                }
            });
        }
    }

    /**
     * Posts to the UI thread because SDK callbacks call this from other threads.
     */
    private void toast(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(str);
            }
        });
    }


    /**
     * Clearing rtParam stops onJoin from re-initialising, then release shuts the SDK down and
     * finishes the activity.
     */
    @Override
    public void onRoomLeave(int reason) {
        GenseeLog.d("MutiVideoActivity", "onRoomLeave = " + reason);
        rtParam = null;
        switch (reason) {
            case 1:
                toast("被踢出直播（课堂）");
                break;
            case 3:
                toast("直播（课堂）已经关闭");
                break;
            case 2:
                toast("超时，直播(课堂已过期)");
                break;
            case 0:
                toast("已经退出直播（课堂）");
                break;
            default:
                break;
        }
        release();
    }

    /**
     * Clears self, then finishes the activity only from the SDK release callback, switching to the
     * UI thread first.
     */
    private void release() {
        self = null;
        release(new OnTaskRet() {
            @Override
            public void onTaskRet(boolean arg0, int arg1, String arg2) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MutiVideoActivity.this.finish();
                    }
                });
            }
        });
    }

    @Override
    public void onRoomReconnecting() {
        toast("正在重连中");
    }

    /**
     * Only this user's own audio level drives the spectrum in the group view; other users' levels
     * are dropped.
     */
    @Override
    public void onAudioLevel(final int level, final long userId) {
        Observable.just(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (userId == getRtSdkInstance().getSelfUserInfo().getId()) {
                            gs_vgv.addSpectrum(level);
                        }
                    }
                });
    }

    /**
     * Both texts pass through the word filter with the screen-word extra. Type 0 goes to public
     * handling, type 2 to private handling, and other types are dropped.
     */
    @Override
    public void onChatMessage(ChatMsg chatMsg) {
        if (chatMsg == null) {
            return;
        }
        int type = chatMsg.getChatMsgType();
        long senderId = chatMsg.getSenderId();
        String senderName = chatMsg.getSender();
        int role = chatMsg.getSenderRole();
        WordFilter wordFilter = new WordFilter();
        String content = wordFilter.filter_replace_search(chatMsg.getContent(), true, getIntent().getStringExtra(SCREEN_WORD));
        String rich = wordFilter.filter_replace_search(chatMsg.getRichText(), true, getIntent().getStringExtra(SCREEN_WORD));

        String id = chatMsg.getId();
        switch (type) {
            case 0:
                onChatWithPublic(senderId, senderName, role, content, rich, id);
                break;
            case 2:
                onChatWithPersion(senderId, senderName, role, content, rich, id);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a message stamped with the local receive time and posts a refresh; the empty message
     * has no text, so no barrage is added.
     */
    public void onChatWithPersion(long senderId, String name, int role,
                                  String chatMsg, String richText, String id) {
        PrivateChatMessage message = new PrivateChatMessage();
        message.setText(chatMsg);
        message.setTime(Calendar.getInstance().getTimeInMillis());
        message.setSendUserId(senderId);
        message.setRich(richText);
        message.setSendUserName(name);
        message.setId(id);
        PublicChatManager.getIns().addMsg(message);
        handler.sendEmptyMessage(MESSAGE_CHAT);
    }

    /**
     * Stores the message, then, only while public chat is the target, passes the rich text to the
     * handler to refresh the chat tab and show it as a barrage.
     */
    public void onChatWithPublic(long senderId, String name, int role,
                                 String chatMsg, String richText, String id) {
        PublicChatMessage message = new PublicChatMessage();
        message.setText(chatMsg);
        message.setRich(richText);
        message.setSendUserName(name);
        message.setId(id);
        message.setSendUserId(senderId);
        message.setTime(Calendar.getInstance().getTimeInMillis());
        PublicChatManager.getIns().addMsg(message);
        if (mUserID == -1000L) {
            Message m = new Message();
            m.obj = richText;
            m.what = MESSAGE_CHAT;
            handler.sendMessage(m);
        }
    }

    /**
     * Removes the censored message by id and refreshes the chat tab.
     */
    @Override
    public void onChatCensor(long id, String r) {
        PublicChatManager.getIns().remove(id, r);
        handler.sendEmptyMessage(MESSAGE_CHAT);
    }

    /**
     * Setting hasDesktop makes onVideoDataRender drop camera frames so only screen-share frames
     * from onAsData reach the view.
     */
    @Override
    public void onAsBegin(long viewerId) {
        hasDesktop = true;
        ydVideoView.displayVideo(getRtSdkInstance(), viewerId);
    }

    @Override
    public void onAsEnd() {
        hasDesktop = false;
        ydVideoView.unDisplayVideo(getRtSdkInstance(), activeId);

    }

    /**
     * Leaves the room, clears the stored public chat and frees the barrage view; called from
     * onDestroy.
     */
    private void leaveCast() {
        getRtSdkInstance().leave(false, null);
        PublicChatManager.getIns().clearAll();
        yd_bv.destroy();
    }

    @Override
    protected void onDestroy() {

        if (CheckUtil.isNotEmpty(mUpdateDialog)) {
            if (mUpdateDialog.isShowing()) {
                mUpdateDialog.cancel();
            }
            mUpdateDialog = null;
        }
        // Cancelling the timer and removing queued ticks stops TIME_CHANGE from touching views
        // after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeMessages(TIME_CHANGE);
        super.onDestroy();
        leaveCast();
    }

    @Override
    public void onRoomPublish(State stats) {
        ydVideoView.onRoomPublish(stats);
    }

    /**
     * If the camera is already open, a rostrum user only needs the video activated. Otherwise the
     * hand-up countdown stops without handing down, because the user was picked, and the camera
     * opens; onVideoCameraOpened finishes the work.
     */
    private void openLocalVideo() {
        if (isCameraOpen) {
            if (CheckUtil.isNotEmpty(saveAskerKey) && saveAskerKey.equalsIgnoreCase("user.rostrum")) {
                getRtSdkInstance().videoActive(self.getId(), true, null);
            }
        } else {
            stopCountDownView(false);
            getRtSdkInstance().videoOpenCamera(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean arg0, int arg1, String arg2) {
                }
            });
        }
    }

    private void closeLocalVideo() {
        getRtSdkInstance().videoCloseCamera(new OnTaskRet() {
            @Override
            public void onTaskRet(boolean arg0, int arg1, String arg2) {
            }
        });
    }

    /**
     * Id of the user now on the rostrum, 0 for none; onVideoJoin uses it to choose which joining
     * video becomes active.
     */
    long jtActiveId = 0;

    /**
     * Room data is handled on the main thread. "user.asker" keys open or close the camera when
     * they name or release this user. "user.rostrum" moves the shown video to the new rostrum
     * user, or clears it when the value is 0.
     */
    @Override
    public void onRoomData(final String key, final long value) {
        Observable.just(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (key.contains("user.asker")) {
                            // A positive value naming this user opens the camera; a value of 0 or
                            // less closes it only when it clears the same asker key this user was
                            // given.
                            if (value > 0) {
                                if (getRtSdkInstance().getSelfUserInfo().getId() == value) {
                                    selfUseraskerPostion = key;
                                    openLocalVideo();
                                }
                            } else {
                                if (key.equals(selfUseraskerPostion)) {
                                    selfUseraskerPostion = null;
                                    closeLocalVideo();
                                }
                            }
                        } else if (key.equalsIgnoreCase("user.rostrum")) {
                            if (value > 0) {// 连麦用户操作
                                if (activeId != 0) {
                                    ydVideoView.unDisplayVideo(getRtSdkInstance(), activeId);
                                }
                                // Keeps the previous rostrum user so that, if it was this user and
                                // someone else now takes the rostrum, this user's camera is
                                // closed.
                                long lastGShareActiver = 0;
                                if (jtActiveId != 0) {
                                    lastGShareActiver = jtActiveId;
                                    ydVideoView.unDisplayVideo(getRtSdkInstance(), jtActiveId);
                                    jtActiveId = 0;
                                }
                                jtActiveId = value;
                                if (getRtSdkInstance().getSelfUserInfo().getId() == value) {// 上台的是自己
                                    saveAskerKey = key;
                                    openLocalVideo();
                                } else {
                                    ydVideoView.displayVideo(getRtSdkInstance(), jtActiveId);
                                    if (lastGShareActiver > 0 && getRtSdkInstance().getSelfUserInfo().getId() == lastGShareActiver) {
                                        closeLocalVideo();
                                    }
                                }
                            } else if (value == 0) {
                                saveAskerKey = null;
                                if (jtActiveId > 0) {
                                    if (getRtSdkInstance().getSelfUserInfo().getId() == jtActiveId) {
                                        closeLocalVideo();
                                    } else {
                                        ydVideoView.unDisplayVideo(getRtSdkInstance(), jtActiveId);
                                    }
                                    jtActiveId = 0;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Shows the roll-call dialog with the room's timeout and the shared SDK.
     */
    @Override
    public void onRoomRollcall(int timeOut) {
        rollCallDialog.setTime(timeOut);
        rollCallDialog.setmSdk(getRtSdkInstance());
        rollCallDialog.show(getFragmentManager(), "rollCallDialog");
    }

    @Override
    public void onRoomHanddown(long value) {
        // Stops the countdown only when the hand-down is for this user; false avoids sending
        // another hand-down.
        if (getRtSdkInstance().getSelfUserInfo().getId() == value) {
            stopCountDownView(false);
        }
    }

    /**
     * Set only by a successful onRoomJoin and cleared by release; the camera callbacks read its id
     * for videoActive.
     */
    private UserInfo self;

    /**
     * The camera callback runs its view work on the main thread. It makes the preview opaque,
     * shows the close control, activates the self video when on the rostrum and opens the mic.
     */
    @Override
    public void onVideoCameraOpened() {
        Observable.just(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        isCameraOpen = true;
                        localvideoview.getHolder().setFormat(PixelFormat.OPAQUE);
                        gs_vgv.showTele_close();
                        if (CheckUtil.isNotEmpty(saveAskerKey) && saveAskerKey.equalsIgnoreCase("user.rostrum")) {
                            getRtSdkInstance().videoActive(self.getId(), true, null);
                        }
                        getRtSdkInstance().audioOpenMic(null);
                    }
                });
    }

    /**
     * Reverses the open steps: transparent preview, close control hidden, self video deactivated
     * and mic closed.
     */
    @Override
    public void onVideoCameraClosed() {
        Observable.just(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        isCameraOpen = false;
                        localvideoview.getHolder().setFormat(PixelFormat.TRANSPARENT);
                        gs_vgv.hideTele_close();
                        getRtSdkInstance().videoActive(self.getId(), false, null);
                        getRtSdkInstance().audioCloseMic(null);
                    }
                });
    }

    @Override
    public void onVideoJoin(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        long vid = userInfo.getId();
        // The fixed LOD id sets isLodPlaying, which makes onVideoDataRender show only that stream,
        // and starts showing it.
        if (9151314442816847872L == vid) {
            isLodPlaying = true;
            // 初始化LOD
            ydVideoView.displayVideo(getRtSdkInstance(), vid);
        }

        // With nobody on the rostrum any non-student video becomes active. Once jtActiveId is set,
        // only that user's video is taken.
        if (jtActiveId == 0 && !userInfo.isStudentRole()) {
            activeId = vid;
            ydVideoView.displayVideo(getRtSdkInstance(), vid);
        } else if (jtActiveId == vid && vid > 0) { // 被邀请人视频
            activeId = vid;
            ydVideoView.displayVideo(getRtSdkInstance(), vid);
        }


    }

    /**
     * Hides the leaving video and clears the LOD flag when the LOD stream is the one leaving.
     */
    @Override
    public void onVideoLeave(long userId) {
        ydVideoView.unDisplayVideo(getRtSdkInstance(), userId);
        if (9151314442816847872L == userId) {
            isLodPlaying = false;
        }
    }

    /**
     * Chooses the frames to draw: while LOD plays only LOD frames get through, otherwise every
     * camera frame unless a screen share is running.
     */
    @Override
    public void onVideoDataRender(long userId, int w, int h, int imageFormat,
                                  float scaleFactor, byte[] data) {
        if (isLodPlaying) {
            if (9151314442816847872L == userId) {
                ydVideoView.onReceiveFrame(data, w, h);
            }
        } else {
            if (!hasDesktop) {
                ydVideoView.onReceiveFrame(data, w, h);
            }
        }
    }

    @Override
    public void onAsData(byte[] bytes, int w, int h) {
        ydVideoView.onReceiveFrame(bytes, w, h);
    }

    /**
     * A failed join releases the SDK and, if rtParam was not cleared by onRoomLeave, starts
     * initWithParam again to retry.
     */
    @Override
    public void onJoin(boolean isJoined) {
        if (!isJoined) {
            release(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean arg0, int arg1, String arg2) {
                    if (rtParam != null) {
                        getRtSdkInstance().initWithParam("", rtParam, MutiVideoActivity.this);
                    }
                }
            });
        }
    }

    private ProgressDialog progressDialog;

    /**
     * Code 0 stores this user's info and confirms; any other code, listed or not, releases the SDK
     * and finishes the activity.
     */
    @Override
    public void onRoomJoin(int succ, UserInfo userInfo, boolean isDevice) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        GenseeLog.d("MutiVideoActivity", "onRoomJoin = " + succ + " self " + self);
        switch (succ) {
            case 0:
                this.self = userInfo;
                toast("加入成功");
                break;
            case 3:
                toast("组织者已经加入（老师已经加入）");
                break;
            case 2:
                toast("直播间（课堂）被锁定");
                break;
            case 4:
                toast("人数已满");
                break;
            case 5:
                toast("音频编码不匹配");
                break;
            case -1:
                toast("加入参数错误");
                break;
            default:
                break;
        }
        // 关闭房间
        if (succ != 0) {
            release();
        }
    }

    private void release(OnTaskRet taskRet) {
        getRtSdkInstance().release(taskRet);
    }

    /**
     * Sends the typed text. On the chat tab a disabled chat blocks it, and on the Q&A tab disabled
     * Q&A blocks it; the doc tab never blocks. Either way the input is cleared and the keyboard
     * hidden.
     */
    @Override
    public void onClick(View v) {
        final String text = mChatEditText.getChatText();
        final String rich = mChatEditText.getRichText();
        switch (v.getId()) {
            case R.id.chat_sendmsg:
                int cursePostion = mTabMagicIndicator.getCurrentTab();
                boolean noShut = true;
                if (cursePostion == 1) {
                    noShut = chatEnable();
                } else if (cursePostion == 2) {
                    noShut = qAEnable();
                }
                if (!noShut) {
                    ToastUtils.showLong(R.string.chat_uneable);
                    hideKeyboard(mChatEditText);
                    return;
                }
                // A random request id goes with the message and is also used for the local copy
                // added after a successful send.
                final String requestId = UUID.randomUUID().toString();

                ChatMsg chatMsg = new ChatMsg();

                chatMsg.setId(requestId);
                chatMsg.setContent(text);
                chatMsg.setRichText(rich);
                if (mVpContent.getCurrentItem() == 1) {
                    if (mUserID == -1000L) {
                        // The local copy is added only when the send reports success and the self
                        // user info is available.
                        getRtSdkInstance().chatWithPublic(chatMsg, new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean arg0, int arg1, String arg2) {
                                UserInfo userInfo = getRtSdkInstance().getSelfUserInfo();
                                if (null != userInfo && arg0) {
                                    onChatWithPublic(userInfo.getId(), userInfo.getName(), userInfo.getRole(), text, rich, requestId);
                                }
                            }
                        });
                    } else {
                        chatMsg.setReceiverId(mUserID);
                        getRtSdkInstance().chatWithPersion(chatMsg, new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean arg0, int arg1, String arg2) {
                                UserInfo userInfo = getRtSdkInstance().getSelfUserInfo();
                                if (null != userInfo && arg0) {
                                    onChatToPersion(userInfo.getId(), mUserID, text, rich);
                                }
                            }
                        });
                    }


                } else if (mVpContent.getCurrentItem() == 2) {
                    // Empty text is not sent as a question; rich text is not used on the Q&A tab.
                    if (!TextUtils.isEmpty(text)) {
                        getRtSdkInstance().qaAddQuestion(text, null);
                    }
                }
                mChatEditText.setText("");
                hideKeyboard(mChatEditText);
                break;
            default:
                break;
        }
    }

    /**
     * Stores a sent private message under the receiver id and refreshes the chat tab.
     */
    public void onChatToPersion(long senderId, long receiverId, String text, String rich) {
        PrivateChatMessage message = new PrivateChatMessage();
        message.setText(text);
        message.setTime(Calendar.getInstance().getTimeInMillis());
        message.setSendUserId(senderId);
        message.setRich(rich);
        message.setReceiveUserId(receiverId);
        message.setSendUserName(getRtSdkInstance().getSelfUserInfo().getName());
        PrivateChatManager.getIns().addMsg(receiverId, message);
        handler.sendEmptyMessage(MESSAGE_CHAT);
    }

    /**
     * In landscape, back rotates to portrait instead of leaving; in portrait it opens the exit
     * dialog unless it is already showing.
     */
    @Override
    public void onBackPressed() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            changedScreenOrientation();
            return;
        }
        if (CheckUtil.isEmpty(mUpdateDialog) || !mUpdateDialog.isShowing()) {
            showExitDialog();
        }
    }

    /**
     * SDK task results routed to this activity only refresh the chat tab.
     */
    @Override
    public void onTaskRet(boolean arg0, int arg1, String arg2) {
        handler.sendEmptyMessage(MESSAGE_CHAT);
    }


    @Override
    public Context onGetContext() {
        return this;
    }

    @Override
    public void selectAvatar(String text, Drawable drawable) {
        // Inserts the emoji text into the chat input; the drawable is not used.
        mChatEditText.insertAvatar(text, 0);
    }

    @Override
    public void onLessonTimerPaused(boolean isPaused) {

    }

    @Override
    public void onLessonTimerStart(long time) {

    }


    @Override
    public void onRoomWebLayoutChange(int customPortCnt) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * True from onCardPublish until the result or end arrives; showCard reads it to show the card
     * icon.
     */
    public boolean isCardPublish;

    public Set<Integer> getMySelected() {
        return mySelected;
    }

    public void setMySelected(Set<Integer> mySelected) {
        this.mySelected = mySelected;
    }

    public Set<Integer> mySelected;

    private CardDialog cardDialog;
    private ResultCardDialog resultCardDialog;

    public boolean isCardPublish() {
        return isCardPublish;
    }

    public void setCardPublish(boolean cardPublish) {
        isCardPublish = cardPublish;
    }

    /**
     * Replaces any card dialog still tagged "cardDialog" and adds the transaction to the back
     * stack before showing the new dialog. The item texts and card type are set right after show.
     */
    @Override
    public void onCardPublish(Card card) {
        isCardPublish = true;
        int itemIds[] = card.getItemIds();
        String itemTexts[] = card.getItemTexts();
        int cardId = card.getType();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment prev = getSupportFragmentManager().findFragmentByTag("cardDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        cardDialog = CardDialog.newInstance(getRtSdkInstance());

        cardDialog.show(ft, "cardDialog");
        cardDialog.setItemTexts(itemTexts);
        cardDialog.setType(cardId);

    }

    /**
     * Closes the answer card, then shows a result dialog built from the card id, overall results
     * and this user's results.
     */
    @Override
    public void onCardResultPublish(int id, int cardid, int[] result, int[] userresult) {
        isCardPublish = false;
        hideCard();

        CardAnswerBean cardAnswerBean = new CardAnswerBean();
        cardAnswerBean.setI1(cardid);
        cardAnswerBean.setInts(result);
        cardAnswerBean.setInts1(userresult);
        resultCardDialog = ResultCardDialog.newInstance();
        resultCardDialog.setCardAnswer(cardAnswerBean);
        resultCardDialog.show(getSupportFragmentManager(), "resultCardDialog");

    }

    @Override
    public void onCardEnd() {

        isCardPublish = false;
        hideCard();
        if (resultCardDialog != null) {
            resultCardDialog.dismiss();
        }
    }

    /**
     * Tapping the card icon hides it and shows the existing card dialog again.
     */
    @OnClick(R.id.iv_card)
    void answerCard() {
        iv_card.setVisibility(View.GONE);
        if (cardDialog != null)
            cardDialog.show(getSupportFragmentManager(), "cardDialog");
    }

    /**
     * Hides with INVISIBLE, not GONE, so the icon keeps its place in the layout.
     */
    public void showCard() {
        if (isCardPublish) {
            iv_card.setVisibility(View.VISIBLE);
        } else {
            iv_card.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The dialog is dismissed straight away; the icon change is posted to the UI thread because
     * card callbacks may arrive on other threads.
     */
    public void hideCard() {

        if (cardDialog != null)
            cardDialog.dismiss();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iv_card.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Hides the keyboard only if the input manager reports it active, using the decor view's
     * window token and HIDE_NOT_ALWAYS.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides the keyboard for the window of the given view, with no flags.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
