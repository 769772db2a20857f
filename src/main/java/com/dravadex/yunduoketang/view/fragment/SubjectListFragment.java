/*
 * Shows a fragment with a list of question banks in one of two modes, chosen by the KEY_TYPE
 * argument. In the "subjects" mode it has one hidden-tab page; in the "my" mode it has two tabs
 * whose titles carry counts from the server. refreshView decides between a login prompt and the
 * bank pages and then rebuilds the child fragments. It runs at setup and again on login or logout
 * events from EventBus. getTikuCount fills the counts and the free-trial state, and checkVerison
 * reads that state to decide whether opening a bank shows a toast, shows a dialog, or goes to the
 * paper-type page.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.TikuBean;
import com.dravadex.yunduoketang.net.response.bean.TikuCountBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.service.SubjectService;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeBaseActivity;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.dialog.ExamDialog;
import com.dravadex.yunduoketang.view.event.LoginOutEvent;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.fragment.component.MenuBarTab;
import com.dravadex.yunduoketang.view.widget.CustomToolbar;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubjectListFragment extends BaseFragment {
    /**
     * Values for the KEY_TYPE argument: KEY_SUBJECT_MY selects the two-tab "my" mode, and any
     * other value except KEY_SUBJECTS behaves the same way, since isSubjects tests only for
     * KEY_SUBJECTS.
     */
    public static final int KEY_SUBJECT_MY = 1000;
    public static final int KEY_SUBJECTS = 1001;
    public static final String KEY_TYPE = "key_type";
    /**
     * Server message from the last count response that had a non-empty freeDayOver; checkVerison
     * shows it as a toast when the trial is over.
     */
    private String TiYanOverTishi;
    /**
     * Index of the last selected tab; setTiyanTime shows the trial label only while this is 1.
     */
    private int currentPagePosition;
    /**
     * Kept only when the server sends a non-empty value, so an earlier "1" stays until a later
     * non-empty value replaces it.
     */
    private String freeDayOver;
    private DaoSession mDaoSession;
    private NetManager mNetManager;
    @BindView(R.id.rl_tiku_part)
    FrameLayout mTikuPart;
    @BindView(R.id.tv_tiku_tip)
    TextView mTip;
    @BindView(R.id.ll_tips_part)
    LinearLayout mTipsPart;
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    /**
     * Set true as soon as any count response is parsed, even one whose flag reports failure; until
     * then checkVerison only asks for the counts again.
     */
    private boolean requestTikuCountSuccess;
    @BindView(R.id.yd_nsp_subject_content)
    NoScrollViewPager ydNspSubjectContent;
    @BindView(R.id.yd_stl_subject)
    SlidingTabLayout ydStlSubject;
    @BindView(R.id.yd_tv_tiyan_time)
    TextView ydTvTiyanTime;
    private int enterType = KEY_SUBJECTS;
    ArrayList<Fragment> tabFragments = new ArrayList();
    /**
     * -1 marks "no counts shown yet"; server counts are expected to be zero or more, so the first
     * setTabText call after a reset always renames the tabs.
     */
    int tikuCount = -1;
    int canTikuCount = -1;

    public String getFreeDayOver() {
        return this.freeDayOver;
    }

    public String getTiYanOverTishi() {
        return this.TiYanOverTishi;
    }

    public boolean isRequestTikuCountSuccess() {
        return this.requestTikuCountSuccess;
    }

    public static SubjectListFragment newInstance(String str) {
        // Defaults to KEY_SUBJECTS, the single-tab mode.
        return newInstance(1001, str);
    }

    public static SubjectListFragment newInstance(int i, String str) {
        SubjectListFragment subjectListFragment = new SubjectListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, i);
        bundle.putString("homeTabTitle", str);
        subjectListFragment.setArguments(bundle);
        return subjectListFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = getActivity();
        if (activity instanceof MenuBarTab) {
            MenuBarTab barTab = (MenuBarTab) activity;
            this.mDaoSession = barTab.getDaoSession();
            this.mNetManager = barTab.getNetManager();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MenuBarTab) {
            MenuBarTab barTab = (MenuBarTab) activity;
            this.mDaoSession = barTab.getDaoSession();
            this.mNetManager = barTab.getNetManager();
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        // Inflates the layout and binds the views before anything touches mToolbar or the tab
        // views.
        setContentView(R.layout.activity_subject);
        ButterKnife.bind(this, this.mContentView);
        // Registered here and removed in onDestroy, so the login and logout handlers below receive
        // events for the fragment's whole life.
        EventBus.getDefault().register(this);
        this.mToolbar.hideBackIcon();
        // Starts SubjectService with the KEY_TYPE extra set to "sync_Wrong_collect" each time the
        // view is set up.
        Intent intent = new Intent(this.context, SubjectService.class);
        intent.putExtra(KEY_TYPE, "sync_Wrong_collect");
        this.context.startService(intent);
        initBaseView();
    }

    private void initBaseView() {
        Bundle arguments = getArguments();
        String str = "";
        if (arguments != null) {
            // Without arguments, the fragment keeps the KEY_SUBJECTS default from the field.
            this.enterType = arguments.getInt(KEY_TYPE, 1001);
            str = arguments.getString("homeTabTitle");
        }
        if (isSubjects()) {
            this.mToolbar.setTitle(getResources().getString(R.string.tiku));
        } else {
            this.mToolbar.setTitle(getResources().getString(R.string.my_tiku));
        }
        // A non-empty homeTabTitle argument replaces the mode-based title.
        if (CheckUtil.isNotEmpty(str)) {
            this.mToolbar.setTitle(str);
        }
        refreshView();
    }

    private void refreshView() {
        // The login prompt is shown only when there is no user and the stored config requires
        // login; in every other case the bank pages are shown.
        if (!hasLogin() && isTikuRequireLogin()) {
            showTipsPart();
        } else {
            showTikuPart();
        }
        // The tab pages are rebuilt even when the prompt is showing, so they are ready once the
        // user logs in.
        initView();
    }

    private void initView() {
        // Cleared first because login and logout events call this again, and otherwise the old
        // child fragments would pile up.
        this.tabFragments.clear();
        String[] strArr;
        if (isSubjects()) {
            strArr = new String[]{"题库"};
            this.ydStlSubject.setVisibility(View.GONE);
            this.tabFragments.add(SubjectListItemFragment.newInstance(2));
        } else {
            strArr = new String[]{"已做题库", "可做题库"};
            // Counts are reset to -1 so that the next setTabText call writes the counted titles
            // over the plain ones set below.
            this.tikuCount = -1;
            this.canTikuCount = -1;
            this.tabFragments.add(SubjectListItemFragment.newInstance(0));
            this.tabFragments.add(SubjectListItemFragment.newInstance(1));
        }
        this.ydNspSubjectContent.setAdapter(new BasePagerAdapter(getChildFragmentManager(), this.tabFragments));
        this.ydStlSubject.setIndicatorColor(CommonUtil.getColor(R.color.blue));
        this.ydStlSubject.setTextSelectColor(CommonUtil.getColor(R.color.blue));
        this.ydStlSubject.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        this.ydStlSubject.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
        this.ydStlSubject.setViewPager(this.ydNspSubjectContent, strArr);
        // When a tab is selected, the page index is saved, that child page is refreshed, and the
        // trial label is updated: hidden on tab 0, shown on other tabs only when it already has
        // text.
        this.ydStlSubject.setOnTabSelectListener(new OnTabSelectListener() {
            @Override // com.flyco.tablayout.listener.OnTabSelectListener
            public void onTabSelect(int i) {
                SubjectListFragment.this.currentPagePosition = i;
                if (SubjectListFragment.this.tabFragments.size() > 0) {
                    ((SubjectListItemFragment) SubjectListFragment.this.tabFragments.get(i)).refreshView();
                    if (i == 0) {
                        SubjectListFragment.this.ydTvTiyanTime.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(SubjectListFragment.this.ydTvTiyanTime.getText().toString())) {
                        SubjectListFragment.this.ydTvTiyanTime.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override // com.flyco.tablayout.listener.OnTabSelectListener
            public void onTabReselect(int i) {
            }
        });
    }

    private void updateCountView(TikuCountBean tikuCountBean, String str) {
        // Server counts go to the tab titles, and the server message becomes both the trial label
        // text and the stored expiry toast text.
        int tikuCount = tikuCountBean.getTikuCount();
        int canTikuCount = tikuCountBean.getCanTikuCount();
        setTabText(tikuCount, canTikuCount);
        setTiyanTime(tikuCountBean.getFreeDay(), tikuCountBean.getFreeDayOver(), str);
    }

    public void getTikuCount() {
        // Sends the token and user id; exed is true in "my" mode and false in "subjects" mode.
        JsonObject bean = BasicBean.newInstanceIncludeMore(getContext());
        bean.addProperty("token", Setting.getInstance().getToken());
        bean.addProperty("userId", Long.valueOf(Setting.getInstance().getUserId()));
        bean.addProperty("exed", Boolean.valueOf(!isSubjects()));
        this.mNetManager.getApiData("tiku/queryTikuCount", bean).subscribe(new YunduoProgressSubscriber<Response<String>>(this, false) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // Parses the body into a result wrapping a TikuCountBean; a flag of 0 means
                // success, and any other flag shows the server message as a toast.
                YunduoApiResult result = (YunduoApiResult) JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<TikuCountBean>>() {
                });
                SubjectListFragment.this.requestTikuCountSuccess = true;
                if (result.getFlag() == 0) {
                    SubjectListFragment.this.updateCountView((TikuCountBean) result.getData(), result.getMsg());
                } else {
                    ToastUtil.showStringToast(YunApplation.context, result.getMsg());
                }
            }

            @Override
            protected void onHandleComplete() {
                super.onHandleComplete();
            }
        });
    }

    /**
     * Arguments are freeDay, freeDayOver and the server message; a non-empty freeDay sets the
     * label text, and the label becomes visible only when the second tab is selected, otherwise it
     * is hidden.
     */
    public void setTiyanTime(String str, String str2, String str3) {
        if (!TextUtils.isEmpty(str)) {
            this.ydTvTiyanTime.setText(str3);
            if (this.currentPagePosition == 1) {
                this.ydTvTiyanTime.setVisibility(View.VISIBLE);
            }
        } else {
            this.ydTvTiyanTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(str2)) {
            this.freeDayOver = str2;
            this.TiYanOverTishi = str3;
        }
    }

    public void setTabText(int i, int i2) {
        // Titles are rebuilt only when a count changed; for example, counts 3 and 5 give the two
        // tab-name strings followed by "(3)" and "(5)", and the same counts arriving again leave
        // the titles alone.
        if (this.tikuCount != i || this.canTikuCount != i2) {
            String[] strArr = {getResources().getString(R.string.tiku_tab_one) + "(" + i + ")", getResources().getString(R.string.tiku_tab_two) + "(" + i2 + ")"};
            this.ydStlSubject.setViewPager(this.ydNspSubjectContent, strArr);
            this.tikuCount = i;
            this.canTikuCount = i2;
        }
    }

    @Override
    protected void setListener() {
    }

    private void showTikuPart() {
        this.mTikuPart.setVisibility(View.VISIBLE);
        this.mTipsPart.setVisibility(View.INVISIBLE);
    }

    private void showTipsPart() {
        this.mTikuPart.setVisibility(View.INVISIBLE);
        this.mTipsPart.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_toLogin})
    void toLogin() {
        ModeController.startLogin(this.context);
    }

    private boolean hasLogin() {
        // A stored user id of -1 means no one is logged in.
        return Setting.getInstance().getUserId() != -1;
    }

    private boolean isTikuRequireLogin() {
        // Reads the first stored TikuTopicConfig row; login is not needed only when freeStuTry is
        // 1 and nologinTopicFlag is 0.
        try {
            TikuTopicConfig tikuTopicConfig = this.mDaoSession.getTikuTopicConfigDao().loadAll().get(0);
            return !(tikuTopicConfig.getFreeStuTry().intValue() == 1 && tikuTopicConfig.getNologinTopicFlag() == 0);
        } catch (Exception e) {
            Logger.d(e.getMessage());
            return true;
        }
    }

    @Override
    public void onFirstUserVisible(boolean z) {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    public boolean isSubjects() {
        return this.enterType == KEY_SUBJECTS;
    }

    public void checkVerison(TikuBean tikuBean, Subject subject) {
        // Checks in this order: the trial-over flag, then allowUse of 0 (a dialog whose single
        // button closes it), then navigation. In "my" mode, before any count response has arrived,
        // it only starts the request and the open is not retried on its own.
        if (isSubjects() || this.requestTikuCountSuccess) {
            if ("1".equals(this.freeDayOver)) {
                ToastUtil.showStringToast(YunApplation.context, this.TiYanOverTishi);
            } else if (tikuBean.getAllowUse() == 0) {
                new ExamDialog(this.context).setContent("您没有做题权限").setSingleButton().setButtonClick(dialog -> dialog.dismiss()).show();
            } else {
                turnToTopic(subject, tikuBean);
            }
        } else {
            getTikuCount();
        }
    }

    private void turnToTopic(Subject subject, TikuBean tikuBean) {
        // Passes subject id, subject name and the bank id, cast to int, on to the paper-type page
        // together with the database session.
        Bundle bundle = new Bundle();
        bundle.putInt("subjectId", subject.getSubjectId());
        bundle.putString("subjectName", subject.getSubjectName());
        bundle.putInt("tikuId", (int) tikuBean.getTikuId());
        SubjectPaperTypeBaseActivity.toTikuTypePage(this.mDaoSession, this.context, bundle);
    }

    public void showBackIcon() {
        this.mToolbar.showBackIcon();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Checks first because unregistering a subscriber that is not registered makes EventBus
        // complain.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Login and logout events arrive on the main thread and re-run refreshView, which switches
     * between prompt and pages and rebuilds the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent registerLoginEvent) {
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOutEvent(LoginOutEvent loginOutEvent) {
        refreshView();
    }
}
