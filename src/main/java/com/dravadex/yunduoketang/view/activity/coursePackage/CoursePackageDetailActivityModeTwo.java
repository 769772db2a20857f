/*
 * Shows a course package as one vertical ScrollView of stacked sections: cover and title first,
 * then stages, teachers and description, in an order that depends on whether the package is
 * bought, with a bottom buy/collect bar outside the scroll. onResume attaches the presenter and
 * fetches the package only while isRefreshData is set, and EventBus course or protocol events set
 * it again. update(bean) stores the bean and fillData rebuilds the sections; isPaid reads the
 * stored bean, so update must run before fillData for the order to match the purchase state.
 * Tapping a tab scrolls to its section, and scrolling by hand selects the matching tab once the
 * sticky tab bar is visible.
 */
package com.dravadex.yunduoketang.view.activity.coursePackage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.net.response.bean.StageAndClassTypesBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.activity.presenter.CoursePackagePresenter;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.bean.TabEntity;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.event.ProtocolStateChangeEvent;
import com.dravadex.yunduoketang.view.widget.CoursePackageBottomView;
import com.dravadex.yunduoketang.view.widget.WebDescView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursePackageDetailActivityModeTwo extends BaseActivity implements CoursePackageDetailViewTwo {

    @BindView(R.id.bottom_view)
    CoursePackageBottomView bottomView;
    @BindView(R.id.linearView)
    LinearLayout linearView;
    @BindView(R.id.ll_tab)
    View ll_tab;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.activityScroll)
    ScrollView activityScroll;
    @BindView(R.id.yd_tv_move_top)
    TextView yd_tv_move_top;

    @Inject
    CoursePackagePresenter mPresenter;

    @Inject
    DaoSession mDaoSession;

    /**
     * Starts true so the first onResume fetches data; the two event handlers set it again so the
     * next onResume refetches.
     */
    boolean isRefreshData = true;

    /**
     * Read from the "classPackageId" extra, 0 when the extra is missing.
     */
    private int mCoursePackageId;
    /**
     * Set only by update(); until then it is null, isPaid() is false and the buy and collect
     * handlers pass null to the presenter.
     */
    private CoursePackageNewBean mCoursePackageBean;

    /**
     * Created once in initView; fillData removes them from linearView and adds the same instances
     * again on every refill.
     */
    private CoursePackageTopView mTopView;
    private CoursePackageTitleView titleView;
    private WebDescView descView;
    private CoursePackageTeacherView teacherView;
    private CoursePackageStageView stageView;


    /**
     * 屏幕三倍高度
     */
    private int screen3Height;

    /**
     * tagTable is set by a tab tap so the smooth scroll it starts does not reselect tabs, and a
     * touch drag clears it; tagScroll is true only for scroll changes seen while tagTable is
     * false.
     */
    private boolean tagScroll = false;
    private boolean tagTable = false;
    /**
     * 顶部导航条的高度
     */
    private int topNavBarHeight;

    /**
     * 额外的
     */
    private static final int EXTRA_INDEX = 2;
    /**
     * 内容2的导航点亮记录锁
     */
    private boolean content2NavigateFlagInnerLock = false;
    /**
     * 上次的标记
     */
    private int lastTagIndex = 0;


    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_package_detail_two);
        ButterKnife.bind(this);
        mCoursePackageId = getIntent().getIntExtra("classPackageId", 0);
        // Registers with EventBus and builds the section views before any data arrives.
        initView();
    }

    private void initView() {
        // Paired with the isRegistered-guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Elevation and translationZ of 16 px lift the bottom bar above the scrolling content.
        ViewCompat.setElevation(bottomView, 16);
        ViewCompat.setTranslationZ(bottomView, 16);
        tabLayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
        tabLayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        tabLayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
        //标题部分初始化
        mTopView = new CoursePackageTopView(this);
        titleView = new CoursePackageTitleView(this);
        descView = new WebDescView(this);
        teacherView = new CoursePackageTeacherView(this);
        stageView = new CoursePackageStageView(this);
        //屏幕3倍的高度
        screen3Height = CommonUtil.getDisplayHeight(this) * 3;
        setListener();
    }

    /**
     * 设置点击事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        mTopView.addOnClickBack(this::finish);
        // mCoursePackageBean may still be null if update() has not run yet.
        bottomView.setBuyListener(() -> mPresenter.buy(mCoursePackageBean, this));
        bottomView.setCollectListener(hasCollected -> {
            // Stops here when the presenter reports no login; otherwise true removes the
            // collection and false adds it.
            if (mPresenter.isNotLogin(this)) return;
            if (hasCollected) {
                mPresenter.delCollClassPackage(mCoursePackageId, mCoursePackageBean);
            } else {
                mPresenter.collClassPackage(mCoursePackageId, mCoursePackageBean);
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Marks the coming scroll as tab-driven so the scroll listener does not move the
                // tab selection while it runs.
                tagScroll = false;
                tagTable = true;
                // Tab position maps to linearView child position+EXTRA_INDEX because children 0
                // and 1 are the top and title views, so tab 0 scrolls to child 2; subtracting
                // topNavBarHeight keeps the section top below the sticky tab bar.
                activityScroll.smoothScrollTo(0, linearView.getChildAt(position+EXTRA_INDEX).getTop() - topNavBarHeight);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        activityScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A drag hands tab selection back to the scroll listener; returning false leaves
                // the ScrollView to handle the touch as usual.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    tagTable = false;
                }
                return false;
            }
        });
        activityScroll.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // During a tab-driven scroll nothing is updated, not even the tab bar or move-to-top
            // button.
            if (tagTable) {
                tagScroll =  false;
            } else {
                tagScroll = true;
            int scrollY = activityScroll.getScrollY();
            // The tab bar appears once scrollY reaches the title view (child 1); topNavBarHeight
            // is measured only then and stays 0 until the bar has first been shown.
            if (scrollY >= linearView.getChildAt(1).getTop()) {
                ll_tab.setVisibility(View.VISIBLE);
                changeStatusBar(true);
                topNavBarHeight = CommonUtil.getViewHeight(ll_tab,true);
            } else {
                ll_tab.setVisibility(View.GONE);
                changeStatusBar(false);
            }
            // Called for each child whose top, less the bar height, lies at or above scrollY, in
            // ascending order, so the deepest passed section is handled last; with children 0 to 3
            // passed, calls go 0, 1, 2, 3.
            for (int i = 0; i < linearView.getChildCount(); i++) {
                if (scrollY >= linearView.getChildAt(i).getTop() - topNavBarHeight) {
                    refreshContent2NavigationFlag(i);
                }
            }
            if (scrollY >= screen3Height) {
                yd_tv_move_top.setVisibility(View.VISIBLE);
            } else {
                yd_tv_move_top.setVisibility(View.GONE);
            }
            }
        });
    }

    /**
     * 如上次和现在的标题NO一致，刷新锁
     * 未被锁定 锁定并点亮
     */
    private void refreshContent2NavigationFlag(int i) {
        // The lock only skips work when the same index comes twice in a row; with the ascending
        // loop this happens when child 0 alone is passed on successive scroll events, and
        // otherwise each call resets it.
        if (lastTagIndex != i) {
            content2NavigateFlagInnerLock = false;
        }
        if (!content2NavigateFlagInnerLock) {
            content2NavigateFlagInnerLock = true;
            // Only a hand scroll with the sticky bar visible changes the tab; the last call of the
            // loop, the deepest section, wins.
            if (tagScroll && !tagTable) {
                tabLayout.getTabCount();
                if (ll_tab.isShown()) {
                    // Children 0 and 1 both map to tab 0; child i from 2 on maps to tab i-2, so
                    // child 4 selects tab 2.
                    int tabIndex = i-EXTRA_INDEX < 0?0:i-EXTRA_INDEX;
                    tabLayout.setCurrentTab(tabIndex);
                    tabLayout.requestLayout();
                }
            }
        }
        lastTagIndex = i;
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    /**
     * The scroll listener hides the button again once scrollY falls below screen3Height.
     */
    @OnClick(R.id.yd_tv_move_top)
    void toTop() {
        activityScroll.smoothScrollTo(0, 0);
    }


    /**
     * Tab order mirrors the section order in fillData so tab index i stays section child i+2; the
     * order comes from isPaid(), the stored bean, while emptiness checks use the argument, e.g.
     * unpaid with teachers and no stages gives 详情, 名师.
     */
    public ArrayList<CustomTabEntity> getEntities(CoursePackageNewBean bean){
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        if(isPaid()){
            if(isPackageLisNotEmpty(bean)){
                mTabEntities.add(new TabEntity("课程",R.mipmap.yd_detail_tab_positon,R.mipmap.yd_detail_tab_no_positon));
            }
            if(isTeachersNotEmpty(bean)){
                mTabEntities.add(new TabEntity("名师",R.mipmap.yd_detail_tab_positon,R.mipmap.yd_detail_tab_no_positon));

            }
            mTabEntities.add(new TabEntity("详情",R.mipmap.yd_detail_tab_positon,R.mipmap.yd_detail_tab_no_positon));

        }else{
            mTabEntities.add(new TabEntity("详情",R.mipmap.yd_detail_tab_positon,R.mipmap.yd_detail_tab_no_positon));
            if(isTeachersNotEmpty(bean)){
                mTabEntities.add(new TabEntity("名师",R.mipmap.yd_detail_tab_positon,R.mipmap.yd_detail_tab_no_positon));
            }
            if(isPackageLisNotEmpty(bean)){
                mTabEntities.add(new TabEntity("课程",R.mipmap.yd_detail_tab_positon,R.mipmap.yd_detail_tab_no_positon));
            }
        }
        return mTabEntities;
    }

    @Override
    public void fillData(CoursePackageNewBean bean) {

        // Clears old sections so a refetch does not add the same views twice.
        linearView.removeAllViews();

        //选项卡
        fillTabs(bean);

        // The top view and title view become children 0 and 1, which EXTRA_INDEX skips; the bottom
        // bar is not part of linearView.
        addTopView(bean);

        //底部bar
        initBottomView(bean);
        //标题部分
        addTitleView(bean);
        // Bought packages show stages first and description last, others the reverse; each section
        // is added only when it has data, matching the tabs from getEntities.
        if(isPaid()){
            addStageView(bean);
            addTeachView(bean);
            addDescView(bean);
        }else{
            addDescView(bean);
            addTeachView(bean);
            addStageView(bean);
        }
    }

    /**
     * 填充选项卡
     * @param bean
     */
    private void fillTabs(CoursePackageNewBean bean) {
        ArrayList<CustomTabEntity> tabs = getEntities(bean);
        if(tabs.size() > 1){//如果选项卡菜单大于1才显示
            tabLayout.setTabData(tabs);
        }
    }

    /**
     * 底部bar
     * @param bean
     */
    private void initBottomView(CoursePackageNewBean bean) {
        // The button label is "收藏" plus the first stored config row's class package name, or the
        // collection_package string when no row exists.
        List<SysConfigService> configs = mDaoSession.getSysConfigServiceDao().loadAll();
        String classPackageName = CheckUtil.isNotEmpty(configs) ? "收藏" + configs.get(0).getServiceClassPackageName()
                : getResources().getString(R.string.collection_package);
        // Unlike isPaid(), this reads the argument bean, hiding the bar when hasBuy is 1.
        bottomView.setVisibility(bean.getHasBuy() == 1 ? View.GONE : View.VISIBLE);
        bottomView.setData(bean);
        bottomView.setTitle(classPackageName);
    }

    /**
     * 顶部背景图
     * @param bean
     */
    private void addTopView(CoursePackageNewBean bean) {
        //顶部背景
        linearView.addView(mTopView);
        mTopView.loadImage(bean.getCover());
    }

    /**
     * 课程描述
     * @param bean
     */
    private void addDescView(CoursePackageNewBean bean) {
        //描述
        linearView.addView(descView);
        descView.loadWeb(bean.getId(), "package", bean.getDescription());
    }

    /**
     * 标题
     * @param bean
     */
    private void addTitleView(CoursePackageNewBean bean) {
        //标题
        linearView.addView(titleView);
        titleView.setData(bean);
    }

    /**
     * 老师
     * @param bean
     */
    private void addTeachView(CoursePackageNewBean bean) {
        // Same test as the 名师 tab, so tab and section appear together.
        if(isTeachersNotEmpty(bean)){//名师
            linearView.addView(teacherView);
            teacherView.setData(bean.getTeachers());
        }
    }

    /**
     * 老师集合非空
     * @param bean
     * @return
     */
    private boolean isTeachersNotEmpty(CoursePackageNewBean bean) {
        return CheckUtil.isNotEmpty(bean.getTeachers());
    }

    /**
     * 章节 阶段
     * @param bean
     */
    private void addStageView(CoursePackageNewBean bean) {
        if(isPackageLisNotEmpty(bean)){
            linearView.addView(stageView);//章节
            stageView.loadData(bean);
        }
    }

    /**
     * 课程表集合是否集合非空
     * @param bean
     * @return
     */
    private boolean isPackageLisNotEmpty(CoursePackageNewBean bean) {
        // True when the package has stages (hasStage 1) or classes outside stages; a null bean
        // gives false, while isTeachersNotEmpty does not check for null.
        return bean!=null && ((bean.getHasStage()==1) || (CheckUtil.isNotEmpty(bean.getOutStageClasses())));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reattached on every resume; dropView only runs in onDestroy.
        mPresenter.takeView(this);
        if (isRefreshData){
            // Fetches once, then clears the flag until an event sets it again.
            mPresenter.getOnlineData(mCoursePackageId);
            isRefreshData = false;
        }
    }

    /**
     * Only marks data as stale; the refetch waits for the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseStateChangeEvent(CourseStateChangeEvent event) {
        isRefreshData = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProtocolStateChangeEvent(ProtocolStateChangeEvent event) {
        isRefreshData = true;
    }

    @Override
    public void buyStageAndClassTypes(StageAndClassTypesBean classType) {
        // A user id of -1 starts login; a zero real price buys through the presenter without the
        // payment page; any other price opens PayNewActivity with comId as a string plus package
        // and stage ids. Both paths read mCoursePackageBean, so update() must have run.
        if (Setting.getInstance(this).getUserId() == -1) {
            ModeController.startLogin(this);
        } else if (classType.getRealPrice() == 0) {
            mPresenter.buyZero(mCoursePackageBean.getComId(), mCoursePackageBean.getId(), classType.getId());
        } else {
            Intent intent = new Intent(this, PayNewActivity.class);
            intent.putExtra("comId", mCoursePackageBean.getComId() + "");
            intent.putExtra(Common.PAY_KEY_PACKAGEID, mCoursePackageBean.getId());
            intent.putExtra(Common.PAY_KEY_STAGEID, classType.getId());
            startActivity(intent);
        }
    }

    @Override
    public boolean isPaid() {
        return mCoursePackageBean != null && mCoursePackageBean.getHasBuy() == 1;
    }

    @Override
    public FragmentManager getViewFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public int getCoursePackageId() {
        return mCoursePackageId;
    }

    @Override
    public void updateCollection(boolean collection) {
        bottomView.updateCollection(collection);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setContactUsItemBean(ContactUsBean bean) {
        bottomView.setContactUsBean(bean);
        bottomView.setData(mCoursePackageBean);
    }

    @Override
    public void update(CoursePackageNewBean bean) {
        // Only stores the bean; fillData does the drawing.
        mCoursePackageBean = bean;
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter, clears the description web view and unregisters from EventBus if
        // still registered.
        super.onDestroy();
        mPresenter.dropView();
        //webview clear
        descView.clearView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
