/*
 * Hosts the app's main screen: bottom tabs built from locally stored menu records, each paired
 * with one fragment in a non-swiping pager. tabMap links a tab kind, keyed by a string resource
 * id, to its page index so other code can find or select a tab. onCreate runs in a fixed order:
 * read the theme template, inflate and bind views, inject dependencies, build the tabs, fetch
 * course config, check for an app update, style the bottom bar, then start the socket. EventBus
 * events arriving on the main thread drive the "my" tab dot, bottom bar visibility, tab switching
 * and study progress records. A remote update check fills fields that checkUpdate reads both right
 * away and on every resume.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.baijiayun.groupclassui.global.GroupClassActivity;
import com.baijiayun.live.ui.activity.LiveRoomActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ApkInstallManage;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.CourseList;
import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.MenuBarBeanDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.SubjectResponse;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.service.YunduoSocketService;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.component.MainActivityComponent;
import com.dravadex.yunduoketang.view.activity.module.MainActivityModule;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.bean.BottomTabEntity;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.event.CourseGoneMainActivityBottomBarEvent;
import com.dravadex.yunduoketang.view.event.CourseVisibleMainActivityBottomBarEvent;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.dravadex.yunduoketang.view.event.ExitSchoolEvent;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;
import com.dravadex.yunduoketang.view.event.ToCourseListEvent;
import com.dravadex.yunduoketang.view.fragment.CourseFragment;
import com.dravadex.yunduoketang.view.fragment.CoursePackageFragment;
import com.dravadex.yunduoketang.view.fragment.NewsListFragment;
import com.dravadex.yunduoketang.view.fragment.OpenCourseListFragment;
import com.dravadex.yunduoketang.view.fragment.QaListFragment;
import com.dravadex.yunduoketang.view.fragment.SubjectListFragment;
import com.dravadex.yunduoketang.view.fragment.VipAreaFragment;
import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.Home4SlidingTabLayout;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主activity
 */
public class MainActivity extends BaseActivity implements MenuBarTab {

    /**
     * Tag passed to Logger for the update info and the APK download progress lines.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Intent extra key; when its boolean is true, initTab opens the "my" tab instead of
     * tabPosition, falling back to page 0 if there is no such tab.
     */
    public static String KEY_IS_FIND_TAB_BY_NAME = "key_find_tab_by_name";
    /**
     * Static flag set true in onCreate and false in onDestroy, so other code can check for a live
     * main screen without holding a reference to it.
     */
    public static boolean isAlive = false;
    /**
     * Pager that holds every tab fragment; selectTab and MyOnTabSelectListener move it with
     * setCurrentPostion.
     */
    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;
    /**
     * Bottom bar used in every home mode except MODE_FOUR; setBottomType hides it in MODE_FOUR.
     */
    @BindView(R.id.tab_bottom)
    CommonTabLayout tab;

    /**
     * Bottom bar used only in MODE_FOUR; it sits in tab_linear, which is visible only in that
     * mode.
     */
    @BindView(R.id.tab_bottom_mode4)
    Home4SlidingTabLayout tabBottomMode4;
    /**
     * Whole bottom bar container, hidden and shown by the course bottom-bar events.
     */
    @BindView(R.id.bottom_tab)
    LinearLayout bottomTab;
    @BindView(R.id.tab_linear)
    LinearLayout tab_linear;
    /**
     * Update prompt, created in initView during onCreate, so it already exists when onResume first
     * calls checkUpdate.
     */
    private ConfirmDialog mUpdateDialog;
    private BasePagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Download URL from the update check; it stays null until checkVersion succeeds.
     */
    private String mUpdateUrl;
    String changeLog = "";
    /**
     * Time of the last back press in ms; starting at 0 makes the first press always show the exit
     * hint.
     */
    private long backtime = 0;

    /**
     * Set by mMainActivityComponent.inject in onCreate and null before that; initTab,
     * getCourseData and startSocket all depend on it.
     */
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;
    /**
     * onCreate calls inject on this field, so it must be set before then; getComponent builds it
     * lazily through createComponent.
     */
    MainActivityComponent mMainActivityComponent;
    /**
     * Set only when the menu has an entry with page code 1.
     */
    HomeBaseFragment homeFragment;
    /**
     * 菜单选项卡与界面映射关系
     */
    Map<Integer, Integer> tabMap = new HashMap<>();

    /**
     * A value of 1 makes the update prompt single-button and lets checkUpdate run from onResume.
     */
    int mForceUpgrade;
    int versionCode;

    /**
     * Page selected after initTab builds the tabs.
     */
    int tabPosition = 0;//默认显示的tab位置
    /**
     * Both modes default to MODE_ONE until initThemeMode reads the stored template.
     */
    private ThemeModeEnum homeMode = ThemeModeEnum.MODE_ONE;
    private ThemeModeEnum userMode = ThemeModeEnum.MODE_ONE;

    public DaoSession getMDaoSession() {
        return mDaoSession;
    }

    public NetManager getMNetManager() {
        return mNetManager;
    }

    /**
     * Returns the live map, so callers see later changes made by initTab.
     */
    public Map<Integer, Integer> getTabMap() {
        return tabMap;
    }

    /**
     * 禁用弹框
     */
    ConfirmDialog exitDialog;
    /**
     * Built by setDialogContent for the disabled-account countdown.
     */
    CountDownTimer countDownTimer;

    /**
     * exitType 0 means login elsewhere: a one-button dialog whose click runs exitListener. Any
     * other value gives a button-less dialog with a 4 s countdown. The push alias removal, dot
     * reset, activity pop and socket end run on every call, even when a dialog is already up.
     * Local user data is cleared only when no exit dialog is showing.
     */
    public void showExitDialog(int exitType) {
        //清除极光推送别名
        JPushInterface.deleteAlias(this, 0);
        //小红点标记初始化
        EventBus.getDefault().post(new EventGoneDotEvent(0));
        YunApplation.popAllActivityExceptMain();
        YunduoSocketService.getInstance().endSocket();
        // Returns before a second dialog is built, so repeated events keep the first dialog and
        // its countdown.
        if (CheckUtil.isNotEmpty(exitDialog) && exitDialog.isShowing()) {
            return;
        }
        // Clears the stored user and search history tables and the saved user settings before any
        // dialog shows.
        YunApplation.getYunApplation().getMDaoSession().getUserInfoDao().deleteAll();
        YunApplation.getYunApplation().getMDaoSession().getSearchHistoryDao().deleteAll();
        Setting.getInstance(this).clearUserInfo();
        exitDialog = new ConfirmDialog(this);
        if (exitType == 0) {
            exitDialog.setContentText("您的账号已在其他位置登录，请重新登录");
            exitDialog.setOnlyOnclick(exitListener);
        } else {
            exitDialog.setNoButton();
            setDialogContent(exitDialog);
        }
        // A live classroom activity in the foreground is finished before the dialog is shown.
        Activity activity = YunApplation.getCurrentActivity();
        if (activity instanceof LiveRoomActivity || activity instanceof GroupClassActivity) {//直播退出
            activity.finish();
        }
        exitDialog.show();
    }

    private void setDialogContent(ConfirmDialog dialog) {
        // 4000 ms total with 1000 ms ticks. Integer division truncates, so a tick at 3999 ms shows
        // "3s".
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int s = (int) (millisUntilFinished / 1000);
                dialog.setContentText(s + "s\n账号已被禁用！您将被强制登出");
            }

            @Override
            public void onFinish() {
                // When the countdown ends it dismisses the dialog, clears the token, then requests
                // a fresh token, which leads to the login screen on success.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                Setting.getInstance(MainActivity.this).setToken("");
                getUserToken(MainActivity.this);
            }
        };
        countDownTimer.start();
    }

    /**
     * 重新获取用户token，成功后保存并跳转登录
     */
    private void getUserToken(MainActivity activity) {
        JsonObject params = BasicBean.newInstance(activity);
        params.addProperty("companyId", Setting.getInstance(activity).getCompanyId());

        if (Setting.getInstance(activity).getUserId() != -1) {
            params.addProperty("userId", Setting.getInstance(activity).getUserId());
            if (CheckUtil.isNotEmpty(Setting.getInstance(mCtx).getTokenSign()))
                params.addProperty("sign", Setting.getInstance(mCtx).getTokenSign());
        }
        activity.getMNetManager().getApiDataFirstNet("company/getUserToken", params).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                // The parsed result is read without a null check, so a body that does not parse
                // fails inside the callback.
                YunduoApiResult yunduoApiResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<String>>() {
                });
                if (yunduoApiResult.getFlag() == 0) {//请求成功,保存到本地
                    Setting.getInstance(activity).setToken((String) yunduoApiResult.getData());
                    ModeController.startLogin(mCtx);
                } else
                    activity.noticeError(yunduoApiResult.getMsg());
            }
        });
    }

    /**
     * Returns -1 when the tab kind has no page; showMineTabDot and goneMineTabDot test for a
     * negative value before using it.
     */
    public int getTabPosition(int homeTabType) {
        return tabMap.containsKey(homeTabType) ? tabMap.get(homeTabType) : -1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the theme is set before the layout is inflated, and so
        // homeMode and userMode are ready for initTab and setBottomType.
        initThemeMode();
        setContentView(R.layout.activity_main);
        isAlive = true;
        // Views must be bound before initView, because initTab configures the pager and bars.
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        // Injection must come before initView, since initTab queries mDaoSession and may pass
        // mNetManager to a fragment.
        mMainActivityComponent.inject(this);
        initView();
        getCourseData();//获取课程信息
        checkVersion();
        setBottomType();
        startSocket();
    }

    /**
     * Connects the logged-in user to the school's socket host (its address from the socket
     * config), which tells this device when the user logs in elsewhere; an earlier connection ends.
     */
    private void startSocket() {
        // Only a non-null result with flag 0 sets the URL and starts the socket. A result without
        // data.domain throws inside the callback.
        mNetManager.getSocketConfig(Setting.getInstance(this).getCompanyId()).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject result = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                if (result != null && result.get("flag").getAsInt() == 0) {
                    YunduoSocketService.getInstance().setUrl(result.getAsJsonObject("data").get("domain").getAsString());
                    YunduoSocketService.getInstance().startSocket();
                }
            }
        });
    }

    /**
     * A register or login event reconnects the socket for the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        startSocket();
    }

    /**
     * MODE_FOUR shows tab_linear with the sliding bar, styled with bold text (16 sp unselected, 18
     * sp selected) and equal tab widths, and hides the common bar. Every other mode does the
     * reverse.
     */
    private void setBottomType() {
        if (homeMode == ThemeModeEnum.MODE_FOUR) {
            tabBottomMode4.setTextUnselectColor(CommonUtil.getColor(R.color.home4_bottom_text_color));
            tabBottomMode4.setTextSelectColor(CommonUtil.getColor(R.color.search_history_text_color));
            tabBottomMode4.setCustommSelectTextView(true);
            tabBottomMode4.setBackRes(new int[]{R.drawable.home_bottom_shape_table_select_title_bg, R.drawable.home_bottom_shape_table_select_title_no_bg});
            tabBottomMode4.setTextsize(16f);
            tabBottomMode4.setSelectTextBold(true);
            tabBottomMode4.setCustommUnSelectTextViewBold(true);
            tabBottomMode4.setmSelectTextsize(18f);
            tabBottomMode4.setTabSpaceEqual(true);
            tab_linear.setVisibility(View.VISIBLE);
            tab.setVisibility(View.GONE);
        } else {
            tab_linear.setVisibility(View.GONE);
            tab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the first stored template row. An empty table makes get(0) throw, which is caught and
     * leaves templateStyle null. The template is applied only when its theme colour is non-empty;
     * otherwise both modes fall back to MODE_ONE with "themeBlue". homeMode is an enum constant,
     * so setWrap and setThemeColor change state shared by every use of that constant.
     */
    @Override
    protected void initThemeMode() {
        TemplateStyle templateStyle = null;
        try {
            templateStyle = YunApplation.getYunApplation().getMDaoSession().getTemplateStyleDao().loadAll().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String themeColor = "themeBlue";
        ThemeModeEnum defModeEnum = ThemeModeEnum.MODE_ONE;
        if (templateStyle != null && CheckUtil.isNotEmpty(templateStyle.getThemeColor())) {
            homeMode = ThemeModeEnum.getTypeEnumByCodeWithDeafultType(templateStyle.indexTemplateStyle, defModeEnum);
            userMode = ThemeModeEnum.getTypeEnumByCodeWithDeafultType(templateStyle.personalCenterTemplateStyle, defModeEnum);
            homeMode.setWrap(templateStyle.wrapFlag == 1);
            homeMode.setThemeColor(templateStyle.getThemeColor());
            themeColor = templateStyle.getThemeColor();
        } else {
            homeMode = defModeEnum;
            userMode = defModeEnum;
            homeMode.setWrap(false);
            homeMode.setThemeColor(themeColor);
        }
        initTheme(themeColor);

    }

    /**
     * Resets the immersion bar to a fixed navigation bar colour, then styles the status bar by the
     * type of fragment at the given index. The index must be valid for fragments, or get throws.
     */
    private void initStatusBarMode(int fragmentPostion) {
        Fragment fragment = fragments.get(fragmentPostion);
        mImmersionBar.reset().navigationBarColorInt(CommonUtil.getColor(R.color.navigation_bottom_color)).init();
        if (fragment instanceof UserBaseFragment) {//如果是user界面
            // User page: MODE_ONE draws a translucent bar view with light text; every other user
            // mode uses dark text at 0.2 alpha.
            switch (userMode) {
                case MODE_ONE:
                    mImmersionBar.statusBarView(R.id.yd_stu_bar_view).statusBarColor(R.color.transparent15).statusBarDarkFont(false).init();
                    break;
                default:
                    mImmersionBar.statusBarDarkFont(true, 0.2f).init();
                    break;
            }

        } else if (fragment instanceof HomeBaseFragment) {//是home界面
            // Home page: MODE_TWO uses dark text; every other home mode uses the translucent bar
            // view with light text.
            switch (homeMode) {
                case MODE_TWO:
                    mImmersionBar.statusBarDarkFont(true, 0.2f).init();
                    break;
                default:
                    mImmersionBar.statusBarView(R.id.yd_stu_bar_view).statusBarColor(R.color.transparent15).statusBarDarkFont(false).init();
                    break;
            }
        } else {//其他界面
            // Any other page: dark status text only when the theme colour name contains "Two",
            // otherwise light text.
            if (homeMode.getThemeColor().contains("Two")) {
                mImmersionBar.statusBarDarkFont(true).init();
            } else {
                mImmersionBar.statusBarDarkFont(false).init();
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CheckUtil.isNotEmpty(homeFragment);
    }

    /**
     * Sends the token and schoolId with caching off; only a parsed response with flag 0 is written
     * to the local course table.
     */
    public void getCourseData() {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("schoolId", Setting.getInstance(this).getSchoolId());
        mNetManager.getApiData("system/queryConfigItem", params, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                SubjectResponse subjectResponse = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<SubjectResponse>() {
                });
                if (subjectResponse != null && subjectResponse.getFlag() == 0) {
                    writeData(subjectResponse);
                }
            }

            // The error and complete overrides add nothing beyond the base subscriber.
            @Override
            protected void onHandleError(Throwable t) {
                super.onHandleError(t);
            }

            @Override
            protected void onHandleComplete() {
                super.onHandleComplete();
            }
        });
    }

    /**
     * Runs on a background thread. It empties the course table and then inserts each returned row,
     * so the table mirrors the last successful response.
     */
    private void writeData(final SubjectResponse courseListResponse) {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                mDaoSession.getCourseListDao().deleteAll();
                ArrayList<CourseList> courseListBeans = courseListResponse.getData();
                for(int i=0;i < courseListBeans.size();i++){
                    mDaoSession.getCourseListDao().insertOrReplace(courseListBeans.get(i));
                }
                return null;
            }
        }.execute();
    }

    /**
     * 全部课程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToCourseListEvent(ToCourseListEvent event) {
        // Switches to the course tab if the menu has one; otherwise it opens CourseActivity with
        // the course title as an extra.
        if (tabMap.containsKey(R.string.course)) {
            selectTab(getTabPosition(R.string.course));
        } else {
            Intent intent = new Intent(this, CourseActivity.class);
            intent.putExtra("homeTabTitle", getString(R.string.course));
            startActivity(intent);
        }
    }

    /**
     * 切换学校
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToCourseListEvent(ExitSchoolEvent event) {
        // Clears CourseFragment's static course type before finishing, so the value is not carried
        // into the next school.
        CourseFragment.mCourseTypeBean = null;
        finish();
    }

    /**
     * 显示我的小红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowDotEvent(EventShowDotEvent event) {
        showMineTabDot(event.getCount());
    }

    /**
     * 清除我的小红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGoneDotEvent(EventGoneDotEvent event) {
        goneMineTabDot();
    }

    /**
     * 提交学习进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubmitStudyEvent(SubmitStudyEvent event) {
        // Stores the progress with isSync 0 in the local table, then starts the service that
        // submits stored records.
        SubmitStudyProgressBean submitStudyProgressBean = new SubmitStudyProgressBean();
        submitStudyProgressBean.setClassTypeId(event.getClassTypeId());
        submitStudyProgressBean.setLectureId(event.getLectureId());
        submitStudyProgressBean.setStudyLength(event.getStudyLength());
        submitStudyProgressBean.setTotalMills(event.getTotalMills());
        submitStudyProgressBean.setUserId(Setting.getInstance(this).getUserId());
        submitStudyProgressBean.setPalyUUID(event.getPlayUUID());
        submitStudyProgressBean.setIsSync(0);
        YunApplation.getYunApplation().getMDaoSession().getSubmitStudyProgressBeanDao().insert(submitStudyProgressBean);
        YunduoSubimtStudyProgresdService.startSubimtStudyService(this);
        //更新本地的点播权限列表中的剩余度数
        DownLoadVideoPermission permission = SqlUtil.getDownLoadVideoPermissionByFilter(mDaoSession, Setting.getInstance(mCtx).getUserId(), event.getClassTypeId(), event.getLectureId());
        // Lowers the remaining count only when the event is tallied and its play id differs from
        // the stored one. The stored id is then replaced, so further events with the same id leave
        // the count unchanged. Example: count 3 with a new id gives 2.
        if (CheckUtil.isNotEmpty(permission) && event.isTallyDown() && event.getPlayUUID() != permission.getPlayUUID()) {
            if (CheckUtil.isNotEmpty(permission.getResidueDegree())) {
                permission.setResidueDegree(permission.getResidueDegree() - 1);
                permission.setPlayUUID(event.getPlayUUID());
                mDaoSession.getDownLoadVideoPermissionDao().update(permission);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The isRegistered check keeps unregister from running for an instance that never
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
        isAlive = false;
    }

    /**
     * Clears the token, then dismisses and nulls exitDialog so the next showExitDialog call builds
     * a fresh dialog, then requests a new token.
     */
    private View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Setting.getInstance(MainActivity.this).setToken("");
            if (CheckUtil.isNotEmpty(exitDialog)) {
                if (exitDialog.isShowing())
                    exitDialog.dismiss();
                exitDialog = null;
            }
            getUserToken(MainActivity.this);
        }
    };

    /**
     * Builds the component on first use if createComponent has not run yet.
     */
    public MainActivityComponent getComponent() {
        if (mMainActivityComponent == null)
            createComponent();
        return mMainActivityComponent;
    }


    @Override
    public void onBackPressed() {
        // Two presses within 2500 ms exit. Example: a press at 10000 stores the time; a press at
        // 11000 (1000 ms later) stops all video downloads and finishes; a press at 13000 instead
        // shows the hint again.
        if ((System.currentTimeMillis() - backtime) > 2500) {
            noticeError("再按一次退出" + getString(R.string.app_name));
            backtime = System.currentTimeMillis();
        } else {
            YunduoDownloadService.getInstance();
            YunduoDownloadService.stopAllDownLoadVideo();
            super.onBackPressed();
            finish();
        }
    }

    private void initView() {
        initTab();
        mUpdateDialog = new ConfirmDialog(this);
    }

    /**
     * Only the menu entry's name goes into the tab; the icon key and the MODE_FIVE flag go with
     * it.
     */
    private void setItem(List<CustomTabEntity> items, MenuBarBean menuBarBean, String iconType, boolean isFive) {
        items.add(new BottomTabEntity(menuBarBean.getName(), iconType, isFive));
    }

    /**
     * <p>初始化tab
     */
    private void initTab() {
        // Each recognised page code adds exactly one tab item and one fragment in the same step
        // and records the fragment's index in tabMap, so tab positions, pager pages and map values
        // stay aligned. Unknown codes add nothing.
        ArrayList<CustomTabEntity> items = new ArrayList<>();
        ArrayList<String> itemTab = new ArrayList<>();
        //查询app底部tabBar
        List<MenuBarBean> menuList = mDaoSession.getMenuBarBeanDao().queryBuilder().where(MenuBarBeanDao.Properties.PageType.eq("appFoot")).orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        boolean isFive = homeMode == ThemeModeEnum.MODE_FIVE;
        if (CheckUtil.isNotEmpty(menuList)) {
            for (int i = 0; i < menuList.size(); i++) {
                MenuBarBean menuBarBean = menuList.get(i);
                String iconType = "";
                if (menuBarBean.getPageCode() == 1) {//首页
                    iconType = "bottom_home";
                    setItem(items, menuBarBean, iconType, isFive);
                    homeFragment = HomeBaseFragment.newInstance(menuBarBean.getName(), homeMode);
                    fragments.add(homeFragment);
                    tabMap.put(R.string.indexPage, fragments.size() - 1);
                } else if (menuBarBean.getPageCode() == 2) {//课程
                    iconType = "bottom_kech";
                    setItem(items, menuBarBean, iconType, isFive);
                    fragments.add(CourseFragment.newInstance(menuBarBean.getName()));
                    tabMap.put(R.string.course, fragments.size() - 1);
                } else if (menuBarBean.getPageCode() == 4) {//我的
                    iconType = "bottom_personal";
                    setItem(items, menuBarBean, iconType, isFive);
                    // The "my" page gets the fixed title "Me", not the menu name, and uses
                    // userMode.
                    fragments.add(UserBaseFragment.newInstance("Me", userMode));
                    tabMap.put(R.string.my, fragments.size() - 1);
                } else if (menuBarBean.getPageCode() == 10) {//课表
                    iconType = "bottom_kechbiao";
                    setItem(items, menuBarBean, iconType, isFive);
                    fragments.add(ModeController.getTimeTableFragment(mDaoSession, mNetManager, menuBarBean.getName()));
                    tabMap.put(R.string.my_timetable, fragments.size() - 1);
                } else if (menuBarBean.getPageCode() == 3) {//我的题库
                    iconType = "bottom_tiku";
                    setItem(items, menuBarBean, iconType, isFive);
                    fragments.add(SubjectListFragment.newInstance(menuBarBean.getName()));
                    tabMap.put(R.string.my_tiku, fragments.size() - 1);
                } else if (menuBarBean.getPageCode() == 5) {//问答
                    iconType = "bottom_qa";
                    setItem(items, menuBarBean, iconType, isFive);
                    fragments.add(QaListFragment.newInstance(menuBarBean.getName()));
                    tabMap.put(R.string.my_qa, fragments.size() - 1);
                } else if (menuBarBean.getPageCode() == 6) {
                    //公开课
                    iconType = "bottom_opencourese";
                    setItem(items, menuBarBean, iconType, isFive);
                    fragments.add(OpenCourseListFragment.newInstance(menuBarBean.getName()));
                    tabMap.put(R.string.openCourse, fragments.size() - 1);
                } else if (menuBarBean.getPageCode() == 9) {//会员专区
                    iconType = "bottom_vip";
                    setItem(items, menuBarBean, iconType, isFive);
                    fragments.add(VipAreaFragment.newInstance(menuBarBean.getName()));
                    tabMap.put(R.string.membersarea, fragments.size() - 1);
                } else if (menuBarBean.getPageCode() == 11) {//动态
                    iconType = "bottom_news";
                    setItem(items, menuBarBean, iconType, isFive);
                    fragments.add(NewsListFragment.newInstance(menuBarBean.getName()));
                    tabMap.put(R.string.news, fragments.size() - 1);
                } else if (menuBarBean.getPageCode() == 7) {//套餐包
                    iconType = "bottom_pkg";
                    setItem(items, menuBarBean, iconType, isFive);
                    fragments.add(CoursePackageFragment.newInstance(null, menuBarBean.getName()));
                    tabMap.put(R.string.coursepackage, fragments.size() - 1);
                }
                // Styles the status bar for page 0 right after the first entry if it produced a
                // fragment; selectTab styles it again later anyway.
                if (i == 0 && !fragments.isEmpty())
                    initStatusBarMode(i);
            }

            //加载ViewPager
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments));
            if (homeMode == ThemeModeEnum.MODE_FOUR) {
                // The sliding bar takes a plain title array in the same order as items and binds
                // directly to the pager.
                for (CustomTabEntity customTabEntity : items) {
                    itemTab.add(customTabEntity.getTabTitle());
                }
                String[] newList = new String[itemTab.size()];
                newList = itemTab.toArray(newList);
                tabBottomMode4.setViewPager(viewPager, newList);
                tabBottomMode4.setOnTabSelectListener(new MyOnTabSelectListener());
            } else {
                //初始化底部tabBar
                tab.setTabData(items);
                tab.setTextSelectColor(CommonUtil.getColor(R.color.blue));
                tab.setTextUnselectColor(CommonUtil.getColor(R.color.home_bottom_text_def_color));
                tab.setOnTabSelectListener(new MyOnTabSelectListener());
            }

            //根据菜单设置默认的item
            try {
                // Wrapped in try, so missing intent extras or a bad position are logged and the
                // initial selection is skipped.
                boolean findByName = BundleUtil.getBooleanFormBundle(getIntent().getExtras(), KEY_IS_FIND_TAB_BY_NAME);
                if (findByName) {
                    int mineTabPosition = getTabPosition(R.string.my);
                    tabPosition = mineTabPosition != -1 ? mineTabPosition : 0;
                }
                selectTab(tabPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // With no footer menu entries, no pager or tabs are set up; the screen shows a notice
            // and closes.
            ToastUtil.showToast(mCtx, R.string.home_tabs_is_empty);
            finish();
        }
    }

    /**
     * 切换底部tab
     */
    public void selectTab(int position) {
        // Moves whichever bar is active for the mode, then the pager, then restyles the status bar
        // for the new page.
        if (homeMode == ThemeModeEnum.MODE_FOUR) {
            tabBottomMode4.setCurrentTab(position);
        } else {
            tab.setCurrentTab(position);
        }
        viewPager.setCurrentPostion(position);
        initStatusBarMode(position);
    }

    /**
     * <p>展示我的Tab的小红点
     */
    public void showMineTabDot(int numCount) {
        // Does nothing when the menu has no "my" tab.
        int position = getTabPosition(R.string.my);
        if (position < 0) {
            return;
        }
        if (homeMode == ThemeModeEnum.MODE_FOUR) {
            tabBottomMode4.showDot(position);
            // In MODE_FOUR the dot gets a fixed margin of 32 by 5 and the bar is redrawn.
            tabBottomMode4.setMsgMargin(position, 32, 5);
            tabBottomMode4.notifyDataSetChanged();
        } else {
            tab.showDot(position);
            resetHotPosition(position);
        }
    }

    /**
     * Moves the dot left by title length: 6 characters gives -8 dp, 5 gives -6, 4 gives -4, 3
     * gives -2. Other lengths, such as 2, keep the default margin.
     */
    private void resetHotPosition(int position) {
        if (null == tab.getTitleView(position)) {
            return;
        }
        int length = tab.getTitleView(position).getText().length();
        if (length == 6) {
            tab.setMsgMargin(position, CommonUtil.dip2px(mCtx, -8), 2);
        } else if (length == 5) {
            tab.setMsgMargin(position, CommonUtil.dip2px(mCtx, -6), 2);
        } else if (length == 4) {
            tab.setMsgMargin(position, CommonUtil.dip2px(mCtx, -4), 2);
        } else if (length == 3) {
            tab.setMsgMargin(position, CommonUtil.dip2px(mCtx, -2), 2);
        }
    }

    /**
     * <p>清除我的Tab的小红点
     */
    public void goneMineTabDot() {
        // Hides the dot on whichever bar is active; it returns early when there is no "my" tab.
        int position = getTabPosition(R.string.my);
        if (position < 0) {
            return;
        }
        if (homeMode == ThemeModeEnum.MODE_FOUR) {
            tabBottomMode4.hideMsg(position);
        } else {
            tab.hideMsg(position);
        }
    }


    @Override
    protected void createComponent() {
        super.createComponent();
        // Builds a subcomponent from the application component using a module bound to this
        // activity.
        mMainActivityComponent = ((YunApplation) getApplication()).getAppComponent().plus(new MainActivityModule(this));
    }

    private void checkVersion() {
        // Only a response whose "code" is 0 fills the version number, URL, change log and force
        // flag, then prompts at once. Missing fields throw and are caught.
        mNetManager.getAppUpdateData().subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                JsonObject yunduoApiResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<JsonObject>() {
                });
                try {
                    Logger.t(TAG).e("升级信息：" + yunduoApiResult.toString());
                    int flag = yunduoApiResult.get("code").getAsInt();
                    if (flag == 0) {
                        JsonObject data = yunduoApiResult.getAsJsonObject("data");
                        versionCode = data.get("num").getAsInt();
                        mUpdateUrl = data.get("url").getAsString();
                        changeLog = data.get("desc").getAsString();
                        mForceUpgrade = data.get("forceUpgrade").getAsInt();
                        checkUpdate(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 重写onResume
     */
    @Override
    protected void onResume() {
        // Passes false, so only a forced update is shown again on each resume. Before checkVersion
        // returns, mForceUpgrade is 0 and this returns at once.
        checkUpdate(false);

        super.onResume();
    }

    /**
     * 检查时是否需要更新
     */
    protected void checkUpdate(boolean isCheck) {
        // Prompts only when the server version is higher than the installed one and no APK
        // download is running. A forced update gets the single-button dialog.
        boolean isForceUpgrade = mForceUpgrade == 1;
        if (!isCheck && !isForceUpgrade) {
            return;
        }
        if (versionCode > getPackageInfo()) {
            if (ApkInstallManage.isApkLoading) {
                return;
            }
            mUpdateDialog.show();
            String title = "发现新版本,是否更新？";
            mUpdateDialog.setText(title, changeLog);
            if (isForceUpgrade) {
                mUpdateDialog.setOnlyOnclick(updateListener);
            } else {
                mUpdateDialog.setOnclick(updateListener);
            }

        }
    }

    /**
     * 获取当前app版本号
     */
    private int getPackageInfo() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            int packCode = packInfo.versionCode;
            return packCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Both dialog variants start the download with the URL stored by checkVersion.
     */
    private View.OnClickListener updateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //下载apk
            downLoadApk(mUpdateUrl);
        }
    };

    /**
     * <p>下载apk
     *
     * @param url 下载地址
     */
    private void downLoadApk(String url) {
        // Saves to a new file named by the current time in ms plus ".apk" in the device file path.
        mNetManager.downLoadFile(url, new FileCallback(DeviceInfoManager.getInstance(mCtx).getFilePath(), System.currentTimeMillis() + ".apk") {

            @Override
            public void onSuccess(Response<File> response) {
                File file = response.body();
                //安装apk
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // On success it cancels the progress notification and opens the package installer
                // on the file.
                ApkInstallManage.newInstance().cancelNotify();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果 SDK 版本 >= 24，即：Build.VERSION.SDK_INT >= 24
                    Uri apkUri = FileProvider.getUriForFile(mCtx, mCtx.getPackageName(), file);
                    //对目标应用临时授权该 Uri 所代表的文件
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //设置 Uri 和类型
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    //设置 Uri 和类型
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                mCtx.startActivity(intent);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the loading flag on finish, whether the download succeeded or failed, so
                // checkUpdate can prompt again.
                ApkInstallManage.isApkLoading = false;
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Marks a download in progress; the fraction is scaled to a whole percent, e.g.
                // 0.425 becomes 42.
                ApkInstallManage.isApkLoading = true;
                int intV = (int) (progress.fraction * 100);
                ApkInstallManage.newInstance().notifyProgress(intV);
                Logger.t(TAG).d(progress.currentSize + "---->" + progress.totalSize + ";" + progress.filePath);
            }
        });
    }


    /**
     * 事件 隐藏底部导航栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGoneBottomBar(CourseGoneMainActivityBottomBarEvent event) {
        // Hides the whole bottom bar container, not just the tabs; the null check guards against
        // an unbound view.
        if (bottomTab != null) {
            runOnUiThread(() -> bottomTab.setVisibility(View.GONE));
        }
    }

    /**
     * 事件 显示底部导航栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVisibleBottomBar(CourseVisibleMainActivityBottomBarEvent event) {
        if (bottomTab != null) {
            runOnUiThread(() -> bottomTab.setVisibility(View.VISIBLE));
        }
    }

    @Override
    public NetManager getNetManager() {
        // Returns the same injected instance as getMNetManager.
        return mNetManager;
    }

    @Override
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * A tab tap moves the pager and restyles the status bar without moving the bar again; tapping
     * the current tab does nothing.
     */
    private class MyOnTabSelectListener implements OnTabSelectListener {
        @Override
        public void onTabSelect(int position) {
            viewPager.setCurrentPostion(position);
            initStatusBarMode(position);
        }

        @Override
        public void onTabReselect(int position) {

        }
    }


}
