/*
 * Builds a home screen as one vertical RecyclerView whose adapter holds no items of its own, so
 * every visible block is a footer view stacked in the order it is added. A pull, or a deferred
 * refresh request, runs doRefresh. That clears the footers, asks mHomePresenter.getOnlineData()
 * for content and re-adds the search view. setTopDatas and the overridden show* methods then
 * append the banner and one block per section: courses by type, packages, tech frontier, news,
 * Q&A, question library and open courses. Apart from the per-type course and tech-frontier blocks,
 * section views are inflated once in initView and reused on every load. Their adapters are created
 * on first data and refilled with setNewData afterwards. initView must run before setListener and
 * any show method, because those use the views it inflates.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.MenuBarBeanDao;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBeanSection;
import com.dravadex.yunduoketang.net.response.bean.CourseItemListBean;
import com.dravadex.yunduoketang.net.response.bean.CourseModuleListBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBeanSection;
import com.dravadex.yunduoketang.net.response.bean.CycleBean;
import com.dravadex.yunduoketang.net.response.bean.MainPageBean;
import com.dravadex.yunduoketang.net.response.bean.NewsListBean;
import com.dravadex.yunduoketang.net.response.bean.OpenCourseBean;
import com.dravadex.yunduoketang.net.response.bean.QuestionsBean;
import com.dravadex.yunduoketang.net.response.bean.TikuListBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.activity.CourseSearchActivity;
import com.dravadex.yunduoketang.view.activity.HomeMode5CourseOrCoursePkActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.NewsActivity;
import com.dravadex.yunduoketang.view.activity.OpenCourseListActivity;
import com.dravadex.yunduoketang.view.activity.QaListActivity;
import com.dravadex.yunduoketang.view.adapter.BannerViewPagerAdapter;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeBaseAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeCourseMode5Adapter;
import com.dravadex.yunduoketang.view.adapter.HomeCoursePkgMode5Adapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode1TableAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode5NewsAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode5OpenCourseAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode5QaAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode5QuestionLibAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode5TechAdapter;
import com.dravadex.yunduoketang.view.bean.HomeTopTabBean;
import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.ContentViewPager;
import com.dravadex.yunduoketang.view.widget.DensityUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模式5
 */
public class HomeModeFiveFragment extends HomeBaseFragment {
    private final String TAG = getClass().getSimpleName();
    /**
     * Pull-to-refresh container; its listener, set at the end of initView, performs the real
     * reload through doRefresh(false).
     */
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    /**
     * The single home list; all sections are attached to it as footers of baseAdapter, never as
     * adapter items.
     */
    @BindView(R.id.swipe_target)
    RecyclerView mCourseList;

    /**
     * Built with null data in initView, so its only content is the footer views added by the show
     * methods.
     */
    private HomeBaseAdapter baseAdapter;
    private View mSearchView;// 搜索view
    private View mBannerView;
    private MZBannerView banner;
    private LinearLayout table_page;
    /**
     * Read from the fragment arguments in initView; it picks the grid layout and the single-line
     * mode in initPageRecyclerView.
     */
    private boolean isWrap;

    /**
     * Snapshot of the banner items taken in setTopDatas; the banner click handler maps a page
     * position to an entry of this list.
     */
    private List<CycleBean> saveUrls = new ArrayList<>();// banner url
    private View footerCoursePkgView;// 底部docker课程套餐
    /**
     * These footer adapters start null and are created the first time their section has data;
     * later loads only replace their data.
     */
    HomeCoursePkgMode5Adapter footPkgAdapter;// 底部docker课程套餐
    HomeMode5NewsAdapter footNewsAdapter;// 底部咨询
    HomeMode5QaAdapter footQaAdapter;// 底部qa
    HomeMode1TableAdapter footTableAdapter;// 底部tab
    HomeMode5QuestionLibAdapter footQuestionAdapter;// 底部题库
    HomeMode5OpenCourseAdapter footOpenAdapter;// 底部公开课
    private View footerNewsView;// 底部咨询
    private View footerQaView;// 底部qa
    private View footerLibView;// 底部题库
    private View openCourseView;// 底部公开课程
    private View subjectView;// 底部学科分类
    private RecyclerView rv_pkg_foot;// 底部docker课程套餐 rv
    private TextView item_pkg_more;
    private View home_search_iv_nav_btn;// 头部导图内的搜索框
    private RecyclerView rv_qa;// 底部 qa
    private TextView item_qa_more;// 底部 qa-more
    private TextView item_qa_title;// 底部 qa-title
    private RecyclerView rv_news;// 底部 咨询
    private TextView item_news_more;// 底部 咨询-more
    private TextView item_news_title;// 底部 咨询-title
    private TextView tv_subject_more;// 底部 学科更多
    private TextView tv_subject_title;// 底部 学科标题
    private TagFlowLayout flow_layout;// 底部 学科布列
    private RecyclerView rv_lib;// 底部 题库 rv
    private TextView item_lib_more;// 底部 题库 更多
    private TextView tv_lib_title;// 底部 题库 title
    private RecyclerView rv_open;// 底部 公开课 rv
    private TextView tv_open_more;// 底部 公开课 更多
    private TextView tv_open_title;// 底部 公开课 标题
    /**
     * Cast of the host activity made in initView; setTopDatas uses it as the context for the
     * dp-to-px margin.
     */
    public MainActivity mMainActivity;

    public HomeModeFiveFragment() {
        // Required empty public constructor
    }

    /**
     * 这个方法被外层调用
     *
     * @return HomeModeFiveFragment
     */
    public static HomeModeFiveFragment newInstance() {
        // Returns a fragment with no arguments bundle, while initView reads "isWrap" from
        // getArguments().
        return new HomeModeFiveFragment();
    }


    @Override
    protected void prepare() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set before super.initView, and the bound fields mCourseList and
        // swipeToLoadLayout are first touched only after that call returns.
        setContentView(R.layout.fragment_mode1_homepage);
        super.initView(savedInstanceState);
        // getArguments() must be non-null here; a missing "isWrap" key yields false.
        isWrap = getArguments().getBoolean("isWrap");
        // Assumes the host is MainActivity; any other host fails this cast.
        mMainActivity = (MainActivity) getActivity();
        mCourseList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
        //初始化banner
        mBannerView = View.inflate(getActivity(), R.layout.view_home_mode5_header, null);
        banner = mBannerView.findViewById(R.id.banner);
        //2.2初始化头部导航view
        table_page = (LinearLayout) View.inflate(getActivity(), R.layout.view_home_rv_header_page, null);
        //3.初始化课程列表视图
        baseAdapter = new HomeBaseAdapter(getActivity(), null);
        //组合一下数据,构造适配器
        mCourseList.setAdapter(baseAdapter);
        //2.3初始化末尾的搜索视图,其实可以复用使用(可做点击事件跳转到搜索界面)
        mSearchView = View.inflate(getActivity(), R.layout.home_mode5_search_view, null);
        // Inner button of the search view with its own click target, so tapping it does not reach
        // mSearchView's listener.
        home_search_iv_nav_btn = mSearchView.findViewById(R.id.home_search_iv_nav_btn);
        //底部添加课程套餐
        footerCoursePkgView = View.inflate(getActivity(), R.layout.view_home_mode5_more_footer, null);
        // Each section layout reuses the ids rv_foot, item_home_title_name and
        // item_home_title_more. Lookups are made on each freshly inflated view, so same-named ids
        // in different sections do not collide.
        rv_pkg_foot = (RecyclerView) footerCoursePkgView.findViewById(R.id.rv_foot);
        item_pkg_more = (TextView) footerCoursePkgView.findViewById(R.id.item_home_title_more);
        rv_pkg_foot.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_pkg_foot.setLayoutManager(new LinearLayoutManager(getContext()));
        //底部添加数据 资讯
        footerNewsView = View.inflate(getActivity(), R.layout.view_home_mode5_footer, null);
        rv_news = (RecyclerView) footerNewsView.findViewById(R.id.rv_foot);
        item_news_title = (TextView) footerNewsView.findViewById(R.id.item_home_title_name);
        item_news_more = (TextView) footerNewsView.findViewById(R.id.item_home_title_more);
        rv_news.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // One span in a horizontal grid lays the news items out as a single row that scrolls
        // sideways.
        rv_news.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        //底部添加数据 qa
        footerQaView = View.inflate(getActivity(), R.layout.view_home_mode5_footer, null);
        rv_qa = (RecyclerView) footerQaView.findViewById(R.id.rv_foot);
        item_qa_more = (TextView) footerQaView.findViewById(R.id.item_home_title_more);
        item_qa_title = (TextView) footerQaView.findViewById(R.id.item_home_title_name);
        rv_qa.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_qa.setLayoutManager(new LinearLayoutManager(getContext()));
        //底部添加数据 题库
        footerLibView = View.inflate(getActivity(), R.layout.view_home_mode5_lib_footer, null);
        rv_lib = (RecyclerView) footerLibView.findViewById(R.id.rv_foot);
        tv_lib_title = (TextView) footerLibView.findViewById(R.id.item_home_title_name);
        item_lib_more = (TextView) footerLibView.findViewById(R.id.item_home_title_more);
        // Question-library items fill a vertical grid of three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        rv_lib.setLayoutManager(gridLayoutManager);
        //底部添加数据 公开课
        openCourseView = View.inflate(getActivity(), R.layout.view_home_mode5_footer, null);
        rv_open = (RecyclerView) openCourseView.findViewById(R.id.rv_foot);
        tv_open_title = (TextView) openCourseView.findViewById(R.id.item_home_title_name);
        tv_open_more = (TextView) openCourseView.findViewById(R.id.item_home_title_more);
        // A vertical grid with one span behaves as a plain vertical list for open courses.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        rv_open.setLayoutManager(gridLayoutManager1);
        //底部 学科专业分类
        subjectView = View.inflate(getActivity(), R.layout.view_home_mode1_folwlayout, null);
        tv_subject_title = (TextView) subjectView.findViewById(R.id.item_home_title_name);
        tv_subject_more = (TextView) subjectView.findViewById(R.id.item_home_title_more);
        flow_layout = subjectView.findViewById(R.id.flow_layout);
        // SmartRefreshLayout's autoRefresh also fires this listener. So doRefresh(true) →
        // autoRefresh → doRefresh(false) is the path where data is actually reloaded.
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> doRefresh(false));
    }


    @Override
    protected void setListener() {
        // Tapping the search block opens CourseSearchActivity with the title "课程搜索".
        mSearchView.setOnClickListener(v -> {
            //搜索事件
            Intent intent = new Intent(getContext(), CourseSearchActivity.class);
            intent.putExtra("title", "课程搜索");
            startActivity(intent);
        });
        // Tapping the inner button opens HomeMode5CourseOrCoursePkActivity instead, with the same
        // title extra.
        home_search_iv_nav_btn.setOnClickListener(v -> {
            //搜索事件
            Intent intent = new Intent(getContext(), HomeMode5CourseOrCoursePkActivity.class);
            intent.putExtra("title", "课程搜索");
            startActivity(intent);
        });
    }


    /**
     * Set by refresh() and consumed once by onUserVisible, so a refresh request waits until the
     * page is visible again.
     */
    boolean isNeedRefresh;

    @Override
    public void onFirstUserVisible(boolean isNeedRefresh) {
        // The parameter, not the field, decides whether the first appearance triggers an animated
        // auto refresh.
        if (isNeedRefresh) { //初次加载自动刷新
            doRefresh(true);
        }
    }

    @Override
    public void onUserVisible() {
        // Resumes banner autoplay whenever the page becomes visible; onUserInvisible pauses it.
        if (CheckUtil.isNotEmpty(banner)) {
            banner.start();
        }
        //切换 app 是否需要刷新 fragment 数据
        if (isNeedRefresh) {
            // Passing true shows the refresh animation via autoRefresh. The flag is cleared
            // afterwards so one request causes exactly one reload.
            doRefresh(isNeedRefresh);
            isNeedRefresh = false;
        }
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        // The first time the page is hidden, the same cleanup as every later hide is applied.
        onUserInvisible();
    }

    @Override
    public void onUserInvisible() {
        // Stops a running refresh animation so it does not keep spinning off screen.
        refreshComplete();
        if (CheckUtil.isNotEmpty(banner)) {
            banner.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void refresh(boolean isNeedRefresh) {
        // Only records the request; the reload happens in onUserVisible.
        this.isNeedRefresh = isNeedRefresh;
    }

    private void doRefresh(boolean isNeedRefresh) {
        if (isNeedRefresh) {
            swipeToLoadLayout.autoRefresh();
        } else {
            //清空所有子view(recyclerView里面的item)
            baseAdapter.removeAllFooterView();
            mCourseList.removeAllViews();
            // The section footers are appended later by setTopDatas and the show* methods when
            // content is delivered.
            mHomePresenter.getOnlineData();
            //将搜索视图添加到最后一列
            baseAdapter.addFooterView(mSearchView);
        }
    }

    @Override
    public void refreshComplete() {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            swipeToLoadLayout.finishRefresh();
        }
    }

    @Override
    protected void showTable(SysConfigService sysConfigService) {


        // Loads menu-bar rows whose PageType is "appHead", ordered by Sequence ascending.
        List<MenuBarBean> menuList = mDaoSession.getMenuBarBeanDao().queryBuilder().
                where(MenuBarBeanDao.Properties.PageType.eq("appHead")).
                orderAsc(MenuBarBeanDao.Properties.Sequence).
                list();
        // A null or empty result becomes an empty list, so convertTabList always receives a list.
        if (CheckUtil.isEmpty(menuList)) {
            menuList = new ArrayList<>();
        }
        // Tabs are built with ThemeModeEnum.MODE_ONE; the result is handed to checkTabShow, which
        // hides the table without reading it.
        List<HomeTopTabBean> homeTopTabBeans = mHomePresenter.convertTabList(menuList, sysConfigService, ThemeModeEnum.MODE_ONE);
        checkTabShow(homeTopTabBeans);
    }

    /**
     * 显示当前type对应的课程界面
     */
    @Override
    protected void showTypeCourseView(String homeTabTitle, MainPageBean bean, SysConfigService configService, String type) {
        // An empty result adds nothing, so a type with no courses leaves no block on the page.
        List<CourseBeanSection> list = mHomePresenter.getSectionListByType(bean, configService, type, homeTabTitle);
        if (CheckUtil.isNotEmpty(list)) {
            // Unlike the other sections, a new view is inflated on each call, so several course
            // types can each have their own block in one load.
            View currentTypeView = View.inflate(getActivity(), R.layout.view_home_mode5_more_footer, null);
            RecyclerView currentRv = currentTypeView.findViewById(R.id.rv_foot);
            TextView item_more = currentTypeView.findViewById(R.id.item_home_title_more);
            // Adds an 11dp top margin; setTextViewParams casts to LinearLayout.LayoutParams, so
            // this label's parent must be a LinearLayout.
            setTextViewParams(item_more, 11f);
            currentRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
            currentRv.setLayoutManager(new LinearLayoutManager(getContext()));
            baseAdapter.addFooterView(currentTypeView);
            // The second argument is true only when type is exactly "vipCourse"; a null type
            // throws here.
            HomeCourseMode5Adapter currentAdapter = new HomeCourseMode5Adapter(getActivity(), type.equals("vipCourse"), list);
            currentRv.setAdapter(currentAdapter);
            currentAdapter.setOnItemClickListener((adapter, view, position) -> {
                jumpToCourseDetail(adapter.getItem(position));
            });
            setMoreArrowRight(item_more);
            // "More" opens the course listing for this type string.
            item_more.setOnClickListener(v -> {
                //跳转到更多课程
                jumpToCourseMore(type);
            });
        }
    }

    public void checkTabShow(List<HomeTopTabBean> homeTopTabBeans) {
        // The table page is always hidden; the tab list passed in is ignored.
        table_page.setVisibility(View.GONE);
    }

    /**
     * 显示课程套餐
     */
    @Override
    protected void showCoursePackageSection(String homeTabTitle, ArrayList<CoursePackageBean> packageBeans) {
        // With null or empty packages, only the list is hidden and the block is not added as a
        // footer.
        if (CheckUtil.isNotEmpty(packageBeans)) {
            rv_pkg_foot.setVisibility(View.VISIBLE);
            List<CoursePackageBeanSection> data = new ArrayList<>();
            // A header entry built with true and the title comes first, then one entry per
            // package. For example, 3 packages give 4 entries, and position 0 is the header.
            data.add(new CoursePackageBeanSection(true, homeTabTitle));
            for (CoursePackageBean item : packageBeans) {
                data.add(new CoursePackageBeanSection(item));
            }
            // The same footer view is added on each load; doRefresh detached it beforehand.
            baseAdapter.addFooterView(footerCoursePkgView);
            if (footPkgAdapter == null) {
                footPkgAdapter = new HomeCoursePkgMode5Adapter(getActivity(), data);
                rv_pkg_foot.setAdapter(footPkgAdapter);
            } else {
                footPkgAdapter.setNewData(data);
            }
            setMoreArrowRight(item_pkg_more);
            item_pkg_more.setOnClickListener(v -> {
                //跳转到课程套餐更多界面
                mHomePresenter.jumpCoursePackagePart("");
            });
            // The listener is set again on each call and casts the clicked entry to
            // CoursePackageBeanSection.
            footPkgAdapter.setOnItemClickListener((adapter, view, position) -> jumpToPkgDetail(((CoursePackageBeanSection) adapter.getItem(position))));
        } else {
            rv_pkg_foot.setVisibility(View.GONE);
        }
    }

    /**
     * 科技前沿(课程大纲)
     *
     * @param title
     * @param itemsBeanList
     */
    @Override
    protected void showTechnologyFrontierSection(String title, CourseModuleListBean itemsBeanList) {
        List<CourseModuleListBean.ItemsBean> itemsBeans;
        // A null item list becomes an empty list, so the size checks below are safe.
        if (itemsBeanList.getItems() == null) {
            itemsBeans = new ArrayList<>();
        } else {
            itemsBeans = itemsBeanList.getItems();
        }
        ArrayList<CourseBean> courseList = itemsBeanList.getCourses();
        // Classification 0, or 1 with no items, shows one flat course list; everything else uses
        // tabs. For example, 1 with 2 items gives tabs. Classification 2 with 0 items takes the
        // tab branch, but initTabs then adds nothing because the list is empty.
        if (itemsBeanList.getDisplayClassification() == 0 || (itemsBeanList.getDisplayClassification() == 1 && itemsBeans.size() <= 0)) {
            //内部数据都是聚合全部的课程
            View currentTypeView = View.inflate(getActivity(), R.layout.fragment_mode5_technology_course, null);
            baseAdapter.addFooterView(currentTypeView);
            RecyclerView rv_list = currentTypeView.findViewById(R.id.rv_list);
            TextView item_title = currentTypeView.findViewById(R.id.item_home_title_name);
            TextView item_more = currentTypeView.findViewById(R.id.item_home_title_more);
            TextViewUtils.setTextStyle(item_title, Typeface.BOLD);
            item_title.setText(title);
            setMoreArrowRight(item_more);
            item_more.setOnClickListener(v -> {
                // The destination is chosen at click time. Classification 0 opens the course
                // listing for a header section built from the title; otherwise it opens the
                // subject listing for getItemOneId().
                if (itemsBeanList.getDisplayClassification() == 0) {
                    jumpToCourseMore(new CourseBeanSection(true, title));
                } else {
                    jumpToSubjectMore(genCourseTypeBean(itemsBeanList.getItemOneId()));
                }
            });
            rv_list.setVisibility(View.VISIBLE);
            initTabs(rv_list, courseList);
        } else {
            View currentTypeView = View.inflate(getActivity(), R.layout.fragment_mode5_technology, null);
            baseAdapter.addFooterView(currentTypeView);
            SlidingTabLayout slidingTabLayout = currentTypeView.findViewById(R.id.slidingtablayout);
            slidingTabLayout.setTextSelectColor(CommonUtil.getColor(R.color.white));
            slidingTabLayout.setIndicatorColor(CommonUtil.getColor(R.color.item_course_bg));

            LinearLayout contentLayout = currentTypeView.findViewById(R.id.ll_content);
            // The pager is created in code and given a per-instance id. A ViewPager hosting
            // fragments needs an id so that each tab section's pager differs from the others.
            ContentViewPager pager = new ContentViewPager(getContext());
            pager.setId(pager.hashCode());
            pager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // If the freshly inflated layout already has a second child, that child is replaced by
            // the pager, leaving the header plus one pager.
            if (contentLayout.getChildCount() > 1) {
                contentLayout.removeViewAt(1);
            }
            contentLayout.addView(pager);

            TextView item_title = currentTypeView.findViewById(R.id.item_home_title_name);
            TextView item_more = currentTypeView.findViewById(R.id.item_home_title_more);
            TextViewUtils.setTextStyle(item_title, Typeface.BOLD);
            item_title.setText(title);
            setMoreArrowRight(item_more);

            // When there is at least one item, an entry named "全部" with id -1 is inserted at index
            // 0. For example, 2 items become 3 tabs. itemsBeans may be the bean's own list, so
            // this insertion also changes itemsBeanList.
            if (itemsBeans.size() >= 1) {
                CourseModuleListBean.ItemsBean itemsBean = new CourseModuleListBean.ItemsBean();
                itemsBean.setItemName("全部");
                itemsBean.setId(-1);
                itemsBeans.add(0, itemsBean);
            }
            item_more.setOnClickListener(v -> jumpToSubjectMore(genCourseTypeBean(itemsBeanList.getItemOneId())));
            initTabs(itemsBeans, itemsBeanList.getModuleId(), slidingTabLayout, pager);
        }
    }

    /**
     * Creates one HomeMode5TechFragment per item, passing the module id and the item under
     * "CourseItemListBean". The fragments live in the child fragment manager because they are
     * nested inside this fragment.
     */
    private void initTabs(List<CourseModuleListBean.ItemsBean> itemsBeans, int moduleId, SlidingTabLayout slidingTabLayout, ContentViewPager pager) {
        if (CheckUtil.isNotEmpty(itemsBeans)) {
            ArrayList<Fragment> fragments = new ArrayList<>();
            List<String> list = new ArrayList<>();
            for (int i = 0; i < itemsBeans.size(); i++) {
                list.add(itemsBeans.get(i).getItemName());
                HomeMode5TechFragment allReleaseFragment = new HomeMode5TechFragment();
                Bundle args = new Bundle();
                args.putInt("moduleId", moduleId);
                args.putSerializable("CourseItemListBean", itemsBeans.get(i));
                allReleaseFragment.setArguments(args);
                fragments.add(allReleaseFragment);
            }
            // The title array is built in the same loop order as the fragments, so tab i always
            // labels page i.
            String[] mTitlesArray = list.toArray(new String[0]);
            final BasePagerAdapter mAdapter = new BasePagerAdapter(getChildFragmentManager(), fragments);
            pager.setAdapter(mAdapter);
            slidingTabLayout.setViewPager(pager, mTitlesArray);
            // Selects the first tab, which is "全部" whenever the prefix was added.
            slidingTabLayout.setCurrentTab(0);
        }
    }

    /**
     * Flat variant: the courses are shown in a vertical list. A tap opens course detail with 0 and
     * the clicked course's classTypeId.
     */
    private void initTabs(RecyclerView rv, ArrayList<CourseBean> classSubjects) {
        HomeMode5TechAdapter homeCourseAdapter = new HomeMode5TechAdapter(getContext(), classSubjects);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(homeCourseAdapter);
        homeCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            final CourseBean item = homeCourseAdapter.getItem(position);
            final long classTypeId = item.getClassTypeId();
            ModeController.startCourseDetailActivity(getActivity(), 0, classTypeId);
        });
    }

    /**
     * Puts a blue-tinted right arrow at the end of a "more" label and clears the left, top and
     * bottom drawables.
     */
    private void setMoreArrowRight(TextView item_course_more) {
        item_course_more.setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.arrow_right), ColorStateList.valueOf(CommonUtil.getColor(R.color.blue))),
                null);
    }

    /**
     * 咨询
     *
     * @param homeTabTitle
     * @param newsCenters
     */
    @Override
    protected void showNewsSection(String homeTabTitle, ArrayList<NewsListBean> newsCenters) {
        // With null or empty news, the reused footer is only hidden and not re-added, so it stays
        // off the page after doRefresh detached it.
        if (CheckUtil.isNotEmpty(newsCenters)) {
            TextViewUtils.setTextStyle(item_news_title, Typeface.BOLD);
            item_news_title.setText(homeTabTitle);
            item_news_more.setOnClickListener(v -> startActivity(new Intent(context, NewsActivity.class)));
            // Adds a 26dp top margin; the label must sit in a LinearLayout for the cast in
            // setTextViewParams.
            setTextViewParams(item_news_more, 26f);
            setMoreArrowRight(item_news_more);
            baseAdapter.addFooterView(footerNewsView);
            footerNewsView.setVisibility(View.VISIBLE);
            if (footNewsAdapter == null) {
                footNewsAdapter = new HomeMode5NewsAdapter(getActivity(), newsCenters);
                rv_news.setAdapter(footNewsAdapter);
            } else {
                footNewsAdapter.setNewData(newsCenters);
            }
            // Uses item-child clicks, so only child views the adapter registers respond, not the
            // whole row.
            footNewsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                jumpToNewsDetail(((NewsListBean) adapter.getItem(position)));
            });
        } else {
            footerNewsView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showQaSection(String homeTabTitle, ArrayList<QuestionsBean> questionsBeans) {
        // Same reuse pattern as news: the title and "more" label are set, the footer is re-added
        // and the adapter is created or refilled.
        if (CheckUtil.isNotEmpty(questionsBeans)) {
            TextViewUtils.setTextStyle(item_qa_title, Typeface.BOLD);
            item_qa_title.setText(homeTabTitle);
            setMoreArrowRight(item_qa_more);
            item_qa_more.setOnClickListener(v -> startActivity(new Intent(context, QaListActivity.class)));
            baseAdapter.addFooterView(footerQaView);
            footerQaView.setVisibility(View.VISIBLE);
            if (footQaAdapter == null) {
                footQaAdapter = new HomeMode5QaAdapter(getActivity(), questionsBeans);
                rv_qa.setAdapter(footQaAdapter);
            } else {
                footQaAdapter.setNewData(questionsBeans);
            }
            if (CheckUtil.isNotEmpty(footQaAdapter)) {
                footQaAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // Reads the clicked question from the list passed to this call. A course flag
                    // of 1 opens detail mode 2; any other value opens mode 3.
                    final QuestionsBean questionsBean = questionsBeans.get(position);
                    if (questionsBean.getCourseFlag() == 1) {
                        jumpToQaDetail(2, questionsBean);
                    } else {
                        jumpToQaDetail(3, questionsBean);
                    }
                });
            }
        } else {
            footerQaView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showTiKuSection(String homeTabTitle, ArrayList<TikuListBean> tikuLists) {
        // With data, the library title, "more" label and 3-column grid are shown; otherwise the
        // block is hidden.
        if (CheckUtil.isNotEmpty(tikuLists)) {
            tv_lib_title.setVisibility(View.VISIBLE);
            TextViewUtils.setTextStyle(tv_lib_title, Typeface.BOLD);
            tv_lib_title.setText(homeTabTitle);
            setTextViewParams(item_lib_more, 26f);
            setMoreArrowRight(item_lib_more);
            item_lib_more.setOnClickListener(v -> jumpToTikuListMore());
            baseAdapter.addFooterView(footerLibView);
            footerLibView.setVisibility(View.VISIBLE);
            if (footQuestionAdapter == null) {
                footQuestionAdapter = new HomeMode5QuestionLibAdapter(getActivity(), tikuLists);
                rv_lib.setAdapter(footQuestionAdapter);
            } else {
                footQuestionAdapter.setNewData(tikuLists);
            }
        } else {
            footerLibView.setVisibility(View.GONE);
        }
        // Runs whenever an adapter exists, from this call or an earlier one. A tap looks up the
        // item by position in the tikuLists passed to this call.
        if (CheckUtil.isNotEmpty(footQuestionAdapter)) {
            footQuestionAdapter.setOnItemChildClickListener((adapter, view, position) -> jumpToTikuList(tikuLists.get(position)));
        }
    }

    @Override
    protected void showOpenCourseSection(String title, ArrayList<OpenCourseBean> openCourseBeans) {
        // The inner size check repeats the emptiness check, so its else branch is reached only if
        // isNotEmpty accepts an empty list.
        if (CheckUtil.isNotEmpty(openCourseBeans)) {
            if (openCourseBeans.size() > 0) {
                tv_open_title.setVisibility(View.VISIBLE);
                TextViewUtils.setTextStyle(tv_open_title, Typeface.BOLD);
                tv_open_title.setText(title);
                setMoreArrowRight(tv_open_more);
                tv_open_more.setOnClickListener(v -> {
                    // 跳转到开课列表more界面
                    Intent intent = new Intent(context, OpenCourseListActivity.class);
                    intent.putExtra("homeTabTitle", title);
                    startActivity(intent);
                });
                baseAdapter.addFooterView(openCourseView);
                openCourseView.setVisibility(View.VISIBLE);
                if (footOpenAdapter == null) {
                    footOpenAdapter = new HomeMode5OpenCourseAdapter(getActivity(), openCourseBeans);
                    rv_open.setAdapter(footOpenAdapter);
                } else {
                    footOpenAdapter.setNewData(openCourseBeans);
                }
            } else {
                openCourseView.setVisibility(View.GONE);
            }
        } else {
            openCourseView.setVisibility(View.GONE);
        }
        // As with the question library, the listener indexes the openCourseBeans of this call by
        // the clicked position.
        if (CheckUtil.isNotEmpty(footOpenAdapter)) {
            footOpenAdapter.setOnItemChildClickListener((adapter, view, position) -> jumpToOpenCourse(openCourseBeans.get(position)));
        }
    }

    /**
     * 专业学科
     */
    @Override
    protected void showSubjectSection(String title, ArrayList<CourseItemListBean> itemLists) {
        // The subject section is always hidden and its data ignored.
        subjectView.setVisibility(View.GONE);
    }

    @Override
    public void setTopDatas(ArrayList<CycleBean> cycleBeans) {
        // With no banner items, the banner is hidden and its header is not added, so the page
        // starts at the next section.
        if (CheckUtil.isEmpty(cycleBeans)) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // The banner becomes a footer like every other section, so its place depends on when this
        // method runs relative to the show methods.
        baseAdapter.addFooterView(mBannerView);
        //暂存轮播图url做定位跳转
        saveUrls = deepCopyList(cycleBeans);
        banner.setIndicatorRes(R.drawable.shape_home5_banner_guide_bg_defaut,
                R.drawable.shape_home5_banner_guide_bg_focus);
        // Leaves a 10dp gap between adjacent banner pages.
        banner.getViewPager().setPageMargin(CommonUtil.dip2px(mMainActivity, 10));
        banner.setPages(cycleBeans, () -> new BannerViewPagerAdapter(5));
        banner.setBannerPageClickListener((view, position) -> {
            // The clicked position indexes the snapshot, which has the same order as the pages
            // passed to setPages.
            CycleBean cycleBeanCopy = saveUrls.get(position);
            mHomePresenter.selectBannerJump(cycleBeanCopy);
        });
        // 开启轮播
        banner.start();
    }

    /**
     * 设置指示器（当前页和总页数指示器）布局属性,layoutParams参数要重新赋值，因为添加轮播图的时候会变化
     */
    public void setIndicatorAlign(LinearLayout constraintLayout) {
        // The view's parent must be a RelativeLayout for this cast. Dropping CENTER_HORIZONTAL and
        // using wrap-content lets the indicator size itself to its content instead of centering.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) constraintLayout.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        constraintLayout.setLayoutParams(layoutParams);
    }

    /**
     * Serialises the list to JSON and parses it back as a List of CycleBean, whatever the input
     * element type. The result holds new objects that do not share state with the input.
     */
    public static List deepCopyList(List list) {
        List newList = null;
        try {
            // 将原对象序列化为 JSON 字符串
            String json = JsonUtil.list2Json(list);
            // 将 JSON 字符串反序列化为深拷贝的对象
            newList = JsonUtil.json2List(json, new TypeToken<List<CycleBean>>() {
            });
        } catch (Exception e) {
            // On any failure the error is printed and null is returned.
            e.printStackTrace();
        }
        return newList;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initPageRecyclerView(List<HomeTopTabBean> dataList) {
        RecyclerView rv_table = table_page.findViewById(R.id.rv_table);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Top and bottom margins are 10+5 = 15dp, converted to pixels.
        layoutParams.topMargin = DensityUtil.dip2px(getContext(), 10 + 5);
        layoutParams.bottomMargin = DensityUtil.dip2px(getContext(), 10 + 5);
        GridLayoutManager gridLayoutManager;
        // In wrap mode a vertical grid of moreSpanCount columns is used, centered once there are
        // at least that many items. Otherwise a horizontal grid of oneSpanCount rows is used,
        // centered only when the count equals moreSpanCount; both of its branches build the same
        // manager.
        if (isWrap) {
            gridLayoutManager = new GridLayoutManager(getActivity(), moreSpanCount, GridLayoutManager.VERTICAL, false);
            if (dataList.size() >= moreSpanCount) {
                table_page.setGravity(Gravity.CENTER);
            }
        } else {
            if (dataList.size() == moreSpanCount) {
                table_page.setGravity(Gravity.CENTER);
                gridLayoutManager = new GridLayoutManager(getActivity(), oneSpanCount, LinearLayoutManager.HORIZONTAL, false);
            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(), oneSpanCount, LinearLayoutManager.HORIZONTAL, false);
            }
        }
        rv_table.setLayoutParams(layoutParams);
        rv_table.setLayoutManager(gridLayoutManager);
        baseAdapter.addFooterView(table_page);
        if (footTableAdapter == null) {
            footTableAdapter = new HomeMode1TableAdapter(getActivity(), dataList);
            // Single-line mode is the inverse of isWrap and is applied only when the adapter is
            // first created.
            footTableAdapter.setSingleLine(!isWrap);
            rv_table.setAdapter(footTableAdapter);
        } else {
            footTableAdapter.setNewData(dataList);
        }
        footTableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //处理底部导航
                mHomePresenter.checkTabItemClick(dataList.get(position));
            }
        });
    }

    private void setTextViewParams(TextView tv_course, float margin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_course.getLayoutParams();
        // Sets only the top margin, converted from dp to px, and zeroes the other margins; the
        // view's parent must be a LinearLayout.
        layoutParams.setMargins(0, ConvertUtils.dp2px(margin), 0, 0);
        tv_course.setLayoutParams(layoutParams);
    }
}
