/*
 * Builds a home page out of one vertical RecyclerView whose adapter holds every section as a
 * footer view: a search bar, a banner, a row of top tabs, course pages, course packages, news,
 * Q&A, question banks, open courses and subjects. The presenter from the base class fetches the
 * data and calls the show methods, and each one appends its section in call order. A
 * pull-to-refresh first clears all footers and then asks for new data. Section views that are
 * reused keep their adapters across refreshes, while the course views are inflated again on each
 * call.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.MenuBarBeanDao;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBeanSection;
import com.dravadex.yunduoketang.net.response.bean.CourseItemListBean;
import com.dravadex.yunduoketang.net.response.bean.CourseModuleListBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBean;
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
import com.dravadex.yunduoketang.util.ResourcesUtils;
import com.dravadex.yunduoketang.view.activity.CourseSearchActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.NewsActivity;
import com.dravadex.yunduoketang.view.activity.OpenCourseListActivity;
import com.dravadex.yunduoketang.view.activity.QaListActivity;
import com.dravadex.yunduoketang.view.adapter.BannerViewPagerAdapter;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeBaseAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeCourseMode4Adapter;
import com.dravadex.yunduoketang.view.adapter.HomeCoursePkgMode4Adapter;
import com.dravadex.yunduoketang.view.adapter.HomeCourseVipMode4Adapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode4LibAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode4NewsAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode4OpenCourseAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode4QaAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode4SubjectAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode4TableAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode4TechAdapter;
import com.dravadex.yunduoketang.view.bean.HomeTopTabBean;
import com.dravadex.yunduoketang.view.divider.VerticalDividerItemDecoration;
import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.ContentViewPager;
import com.dravadex.yunduoketang.view.widget.DensityUtil;
import com.dravadex.yunduoketang.view.widget.Home4SlidingTabLayout;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 模式4 首页   课程包 新闻 题库 公开课
 */
public class HomeModeFourFragment extends HomeBaseFragment{
    /**
     * Simple class name; no line in this class reads it.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Scroll-indicator track and thumb of the subject section; the thumb is only moved once the
     * subject list has more than four items.
     */
    private View sub_fl_scroll;
    private View sub_scroll_line;

    public static HomeModeFourFragment newInstance() {
        return new HomeModeFourFragment();
    }

    /**
     * The outer page list; every home section is a footer of baseAdapter inside it.
     */
    @BindView(R.id.swipe_target )
    RecyclerView mCourseList;/*课程列表*/
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;//刷新控件

    private MZBannerView banner;

    /*头部bannner*/
    private View mBannerView;

    /**
     * Footer container for the whole page: doRefresh empties it and each show method appends to
     * it, so the footer order is the order of the calls.
     */
    private HomeBaseAdapter baseAdapter;

    private View footerTeacherView;
    private RecyclerView rv_teacher;

    private View footerCoursePkgView;
    private RecyclerView rv_pkg_foot;
    /**
     * Page count of the package section, held in a field because the snap helper's fling callback
     * reads it later and only the first helper ever gets attached.
     */
    private int pkgPageSize;

    private View footerNewsView;
    private RecyclerView rv_news;

    private View footerQaView;
    private RecyclerView rv_qa;

    private View footerLibView;
    private RecyclerView rv_lib;
    private TextView tv_lib_title;

    private View openCourseView;
    private RecyclerView rv_open;
    private TextView tv_open_title;

    private View subjectView;
    private RecyclerView subjectRv;
    private TextView tv_subject_title;
    /**
     * Makes sure the subject list gets only one scroll listener, even when showSubjectSection runs
     * again on refresh.
     */
    private boolean subjectScrollActionAdded;

    /*home 头部*/
    private View mSearchView;
    private LinearLayout table_page;
    private View fl_scroll;
    private RecyclerView headRv;
    private View scroll_line;

    public MainActivity mMainActivity;

    /**
     * Section adapters are created on first use and then only get setNewData, so their
     * RecyclerViews keep their setup across refreshes.
     */
    HomeMode4NewsAdapter footNewsAdapter;
    HomeMode4OpenCourseAdapter footOpenAdapter;
    HomeCoursePkgMode4Adapter footPkgAdapter;
    HomeMode4QaAdapter footQaAdapter;
    HomeMode4TableAdapter footTableAdapter;
    HomeMode4SubjectAdapter sujectAdapter;

    /**
     * Copy of the banner data, indexed by the banner click listener.
     */
    private List<CycleBean> saveUrls = new ArrayList<>();
    /**
     * Items per page in the horizontally paged sections; it is both the grid span count and the
     * divisor for page and indicator numbers.
     */
    private int ITEM_COUNT = 3;
    /**
     * Up to this many top tabs, the tab row is centred and its scroll indicator is hidden.
     */
    int mode4MoreSpanCount = 5;
    private TextView item_pkg_more;
    private TextView item_pkg_title;
    private LinearLayout item_pkg_title_pager;
    private View item_pkg_title_bg;
    private TextView item_news_more;
    private TextView item_news_title;
    private View item_news_title_bg;
    private TextView item_qa_more;
    private TextView item_qa_title;
    private View item_qa_title_bg;
    private TextView tv_open_more;
    private TextView item_lib_more;
    private View item_lib_title_bg;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before super.initView, since the base class binds the views,
        // including mCourseList and swipeToLoadLayout, that are used right after.
        setContentView(R.layout.fragment_mode1_homepage);
        super.initView(savedInstanceState);
        mMainActivity = ((MainActivity) getActivity());
        mCourseList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCourseList.setLayoutManager(new LinearLayoutManager(getContext()));


        /*初始化头部*/
        mBannerView = View.inflate(getActivity(), R.layout.view_home_mode4_header, null);
        // Header views are inflated without a parent so they can be handed to the adapter as
        // footers later, once data arrives.
        banner = mBannerView.findViewById(R.id.banner);

        table_page = (LinearLayout) View.inflate(getActivity(), R.layout.view_home4_rv_header_page, null);
        fl_scroll = table_page.findViewById(R.id.fl_scroll);
        headRv =  table_page.findViewById(R.id.rv_table);
        scroll_line =  table_page.findViewById(R.id.scroll_line);

        mSearchView = View.inflate(getActivity(), R.layout.home_mode4_search_view, null);


        /*fragment底部列表*/
        baseAdapter = new HomeBaseAdapter(getActivity(), null);
        // The adapter starts with no data; the page content comes only from footer views.
        mCourseList.setAdapter(baseAdapter);

        footerTeacherView = View.inflate(getActivity(), R.layout.view_home_mode2_footer, null);
        rv_teacher = footerTeacherView.findViewById(R.id.rv_foot);
        rv_teacher.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_teacher.setLayoutManager(new GridLayoutManager(getContext(), 2));

        footerCoursePkgView = View.inflate(getActivity(), R.layout.view_home_mode4_pkg_footer, null);
        rv_pkg_foot = footerCoursePkgView.findViewById(R.id.rv_foot);
        item_pkg_title_pager = footerCoursePkgView.findViewById(R.id.item_home_title_pager);
        item_pkg_title = footerCoursePkgView.findViewById(R.id.item_home_title_name);
        item_pkg_title_bg = footerCoursePkgView.findViewById(R.id.item_home_title_bg);
        item_pkg_more = footerCoursePkgView.findViewById(R.id.item_home_title_more);


        footerNewsView = View.inflate(getActivity(), R.layout.view_home_mode4_footer, null);
        rv_news = footerNewsView.findViewById(R.id.rv_foot);
        item_news_title = footerNewsView.findViewById(R.id.item_home_title_name);
        item_news_title_bg = footerNewsView.findViewById(R.id.item_home_title_bg);
        item_news_more = footerNewsView.findViewById(R.id.item_home_title_more);
        rv_news.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));

        footerQaView = View.inflate(getActivity(), R.layout.view_home_mode4_footer, null);
        rv_qa = footerQaView.findViewById(R.id.rv_foot);
        item_qa_more = footerQaView.findViewById(R.id.item_home_title_more);
        item_qa_title = footerQaView.findViewById(R.id.item_home_title_name);
        item_qa_title_bg = footerQaView.findViewById(R.id.item_home_title_bg);
        rv_qa.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_qa.setLayoutManager(new LinearLayoutManager(getContext()));

        footerLibView = View.inflate(getActivity(), R.layout.view_home_mode4_lib_footer, null);
        rv_lib = footerLibView.findViewById(R.id.rv_foot);
        tv_lib_title = footerLibView.findViewById(R.id.item_home_title_name);
        item_lib_more = footerLibView.findViewById(R.id.item_home_title_more);
        item_lib_title_bg = footerLibView.findViewById(R.id.item_home_title_bg);

        openCourseView = View.inflate(getActivity(), R.layout.view_home_mode4_public_course_footer, null);
        rv_open = openCourseView.findViewById(R.id.rv_foot);
        tv_open_title = openCourseView.findViewById(R.id.item_home_title_name);
        tv_open_more = openCourseView.findViewById(R.id.item_home_title_more);
        // A one-row horizontal grid, so the open courses scroll sideways in a single line.
        GridLayoutManager grid4 = new GridLayoutManager(getActivity(), 1,
                GridLayoutManager.HORIZONTAL, false);
        rv_open.setLayoutManager(grid4);//横向列表

        subjectView = View.inflate(getActivity(), R.layout.view_home4_rv_subject_page, null);
        tv_subject_title = subjectView.findViewById(R.id.item_home_title_name);
        subjectRv =  subjectView.findViewById(R.id.rv_table);
        sub_fl_scroll = subjectView.findViewById(R.id.fl_scroll);
        sub_scroll_line = subjectView.findViewById(R.id.scroll_line);
        // The subject row is a single horizontal line as well; its scroll is tracked by
        // sub_scroll_line.
        GridLayoutManager subjectLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        subjectRv.setLayoutManager(subjectLayoutManager);

        /*列表下拉刷新*/
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> doRefresh(false));
    }


    @Override
    protected void setListener() {
        // Opens the course search screen with a fixed title extra.
        mSearchView.setOnClickListener(v -> {
            Intent intent1 = new Intent(getContext(),CourseSearchActivity.class);
            intent1.putExtra("title","课程/课程包搜索");
            startActivity(intent1);
        });


        // Ties the top-tab row to its scroll thumb with no extra width allowance; it runs once, so
        // the row has only one listener.
        recycleViewScrollAction(headRv, scroll_line, 0);
    }


    @Override
    public void onFirstUserVisible(boolean isVisible) {
        // The first time the page is seen, doRefresh(true) calls autoRefresh, which plays the
        // refresh animation and fires the refresh listener set in initView.
        if (isVisible) {
            doRefresh(true);
        }
    }

    @Override
    public void onUserVisible() {
        // Resumes the banner auto-scroll that onUserInvisible paused.
        if (CheckUtil.isNotEmpty(banner)) {
            banner.start();
        }
        // Picks up a refresh that refresh(boolean) asked for while the page was hidden, and clears
        // the flag so it runs only once.
        if(isNeedRefresh){
            doRefresh(isNeedRefresh);
            isNeedRefresh = false;
        }
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        // Also runs the normal hide steps the first time the page goes out of view.
        onUserInvisible();
    }

    @Override
    public void onUserInvisible() {
        // Stops any refresh spinner still running, so it does not stay on screen when the page
        // comes back.
        refreshComplete();
        if (CheckUtil.isNotEmpty(banner)) {
            banner.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pending-refresh flag: refresh(boolean) sets it, and onUserVisible uses it and clears it.
     */
    boolean isNeedRefresh;

    @Override
    protected void refresh(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
        
    }

    /**
     * true plays the refresh animation, which goes through the refresh listener and comes back
     * here with false; false does the real reload.
     */
    private void doRefresh(boolean isAutoRefresh) {
        if (isAutoRefresh) {
            swipeToLoadLayout.autoRefresh();
        } else {
            // Footers are removed before the request, so the sections added by the show callbacks
            // start from an empty list; the search bar is added again once the request is made.
            baseAdapter.removeAllFooterView();
            mCourseList.removeAllViews();//清空页面
            mHomePresenter.getOnlineData();//请求数据
            baseAdapter.addFooterView(mSearchView);

        }
    }

    @Override
    public  void refreshComplete(){
        if(CheckUtil.isNotEmpty(swipeToLoadLayout)){
            swipeToLoadLayout.finishRefresh();
        }
    }

    @Override
    protected void showTable(SysConfigService sysConfigService) {
        // Loads the locally stored menu entries with page type "appHead", sorted by ascending
        // sequence; these become the top tabs.
        List<MenuBarBean>menuBeanList = mDaoSession.getMenuBarBeanDao().queryBuilder().where(  MenuBarBeanDao.Properties.PageType.eq("appHead")).orderAsc(MenuBarBeanDao.Properties.Sequence).list();//从数据库获取头部tab数据
        // When nothing is stored, an empty list is passed on, so checkTabShow hides the tab row
        // and does not fail.
        if(CheckUtil.isEmpty(menuBeanList)){
            menuBeanList = new ArrayList<MenuBarBean>();
        }
        List<HomeTopTabBean> tabs = mHomePresenter.convertTabList(menuBeanList, sysConfigService, ThemeModeEnum.MODE_ONE);
       checkTabShow(tabs);
    }

    @Override
    protected void showTypeCourseView(String title, MainPageBean main, SysConfigService sysConfigService, String type) {
        // Only "vipCourse" and "recommod" have views; for any other type, or an empty course list,
        // nothing is added.
        List<CourseBean> courses = mHomePresenter.getCourseListByType(main, sysConfigService, type,title);
        if(CheckUtil.isNotEmpty(courses)){
            if(type.equals("vipCourse")){
                addVipCourseView( title, type, courses) ;
            }else if(type.equals("recommod")){
                addCourseView(title, type, courses);
            }
        }

    }

    /*横向分页的课程列表*/
    private void addCourseView(String title,String type,List<CourseBean> courses) {
        // A fresh footer is inflated on every call, so each recommended-course block owns its own
        // views, snap helper and adapter.
        View courseFootView = View.inflate(getActivity(), R.layout.view_home_mode4_pkg_footer, null);
        RecyclerView recyclerView =  courseFootView.findViewById(R.id.rv_foot);
        TextView tv_course_title_name = courseFootView.findViewById(R.id.item_home_title_name);
        LinearLayout item_course_title_pager = courseFootView.findViewById(R.id.item_home_title_pager);
        View item_course_title_bg = courseFootView.findViewById(R.id.item_home_title_bg);
        TextView item_course_more = courseFootView.findViewById(R.id.item_home_title_more);

        tv_course_title_name.setText(title);
        CommonUtil.setGradientDrawable(item_course_title_bg, R.color.home4_item_title_bg2);

        // Page count is the item count divided by three, rounded up: 7 courses give 7 % 3 = 1, so
        // 7 / 3 + 1 = 3 pages; 6 courses give exactly 2.
        int spanCount = ITEM_COUNT;
        int pageCount =0;
        if(courses.size()%spanCount == 0){
            pageCount =  courses.size()/spanCount;
        }else{
            pageCount =  (courses.size()/spanCount)+1;
        }
        resetIndicator(0, pageCount, item_course_title_pager);
        // Copied into a local that stays fixed, so the snap helper below can capture it.
        int pageSize = pageCount;
        // Horizontal grid with up to three rows; with fewer than three courses the row count is
        // the course count, so no empty rows are drawn.
        LinearLayoutManager manager = new GridLayoutManager(mMainActivity, courses.size() >= spanCount ?
                spanCount : courses.size(), GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        LinearSnapHelper helper = new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // The position the list will settle on after a fling, divided by three, gives the
                // dot to highlight: position 4 gives 4 / 3 = 1, the second dot; NO_POSITION (-1)
                // divides to 0, the first dot.
                int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                //滑动时执行，当position改变时重新设置指示器位置
                int current = targetSnapPosition/ITEM_COUNT;
                resetIndicator(current, pageSize, item_course_title_pager);
                return targetSnapPosition;
            }
        };
        baseAdapter.addFooterView(courseFootView);
        // Attached after the footer is added; the helper makes the horizontal list snap and calls
        // findTargetSnapPosition on every fling.
        helper.attachToRecyclerView(recyclerView);
        HomeCourseMode4Adapter   footCourseAdapter = new HomeCourseMode4Adapter(getActivity(), courses);
        recyclerView.setAdapter(footCourseAdapter);

        // Item taps and the "more" link both pass the section type on, so detail and list screens
        // know which course group they came from.
        footCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseBean item = (CourseBean) adapter.getItem(position);
            jumpToCourseDetail(item,type );
        });
        setMoreArrowRight(item_course_more);
        item_course_more.setOnClickListener(v -> jumpToCourseMore(type));

    }

    /*vip课程*/
    private void addVipCourseView(String title,String type,List<CourseBean> courses) {
        // A new view on each call, laid out as a two-column grid with the same title bar as the
        // other sections.
        View llTech = View.inflate(getActivity(), R.layout.fragment_mode4_technology_course, null);
        RecyclerView recyclerView =  llTech.findViewById(R.id.rv_list);
        TextView tv_course_title_name = llTech.findViewById(R.id.item_home_title_name);
        View item_course_title_bg = llTech.findViewById(R.id.item_home_title_bg);
        TextView item_course_more = llTech.findViewById(R.id.item_home_title_more);

        recyclerView.setVisibility(  View.VISIBLE);
        baseAdapter.addFooterView(llTech);

        tv_course_title_name.setText(title);
        CommonUtil.setGradientDrawable(item_course_title_bg, R.color.home4_item_title_bg2);
        HomeCourseVipMode4Adapter techAdapter = new HomeCourseVipMode4Adapter(getActivity(), true, courses );
        GridLayoutManager layoutManager = new GridLayoutManager(mMainActivity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(techAdapter);
        techAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseBean item = (CourseBean) adapter.getItem(position);
            jumpToCourseDetail(item,type );
        });
        // The arrow uses the section title colour here, not the default blue.
        setMoreArrowRight(item_course_more, R.color.home_mode5_title);
        item_course_more.setOnClickListener(v -> jumpToCourseMore(type));
    }

    /**
     * An empty or null tab list hides the whole tab row; otherwise initPageRecyclerView fills it
     * in and adds it to the page.
     */
    public void checkTabShow(List<HomeTopTabBean > tabConfigBeans){
        if(CheckUtil.isNotEmpty(tabConfigBeans)){
            table_page.setVisibility(View.VISIBLE);
            initPageRecyclerView(tabConfigBeans);//加载表
        }else{
            table_page.setVisibility(View.GONE);
        }
    }

    /**
     * Package section: its footer view is reused across refreshes, but the layout manager and
     * indicator are rebuilt each time from the new item count.
     */
    @Override
    protected void showCoursePackageSection(String title ,ArrayList<CoursePackageBean> items) {
        if (CheckUtil.isNotEmpty(items)) {
            footerCoursePkgView.setVisibility(View.VISIBLE);
            item_pkg_title.setText(title);
            CommonUtil.setGradientDrawable(item_pkg_title_bg, R.color.home4_item_title_bg2);

            int spanCount = ITEM_COUNT;
            int pageCount =0;
            if(items.size()%spanCount == 0){
                pageCount =  items.size()/spanCount;
            }else{
                pageCount =  (items.size()/spanCount)+1;
            }
            resetIndicator(0, pageCount, item_pkg_title_pager);
            // Kept in a field because the snap helper that is actually attached belongs to an
            // earlier call and reads the count from here.
            pkgPageSize = pageCount;
            LinearLayoutManager manager = new GridLayoutManager(mMainActivity, items.size() >= spanCount ?
                    spanCount : items.size(), GridLayoutManager.HORIZONTAL, false);
            rv_pkg_foot.setLayoutManager(manager);
            // A helper is built on every call, but it is only attached the first time, while the
            // adapter is still null; a second SnapHelper on the same RecyclerView fails because
            // its fling listener is already set.
            LinearSnapHelper helper = new LinearSnapHelper() {
                @Override
                public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                    int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                    //滑动时执行，当position改变时重新设置指示器位置
                    int current = targetSnapPosition/ITEM_COUNT;
                    resetIndicator(current, pkgPageSize, item_pkg_title_pager);
                    return targetSnapPosition;
                }
            };
            baseAdapter.addFooterView(footerCoursePkgView);
            if (footPkgAdapter == null) {
                helper.attachToRecyclerView(rv_pkg_foot);
                footPkgAdapter = new HomeCoursePkgMode4Adapter(getActivity(), items);
                rv_pkg_foot.setAdapter(footPkgAdapter);
            } else {
                // On later refreshes the existing adapter just gets the new list.
                footPkgAdapter.setNewData(items);
            }
            setMoreArrowRight(item_pkg_more);
            // "More" opens the package area with an empty argument.
            item_pkg_more.setOnClickListener(v -> mHomePresenter.jumpCoursePackagePart(""));
            footPkgAdapter.setOnItemClickListener((adapter, view, position) -> {
                CoursePackageBean item = (CoursePackageBean) adapter.getItem(position);
                // The listener is set again on each call; it reads from the adapter, so it follows
                // the data given to setNewData.
                jumpToPkgDetail(item);
            });
        } else {
            footerCoursePkgView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the right-arrow icon, tints it with the given colour resource and shows it at the end
     * of the "more" text.
     */
    private void setMoreArrowRight(TextView item_news_more, int color) {
        Drawable rightIcon = CommonUtil.getDrawable(R.mipmap.arrow_right);
        rightIcon = DrawableUtils.tintDrawable(rightIcon, ColorStateList.valueOf(
                CommonUtil.getColor(color)));
        item_news_more.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
    }

    private void setMoreArrowRight(TextView item_news_more) {
        // Default arrow tint is blue.
        setMoreArrowRight(item_news_more, R.color.blue);
    }

    /**
     * Index 0 is the normal dot and index 1 is the selected one.
     */
    int[] indicators = new int[]{R.drawable.yd_indicator_normal, R.drawable.yd_indicator_selected};
    private void resetIndicator(int current, int itemsSize, ViewGroup mSnapIndicator) {
        // Rebuilt from scratch each time, so after a fling the dot count and the highlight always
        // match the arguments.
        mSnapIndicator.removeAllViews();/*清空指示器*/
        // With a single page, or none, there are no dots; INVISIBLE keeps the row's space, so the
        // title bar does not jump.
        if (itemsSize <= 1) {
            mSnapIndicator.setVisibility(View.INVISIBLE);
            return;
        }
        mSnapIndicator.setVisibility(View.VISIBLE);
        // One dot per page; only the dot whose index equals current is selected and tinted blue,
        // the rest are grey. A current past the last page highlights none.
        for (int i = 0; i < itemsSize; i++) {
            ImageView img = new ImageView(mMainActivity);
            if (current == i) {
                img.setBackgroundResource(indicators[1]);
                CommonUtil.setGradientDrawable(img, R.color.blue);
            } else {
                img.setBackgroundResource(indicators[0]);
                CommonUtil.setGradientDrawable(img, R.color.gray);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins are raw pixels, 6 on each side, and do not scale with density.
            params.setMargins(6, 0, 6, 0);
            img.setLayoutParams(params);
            mSnapIndicator.addView(img);
        }
    }

    @Override
    protected void showTechnologyFrontierSection( String title , CourseModuleListBean courseModuleListItem) {
        // A null tab list becomes an empty one, so the checks below can test its size.
        List<CourseModuleListBean.ItemsBean> items = courseModuleListItem.getItems();
        if (items==null){
            items = new ArrayList<>();
        }
        ArrayList<CourseBean> courses = courseModuleListItem.getCourses();
        // Tabs are used when the display classification is neither 0 nor 1, or is 1 with at least
        // one item. For example, 1 with no items, or 0, gives the plain grid, while 2 with no
        // items still gives the tab layout but with no pages.
        if (courseModuleListItem.getDisplayClassification()!=0&&(courseModuleListItem.getDisplayClassification()!=1||items.size()>0)){
            //多个tab
            View llTech = View.inflate(getActivity(), R.layout.fragment_mode4_technology, null);
            baseAdapter.addFooterView(llTech);
            Home4SlidingTabLayout tab = llTech.findViewById(R.id.slidingtablayout);
            tab.setTextSelectColor(CommonUtil.getColor(R.color.home4_title_color));
            tab.setCustommSelectTextView(true);
            tab.setmSelectTextsize(17f);
            LinearLayout layout = llTech.findViewById(R.id.ll_content);
            ContentViewPager viewPager;
            int pagerId;
            // The pager is made in code and gets its hash code as an id, since a view created in
            // code has no id of its own.
            viewPager = new ContentViewPager(getContext());
            pagerId=viewPager.hashCode();
            viewPager.setId(pagerId );
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            viewPager.setLayoutParams(layoutParams);
            // Keeps only the layout's first child, then adds the new pager after it.
            if(layout.getChildCount()>1){
                layout.removeViewAt(1);
            }
            layout.addView(viewPager );

            TextView tv_course_title_name = llTech.findViewById(R.id.item_home_title_name);
            View item_course_title_bg = llTech.findViewById(R.id.item_home_title_bg);
            TextView item_course_more = llTech.findViewById(R.id.item_home_title_more);

            tv_course_title_name.setText(title);
            CommonUtil.setGradientDrawable(item_course_title_bg, R.color.home4_item_title_bg2);
            // When there are tabs, an extra "全部" entry with id -1 goes first, and this changes the
            // items list itself.
            if(items.size()>=1){
                CourseModuleListBean.ItemsBean itemsBean = new CourseModuleListBean.ItemsBean();
                itemsBean.setItemName("全部");
                itemsBean.setId(-1);
                items.add(0,itemsBean);
            }

            setMoreArrowRight(item_course_more, R.color.home_mode5_title);
            // "More" opens the listing for the module's first item id, through genCourseTypeBean.
            item_course_more.setOnClickListener(v -> jumpToSubjectMore(genCourseTypeBean(courseModuleListItem.getItemOneId())));

            // Builds one tab page per item, the added "全部" entry included.
            initTabs(items, courseModuleListItem.getModuleId(), tab, viewPager );
        }else {
            //没有tab
            View llTech = View.inflate(getActivity(), R.layout.fragment_mode4_technology_course, null);
            baseAdapter.addFooterView(llTech);
            RecyclerView recyclerView = llTech.findViewById(R.id.rv_list);
            TextView tv_course_title_name = llTech.findViewById(R.id.item_home_title_name);
            View item_course_title_bg = llTech.findViewById(R.id.item_home_title_bg);
            TextView item_course_more = llTech.findViewById(R.id.item_home_title_more);

            tv_course_title_name.setText(title);
            setMoreArrowRight(item_course_more, R.color.home_mode5_title);
            CommonUtil.setGradientDrawable(item_course_title_bg, R.color.home4_item_title_bg2);
            // "More" here opens a course listing section made from the title alone.
            item_course_more.setOnClickListener(v -> jumpToCourseMore(new CourseBeanSection(true,title)));

            recyclerView.setVisibility(  View.VISIBLE);
            initTabs(recyclerView,courses);
        }


    }

    /**
     * Each item becomes a HomeMode4TechFragment whose arguments carry the module id and the item
     * itself; nothing is built for an empty list.
     */
    private void initTabs(List<CourseModuleListBean.ItemsBean> items, int moduleId, Home4SlidingTabLayout detailTabLayout,ContentViewPager viewPager) {
        ArrayList<String> titles ;
        ArrayList<Fragment> tabList ;
        if(CheckUtil.isNotEmpty(items)){
            tabList = new ArrayList<>();
            titles = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                titles.add(items.get(i).getItemName());
                HomeMode4TechFragment  tab  = new HomeMode4TechFragment();
                Bundle bundle =new Bundle();
                bundle.putInt("moduleId",moduleId);
                bundle.putSerializable("CourseItemListBean",items.get(i));
                tab.setArguments(bundle);
                tabList.add(tab);

            }
            CharSequence[]  mTitleSequences = new CharSequence[]{};
            // The zero-length array only gives toArray its element type; toArray then makes an
            // array of the right size.
            String[] mTitles = titles.toArray(new String[mTitleSequences.length]);
            // Pages belong to the child fragment manager, so they stay tied to this fragment's
            // lifecycle.
            BasePagerAdapter adapter2 = new BasePagerAdapter(getChildFragmentManager(), tabList);
            viewPager.setAdapter( adapter2);
            detailTabLayout.setViewPager(viewPager, mTitles);
            // The first tab, "全部" when it was added, is selected at the start.
            detailTabLayout.setCurrentTab(0);
        }

    }
    /**
     * Plain two-column course grid for the case without tabs; a tap opens course detail using the
     * course's class-type id as a long.
     */
    private void initTabs(RecyclerView recyclerView,  ArrayList<CourseBean> items ) {
        HomeMode4TechAdapter techAdapter = new HomeMode4TechAdapter(getContext(), items);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(techAdapter);
        techAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseBean item = (CourseBean) adapter.getItem(position);
            ModeController.startCourseDetailActivity(getActivity(),item.getClassTypeId().longValue());
        });
    }


    @Override
    protected void showNewsSection(String title ,ArrayList<NewsListBean> items) {
        if (CheckUtil.isNotEmpty(items)) {
            footerNewsView.setVisibility(View.VISIBLE);
            item_news_title.setText(title);
            CommonUtil.setGradientDrawable(item_news_title_bg, R.color.home4_item_title_bg2);

            // "More" opens the full news list.
            item_news_more.setOnClickListener(v ->
                    startActivity(new Intent(context, NewsActivity.class)));
            baseAdapter.addFooterView(footerNewsView);
            if (footNewsAdapter == null) {
                footNewsAdapter = new HomeMode4NewsAdapter(getActivity(), items);
                rv_news.setAdapter(footNewsAdapter);
            } else {
                footNewsAdapter.setNewData(items);
            }
            // Child-view clicks, not whole-item clicks, open the news detail.
            footNewsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                NewsListBean item = (NewsListBean) adapter.getItem(position);
                jumpToNewsDetail(item);
            });
        } else {
            footerNewsView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void showQaSection(String title ,ArrayList<QuestionsBean> items) {
        if (CheckUtil.isNotEmpty(items)) {
            footerQaView.setVisibility(View.VISIBLE);
            item_qa_title.setText(title);
            // Q&A and question-bank titles use the first title background colour; the other
            // sections use the second.
            CommonUtil.setGradientDrawable(item_qa_title_bg, R.color.home4_item_title_bg1);
            item_qa_more.setOnClickListener(v -> startActivity(new Intent(context, QaListActivity.class)));
            baseAdapter.addFooterView(footerQaView);
            if (footQaAdapter == null) {
                footQaAdapter = new HomeMode4QaAdapter(getActivity(), items);
                rv_qa.setAdapter(footQaAdapter);
            } else {
                footQaAdapter.setNewData(items);
            }
            if (CheckUtil.isNotEmpty(footQaAdapter)) {
                footQaAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // The listener reads from this call's items list; a later refresh replaces the
                    // listener and its list.
                    QuestionsBean questionsBean = items.get(position);
                    // Course flag 1 opens the detail with mode 2, and any other flag uses mode 3.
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
    protected void showTiKuSection( String title,ArrayList<TikuListBean> items) {
        if (CheckUtil.isNotEmpty(items)) {
            footerLibView.setVisibility(View.VISIBLE);
            tv_lib_title.setVisibility(View.VISIBLE);
            tv_lib_title.setText(title);
            CommonUtil.setGradientDrawable(item_lib_title_bg, R.color.home4_item_title_bg1);
            item_lib_more.setOnClickListener(v -> jumpToTikuListMore());
            // Four-column vertical grid under the three-slot header.
            GridLayoutManager grid4 = new GridLayoutManager(getActivity(), 4,
                    GridLayoutManager.VERTICAL, false);
            rv_lib.setLayoutManager(grid4);//4列
            baseAdapter.addFooterView(footerLibView);

            // A new adapter is made each time, starting with no data; the list is filled only
            // after the header has taken its items.
            HomeMode4LibAdapter homeLibAdapter = new HomeMode4LibAdapter(getActivity(), null);
            rv_lib.setAdapter(homeLibAdapter);
            // 前3个题库显示在头部，其余的放入列表
            View libHeadView = getLibHeadView(items);
            if (items.size() > 0) {
                homeLibAdapter.setNewData(items);
            }
            homeLibAdapter.addHeaderView(libHeadView);
            homeLibAdapter.setOnItemChildClickListener((adapter, view, position) -> jumpToTikuList(items.get(position)));
        } else {
            footerLibView.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the three fixed header slots, finding each view id by the name "item_lib_N",
     * "item_lib_nameN" or "img_iconN" with N from 1 to 3, and takes each bank off the front of the
     * caller's list.
     */
    private View getLibHeadView(ArrayList<TikuListBean> tikuSections) {
        View headView = View.inflate(getActivity(), R.layout.item_home_mode4_footer_lib_head, null);
        for (int i = 0; i < 3; i++) {
            RelativeLayout layout = headView.findViewById(ResourcesUtils.getId(mMainActivity,
                    "item_lib_" + (i + 1)));
            if (tikuSections.size() > 0) {
                TikuListBean tikuSection = tikuSections.remove(0);
                layout.setOnClickListener(v ->{
                    jumpToTikuList(tikuSection);
                } );
                TextView itemLibName = layout.findViewById(ResourcesUtils.getId(mMainActivity,
                        "item_lib_name"+ (i + 1) ));
                // Shows the first subject's name, and the bank's own name when that subject name
                // is empty; it needs a subject list with at least one element.
                if(CheckUtil.isEmpty(((Subject) tikuSection.getSubject().get(0)).getSubjectName())){
                    itemLibName.setText( tikuSection.getTikuName());
                }else{
                    itemLibName.setText( ((Subject) tikuSection.getSubject().get(0)).getSubjectName());
                }

                RoundedImageView itemLibImg = layout.findViewById(ResourcesUtils.getId(mMainActivity,
                        "img_icon"+ (i + 1) ));
                // Loads the icon into the rounded view, showing the default image while loading
                // and on error.
                GlideApp.with(context).load(tikuSection.getIconUrl()).error(R.mipmap.img_default).placeholder(R.mipmap.img_default).into(itemLibImg);
            } else {
                // An unused slot is hidden but keeps its place, so the filled slots stay where
                // they are.
                layout.setVisibility(View.INVISIBLE);
            }
        }
        return headView;
    }


    @Override
    protected void showOpenCourseSection( String title,ArrayList<OpenCourseBean> items) {
        if (CheckUtil.isNotEmpty(items)) {
            // Always true after the non-empty check above; an empty list hides the section in
            // either branch.
            if(items.size()>0){
                openCourseView.setVisibility(View.VISIBLE);
                tv_open_title.setVisibility(View.VISIBLE);
                tv_open_title.setText(title);
                tv_open_more.setOnClickListener(v -> {
                    Intent intent = new Intent(context, OpenCourseListActivity.class);
                    // The section title goes to the open-course list screen as its header.
                    intent.putExtra("homeTabTitle", title);
                    startActivity(intent);
                });
                baseAdapter.addFooterView(openCourseView);
                if (footOpenAdapter == null) {
                    footOpenAdapter = new HomeMode4OpenCourseAdapter(getActivity(), items);
                    rv_open.setAdapter(footOpenAdapter);
                } else {
                    footOpenAdapter.setNewData(items);
                }
            }else{
                openCourseView.setVisibility(View.GONE);
            }
        } else {
            openCourseView.setVisibility(View.GONE);
        }

        // Set after the branches, so an adapter from an earlier refresh gets a listener bound to
        // this call's items.
        if (CheckUtil.isNotEmpty(footOpenAdapter)) {
            footOpenAdapter.setOnItemChildClickListener((adapter, view, position) -> jumpToOpenCourse(items.get(position)));
        }
    }


    @Override
    protected void showSubjectSection( String title,ArrayList<CourseItemListBean> items) {
        if (CheckUtil.isNotEmpty(items)) {
            subjectView.setVisibility(View.VISIBLE);
            tv_subject_title.setVisibility(View.VISIBLE);
            tv_subject_title.setText(title);
            baseAdapter.addFooterView(subjectView);
            // 11 dp in pixels; it is the divider width here and, doubled, the width allowance for
            // the subject scroll thumb.
            int height = DensityUtil.dip2px(context, 11);
            if (sujectAdapter == null) {
                sujectAdapter = new HomeMode4SubjectAdapter(getActivity(), items);
                subjectRv.setAdapter(sujectAdapter);
                // The divider is added only when the adapter is created, so refreshes do not stack
                // more dividers.
                subjectRv.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                        .color(CommonUtil.getColor(R.color.home4_subject_bg))
                        .size(height)
                        .build());
            } else {
                sujectAdapter.setNewData(items);
            }
            sujectAdapter.setOnItemChildClickListener((adapter, view, position) -> jumpToSubject(items.get(position)));

            // Only lists of more than four subjects show a scroll thumb; its listener is added
            // once, with a 22 dp allowance (2 × 11 dp).
            if(items.size()>4){
                sub_fl_scroll.setVisibility(View.VISIBLE);
                if (!subjectScrollActionAdded) {
                    subjectScrollActionAdded = true;
                    recycleViewScrollAction(subjectRv, sub_scroll_line, height * 2);
                }
            }else{
                sub_fl_scroll.setVisibility(View.GONE);
            }
        } else {
            subjectView.setVisibility(View.GONE);
        }
    }

    /**
     * Moves scrollLine across its parent in proportion to how far the list has scrolled sideways;
     * each call adds a new listener with its own running total.
     */
    private void recycleViewScrollAction(RecyclerView recyclerView, View scrollLine, int mShowWidth) {
        //RecyclerView总滚动范围
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 获取滚动状态
             * RecyclerView.SCROLL_STATE_IDLE :未滚动状态
             * RecyclerView.SCROLL_STATE_DRAGGING: 滚动状态
             * RecyclerView.SCROLL_STATE_SETTLING: fling 动作执行
             */
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Running horizontal offset, built from the sum of every dx this listener has seen.
            private int endX1 = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scrollable distance is estimated as the content range, plus a small
                // density-based margin, minus the screen width less mShowWidth. For example, range
                // 2000 px, density 3 (margin 35) and a 1080 px screen with no allowance give s =
                // 955.
                int recyclerViewRange = recyclerView.computeHorizontalScrollRange(); //*总长度*
                float accuracy = ScreenUtils.getScreenDensity() * 10 + 5;
                float s = recyclerViewRange + accuracy - (com.dravadex.yunduoketang.util.ScreenUtils.getScreenWidth(mMainActivity) - mShowWidth);
                endX1 = endX1 + dx;
                // Fraction of the way scrolled: after 477 px with s = 955, v is about 0.5.
                float v = endX1 / s;
                ViewGroup parent = (ViewGroup) scrollLine.getParent();
                // The thumb can move over the parent's width minus its own: a 100 px track and a
                // 40 px thumb give 60, so v = 0.5 moves it 30 px.
                int width = parent.getWidth() - scrollLine.getWidth();
                scrollLine.setTranslationX(width * v);
            }
        });

    }

    /*轮播*/
    @Override
    public void setTopDatas(ArrayList<CycleBean> datas) {
        // With no banner data the banner is hidden and its header is never added to the page.
        if (CheckUtil.isEmpty(datas)) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        baseAdapter.addFooterView(mBannerView);
        // Clicks look up a JSON deep copy of the list, not the list handed to the banner.
        saveUrls = deepCopyList(datas);
        banner.setIndicatorRes(R.drawable.shape_home5_banner_guide_bg_defaut, R.drawable.shape_home5_banner_guide_bg_focus);
        // 10 dp gap between pages; the adapter factory builds each page's view.
        banner.getViewPager().setPageMargin(CommonUtil.dip2px(mMainActivity, 10));
        banner.setPages(datas, () -> new BannerViewPagerAdapter(5f));
        banner.setBannerPageClickListener((view, i) -> {
            CycleBean cycleBean = saveUrls.get(i);
            mHomePresenter.selectBannerJump(cycleBean);
        });
        // Starts auto-scroll; onUserInvisible and onUserVisible pause it and start it again.
        banner.start();
    }


    @SuppressWarnings("unchecked")
    public static List deepCopyList(List src) {
        List dest = null;
        try {
            String json = JsonUtil.list2Json(src);
            dest = JsonUtil.json2List(json, new TypeToken<List<CycleBean>>() {
            } );
        } catch (Exception e) {

        }
        return dest;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void prepare() {

    }

    /**
     * Lays out the top-tab row: margins of 15 dp above and 7.5 dp below, a single-line adapter,
     * and clicks handled by the presenter.
     */
    private void initPageRecyclerView(List<HomeTopTabBean> mTableList) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // On a density-2 screen this is 30 px, giving a 30 px top margin and a 15 px bottom
        // margin.
        int height = DensityUtil.dip2px(getContext(), 15);
        layoutParams.bottomMargin = height / 2;
        layoutParams.topMargin = height;

        // Five tabs or fewer fit: the row is centred and the scroll thumb is hidden; more than
        // five align to the start and show the thumb.
        if(mTableList.size() <= mode4MoreSpanCount){
            table_page.setGravity(Gravity.CENTER);
            fl_scroll.setVisibility(View.GONE);
        }else{
            table_page.setGravity(Gravity.NO_GRAVITY);
            fl_scroll.setVisibility(View.VISIBLE);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), oneSpanCount, GridLayoutManager.HORIZONTAL, false);
        headRv.setLayoutParams(layoutParams);
        headRv.setLayoutManager(layoutManager);

        // The tab row is added to the page before its adapter is set; the adapter is made once and
        // then gets setNewData.
        baseAdapter.addFooterView(table_page);
        if (footTableAdapter == null) {
            footTableAdapter = new HomeMode4TableAdapter(getActivity(), mTableList);
            footTableAdapter.setSingleLine(true);
            headRv.setAdapter(footTableAdapter);
        } else {
            footTableAdapter.setNewData(mTableList);
        }

        // The listener reads from this call's tab list, which is the list the adapter holds at
        // that moment.
        footTableAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeTopTabBean bean = mTableList.get(position);
            mHomePresenter.checkTabItemClick(bean);
        });
    }
}
