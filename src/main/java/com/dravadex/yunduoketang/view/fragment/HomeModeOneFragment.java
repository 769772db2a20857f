/*
 * Builds the mode-one home page as one vertical RecyclerView whose HomeBaseAdapter is created with
 * no data, so every visible part of the page is a footer view: banner, menu grid, course sections,
 * packages, frontier modules, teachers, news, Q&A, question library, open courses and subject
 * tags. mHomePresenter supplies the data and calls back the show* and setTopDatas overrides, and
 * each call with non-empty data appends its footer, so the page order is the order of those calls.
 * Most section views and adapters are created once and refilled with setNewData afterwards. A
 * refresh clears all footers and asks the presenter for online data again, and every click handler
 * first checks canClick().
 */
package com.dravadex.yunduoketang.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.data.PermissionManager;
import com.dravadex.yunduoketang.database.bean.Company;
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
import com.dravadex.yunduoketang.net.response.bean.HomeTeacherBeanSection;
import com.dravadex.yunduoketang.net.response.bean.MainPageBean;
import com.dravadex.yunduoketang.net.response.bean.NewsListBean;
import com.dravadex.yunduoketang.net.response.bean.OpenCourseBean;
import com.dravadex.yunduoketang.net.response.bean.QuestionsBean;
import com.dravadex.yunduoketang.net.response.bean.TeacherBean;
import com.dravadex.yunduoketang.net.response.bean.TikuListBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.NewsActivity;
import com.dravadex.yunduoketang.view.activity.OpenCourseListActivity;
import com.dravadex.yunduoketang.view.activity.QaListActivity;
import com.dravadex.yunduoketang.view.activity.ScanClassActivity;
import com.dravadex.yunduoketang.view.activity.TeacherListActivity;
import com.dravadex.yunduoketang.view.adapter.BannerViewPagerAdapter;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeBaseAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeCourseMode1Adapter;
import com.dravadex.yunduoketang.view.adapter.HomeCoursePkgMode1Adapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode1NewsAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode1OpenCourseAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode1QaAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode1QuestionLibAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode1TableAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode1TechAdapter;
import com.dravadex.yunduoketang.view.bean.CourseTypeBean;
import com.dravadex.yunduoketang.view.bean.HomeTopTabBean;
import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.ContentViewPager;
import com.dravadex.yunduoketang.view.widget.DensityUtil;
import com.dravadex.yunduoketang.view.widget.pageRecyclerView.PageIndicatorView;
import com.dravadex.yunduoketang.view.widget.pageRecyclerView.PageRecyclerView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on HomeBaseFragment for mDaoSession, mHomePresenter, context, canClick(), the jumpTo*
 * helpers and the moreSpanCount and oneSpanCount values, none of which are declared here.
 */
public class HomeModeOneFragment extends HomeBaseFragment {

    @BindView(R.id.title)
    TextView mTitle;

    /**
     * The single list that hosts every home section; its adapter only ever receives content
     * through addFooterView.
     */
    @BindView(R.id.swipe_target)
    RecyclerView mCourseList;

    /**
     * Pull-to-refresh container; its refresh listener is the one path that actually reloads data,
     * through doRefresh(false).
     */
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    /**
     * Host activity cast once in initView; used as the context for the camera permission request
     * and the scan screen intent.
     */
    public MainActivity mMainActivity;

    /**
     * Built with null data in initView; sections are appended as footers and all of them are
     * removed at the start of each reload.
     */
    private HomeBaseAdapter baseAdapter;
    /**
     * Set by refresh() while the fragment may be hidden; onUserVisible consumes it and resets it
     * to false so one request causes one reload.
     */
    boolean isNeedRefresh;
    /**
     * Header layout inflated once that contains the banner; it is added as a footer only when
     * setTopDatas receives non-empty data.
     */
    private View mBannerView;
    private MZBannerView banner;
    /**
     * Menu grid container inflated once; checkTabShow shows or hides it and initPageRecyclerView
     * fills its rv_table list.
     */
    private LinearLayout table_page;

    private TagFlowLayout flow_layout;

    /**
     * Each footer*View below is inflated once in initView without a parent and re-added to
     * baseAdapter after every reload; the fields that follow each one are children looked up
     * inside it.
     */
    private View footerTeacherView;//讲师
    private TextView item_teacher_title;
    private TextView item_teacher_more;
    /**
     * This page view, not footerTeacherView, is what showTeachersSection adds to the list;
     * item_teacher_title and item_teacher_more live inside it.
     */
    private View footerTeacherPage;//讲师Page Item
    private RecyclerView rv_teacher;

    private View footerCoursePkgView;//打包课程
    private RecyclerView rv_pkg_foot;

    private View footerNewsView;//新闻
    private RecyclerView rv_news;
    private TextView item_news_title;
    private TextView item_news_more;


    private View footerQaView;//问答
    private RecyclerView rv_qa;
    private TextView item_qa_title;
    private TextView item_qa_more;

    private View footerLibView;//题库
    private RecyclerView rv_lib;
    private TextView tv_lib_title;
    private TextView item_lib_more;

    private View openCourseView;//公开课
    private RecyclerView rv_open;
    private TextView tv_open_title;
    private TextView tv_open_more;

    private View subjectView;//热门专题
    private TextView tv_subject_title;
    private TextView tv_subject_more;

    /**
     * Read from the fragment arguments; true gives a vertical multi-column menu grid, false a
     * single-line horizontal one.
     */
    private boolean isWrap;

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Copy of the latest banner list; banner clicks look up the clicked position here rather than
     * in the list handed to the banner.
     */
    private List<CycleBean> saveUrls = new ArrayList<>();

    /**
     * Section adapters are created on the first non-empty data and then refilled with setNewData,
     * so their RecyclerViews get setAdapter only once.
     */
    HomeMode1NewsAdapter footNewsAdapter;
    HomeMode1QaAdapter footQaAdapter;
    HomeMode1QuestionLibAdapter footQuestionAdapter;
    HomeMode1OpenCourseAdapter footOpenAdapter;
    HomeMode1TableAdapter footTableAdapter;
    HomeCoursePkgMode1Adapter footPkgAdapter;

    /**
     * initView reads getArguments(), so a Bundle must be attached with setArguments before the
     * view is created; a missing "isWrap" key reads as false.
     */
    public static HomeModeOneFragment newInstance() {
        return new HomeModeOneFragment();
    }

    @OnClick(R.id.scan_class)
    void scanClass() {
        // Requests the camera permission group through PermissionManager; the callback it is given
        // opens ScanClassActivity.
        PermissionManager
                .newInstance(mMainActivity)
                .callBack(() -> {
                    startActivity(new Intent(mMainActivity, ScanClassActivity.class));
                })
                .permission(Manifest.permission_group.CAMERA);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be in place before super.initView, because the bound fields mTitle,
        // mCourseList and swipeToLoadLayout are used right after it.
        setContentView(R.layout.fragment_mode1_homepage);
        super.initView(savedInstanceState);
        // get(0) requires at least one stored Company row; the page title shows that row's short
        // name.
        List<Company> companies = mDaoSession.getCompanyDao().loadAll();
        Company company = companies.get(0);
        mTitle.setText(company.getCompanyNameShort());
        Bundle bundle = getArguments();
        // Bundle.getBoolean returns false for an absent key, which selects the horizontal
        // single-line menu grid.
        isWrap = bundle.getBoolean("isWrap");
        mMainActivity = (MainActivity) getActivity();
        mCourseList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCourseList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Header and section views are inflated with a null parent so they can be attached later
        // as list footers; their references are kept so later reloads reuse the same views.
        mBannerView = View.inflate(getActivity(), R.layout.view_home_mode1_header, null);
        banner = (MZBannerView) mBannerView.findViewById(R.id.banner);
        table_page = (LinearLayout) View.inflate(getActivity(), R.layout.view_home_rv_header_page, null);
        // Null data means the adapter holds no regular rows; only footers are ever shown.
        baseAdapter = new HomeBaseAdapter(getActivity(), null);
        mCourseList.setAdapter(baseAdapter);

        footerTeacherView = View.inflate(getActivity(), R.layout.view_home_mode2_footer, null);
        rv_teacher = (RecyclerView) footerTeacherView.findViewById(R.id.rv_foot);
        rv_teacher.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Teachers are laid out in a two-column grid.
        GridLayoutManager manager_teacher = new GridLayoutManager(getContext(), 2);
        rv_teacher.setLayoutManager(manager_teacher);

        footerCoursePkgView = View.inflate(getActivity(), R.layout.view_home_mode2_footer, null);
        rv_pkg_foot = (RecyclerView) footerCoursePkgView.findViewById(R.id.rv_foot);
        rv_pkg_foot.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager manager_pkg = new LinearLayoutManager(getContext());
        rv_pkg_foot.setLayoutManager(manager_pkg);

        // This page layout shares the title and more ids with the mode1 footer layouts, which is
        // why the same ids are looked up in each section view.
        footerTeacherPage = View.inflate(context, R.layout.view_home_mode1_header_page, null);
        item_teacher_title = footerTeacherPage.findViewById(R.id.item_home_title_name);
        item_teacher_more = footerTeacherPage.findViewById(R.id.item_home_title_more);

        footerNewsView = View.inflate(getActivity(), R.layout.view_home_mode1_footer, null);
        rv_news = (RecyclerView) footerNewsView.findViewById(R.id.rv_foot);
        item_news_title = footerNewsView.findViewById(R.id.item_home_title_name);
        item_news_more = footerNewsView.findViewById(R.id.item_home_title_more);
        rv_news.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager manager_news = new LinearLayoutManager(getContext());
        rv_news.setLayoutManager(manager_news);

        footerQaView = View.inflate(getActivity(), R.layout.view_home_mode1_footer, null);
        rv_qa = (RecyclerView) footerQaView.findViewById(R.id.rv_foot);
        item_qa_more = footerQaView.findViewById(R.id.item_home_title_more);
        item_qa_title = footerQaView.findViewById(R.id.item_home_title_name);
        rv_qa.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager manager_qa = new LinearLayoutManager(getContext());
        rv_qa.setLayoutManager(manager_qa);

        footerLibView = View.inflate(getActivity(), R.layout.view_home_mode1_footer, null);
        rv_lib = (RecyclerView) footerLibView.findViewById(R.id.rv_foot);
        tv_lib_title = footerLibView.findViewById(R.id.item_home_title_name);
        item_lib_more = footerLibView.findViewById(R.id.item_home_title_more);
        // Question-library entries use a four-column vertical grid.
        GridLayoutManager manager_library = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);
        rv_lib.setLayoutManager(manager_library);

        openCourseView = View.inflate(getActivity(), R.layout.view_home_mode1_footer, null);
        rv_open = (RecyclerView) openCourseView.findViewById(R.id.rv_foot);
        tv_open_title = openCourseView.findViewById(R.id.item_home_title_name);
        tv_open_more = openCourseView.findViewById(R.id.item_home_title_more);
        // A one-row horizontal grid makes the open courses a sideways scrolling strip.
        GridLayoutManager manager_open = new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false);
        rv_open.setLayoutManager(manager_open);

        subjectView = View.inflate(getActivity(), R.layout.view_home_mode1_folwlayout, null);
        tv_subject_title = subjectView.findViewById(R.id.item_home_title_name);
        tv_subject_more = subjectView.findViewById(R.id.item_home_title_more);
        flow_layout = subjectView.findViewById(R.id.flow_layout);

        // Both a user pull and swipeToLoadLayout.autoRefresh() (from doRefresh(true)) end up here,
        // so the data request is issued from one place.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doRefresh(false);
            }
        });
    }

    @Override
    public void onFirstUserVisible(boolean needRefresh) {
        // On first visibility the reload goes through the animated auto refresh rather than
        // calling the presenter directly.
        if (needRefresh) {
            doRefresh(true);
        }
    }

    @Override
    public void onUserVisible() {
        // Resumes banner autoplay that onUserInvisible paused.
        if (CheckUtil.isNotEmpty(banner)) {
            banner.start();
        }

        // A reload requested through refresh() is deferred until the page is visible; the flag is
        // then cleared so it runs once.
        if (isNeedRefresh) {
            doRefresh(isNeedRefresh);
            isNeedRefresh = false;
        }
    }

    @Override
    public void onFirstUserInvisible() {
        // Treats the first time the page is hidden like every later hide, so refresh animation and
        // banner autoplay stop then too.
        super.onFirstUserInvisible();
        onUserInvisible();
    }

    @Override
    public void onUserInvisible() {
        // Ends any refresh animation still running when the page goes out of view.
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
    protected void refresh(boolean needRefresh) {
        // Only records the request; the reload itself happens in onUserVisible.
        this.isNeedRefresh = needRefresh;
    }

    /**
     * With auto true it only starts the refresh animation, whose listener calls back with auto
     * false; that path removes every footer before requesting data, because each show* callback
     * adds its section again and sections would otherwise repeat.
     */
    private void doRefresh(boolean auto) {
        if (auto) {
            swipeToLoadLayout.autoRefresh();
        } else {
            baseAdapter.removeAllFooterView();
            mCourseList.removeAllViews();
            mHomePresenter.getOnlineData();
        }
    }

    @Override
    public void refreshComplete() {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            // Stops the pull-to-refresh indicator; also called when the page is hidden.
            swipeToLoadLayout.finishRefresh();
        }
    }

    @Override
    protected void showTable(SysConfigService configService) {
        // Loads the menu entries whose PageType is "appHead", ordered by ascending Sequence.
        List<MenuBarBean> list = mDaoSession.getMenuBarBeanDao().queryBuilder().where(MenuBarBeanDao.Properties.PageType.eq("appHead")).orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        // An empty or null query result becomes an empty list so convertTabList always receives a
        // list.
        if (CheckUtil.isEmpty(list)) list = new ArrayList<>();
        // The presenter turns the stored menu rows into tabs for the MODE_ONE theme, and
        // checkTabShow then shows or hides the grid.
        List<HomeTopTabBean> tab = mHomePresenter.convertTabList(list, configService, ThemeModeEnum.MODE_ONE);
        checkTabShow(tab);
    }

    @Override
    protected void showTypeCourseView(String section, MainPageBean mainPageBean, SysConfigService configService, String type) {
        // Unlike the other sections, each call builds a fresh two-column RecyclerView and adapter,
        // so several typed course sections can coexist on the page.
        RecyclerView mRvHomeCourse = new RecyclerView(getActivity());
        mRvHomeCourse.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRvHomeCourse.setLayoutManager(new GridLayoutManager(getContext(), 2));
        List<CourseBeanSection> sectionList = mHomePresenter.getSectionListByType(mainPageBean, configService, type, section);
        // With no sections for this type nothing is added to the page, not even the empty list.
        if (CheckUtil.isEmpty(sectionList)) {
            return;
        }
        // type must be non-null; only the exact value "vipCourse" turns on the VIP variant of the
        // adapter.
        boolean isVip = type.equals("vipCourse");
        baseAdapter.addFooterView(mRvHomeCourse);
        HomeCourseMode1Adapter mHomeCourseAdapter = new HomeCourseMode1Adapter(getActivity(), isVip, sectionList);
        mRvHomeCourse.setAdapter(mHomeCourseAdapter);
        mHomeCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!canClick()) return;

                // A plain item click opens course details; the header's more link is handled by
                // the child-click listener below.
                CourseBeanSection item = (CourseBeanSection) adapter.getItem(position);
                jumpToCourseDetail(item);
            }
        });
        mHomeCourseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (!canClick()) return;

                // Only the more link inside a section header row is handled; other child clicks
                // are ignored.
                if (view.getId() == R.id.item_home_title_more) {
                    CourseBeanSection item = (CourseBeanSection) mHomeCourseAdapter.getItem(position);
                    jumpToCourseMore(item);
                }
            }
        });
    }

    public void checkTabShow(List<HomeTopTabBean> datas) {
        if (CheckUtil.isNotEmpty(datas)) {
            table_page.setVisibility(View.VISIBLE);
            initPageRecyclerView(datas);
        } else {
            table_page.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showCoursePackageSection(String item, ArrayList<CoursePackageBean> datas) {
        if (CheckUtil.isNotEmpty(datas)) {
            rv_pkg_foot.setVisibility(View.VISIBLE);
            List<CoursePackageBeanSection> packageBeanSections = new ArrayList<>();
            // The list starts with one header entry titled with item, followed by one entry per
            // package; three packages give four entries.
            packageBeanSections.add(new CoursePackageBeanSection(true, item));
            for (CoursePackageBean packageBean : datas) {
                packageBeanSections.add(new CoursePackageBeanSection(packageBean));
            }
            baseAdapter.addFooterView(footerCoursePkgView);
            if (footPkgAdapter == null) {
                footPkgAdapter = new HomeCoursePkgMode1Adapter(getActivity(), packageBeanSections);
                rv_pkg_foot.setAdapter(footPkgAdapter);
            } else {
                footPkgAdapter.setNewData(packageBeanSections);
            }

            // Listeners are set again on every call so the shared adapter always reacts with the
            // current data.
            footPkgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!canClick()) return;

                    if (view.getId() == R.id.item_home_title_more) {
                        // The more link opens the package list with an empty string argument.
                        mHomePresenter.jumpCoursePackagePart("");
                    }
                }
            });

            footPkgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!canClick()) return;

                    CoursePackageBeanSection item = (CoursePackageBeanSection) adapter.getItem(position);
                    jumpToPkgDetail(item);
                }
            });
        } else {
            // With no packages only the inner list is hidden; the package footer is not added in
            // this case.
            rv_pkg_foot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showTechnologyFrontierSection(String name, CourseModuleListBean moduleListBean) {
        List<CourseModuleListBean.ItemsBean> itemOneList;
        // A null item list becomes an empty list so the size checks and the tab insert below can
        // run.
        if (moduleListBean.getItems() == null) {
            itemOneList = new ArrayList<CourseModuleListBean.ItemsBean>();
        } else {
            itemOneList = moduleListBean.getItems();
        }
        ArrayList<CourseBean> completedCourseList = moduleListBean.getCourses();

        // A classification of 0 shows the module's full course list in a grid, and its more link
        // opens a course list titled with the module name.
        if (moduleListBean.getDisplayClassification() == 0) {//显示完整课程
            View technologyCourse = View.inflate(getActivity(), R.layout.fragment_mode1_technology_course, null);
            baseAdapter.addFooterView(technologyCourse);
            RecyclerView rvCourseList = (RecyclerView) technologyCourse.findViewById(R.id.rv_list);
            TextView tvTitle = (TextView) technologyCourse.findViewById(R.id.item_home_title_name);
            TextView tvMore = (TextView) technologyCourse.findViewById(R.id.item_home_title_more);
            tvTitle.setText(name);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!canClick()) return;

                    jumpToCourseMore(new CourseBeanSection(true, name));
                }
            });
            rvCourseList.setVisibility(View.VISIBLE);
            initTabs(rvCourseList, completedCourseList);
        } else if (moduleListBean.getDisplayClassification() == 1 && itemOneList.size() <= 0) {
            View technologyCourse = View.inflate(getActivity(), R.layout.fragment_mode1_technology_course, null);
            baseAdapter.addFooterView(technologyCourse);
            RecyclerView rvCourseList = (RecyclerView) technologyCourse.findViewById(R.id.rv_list);
            TextView tvTitle = (TextView) technologyCourse.findViewById(R.id.item_home_title_name);
            TextView tvMore = (TextView) technologyCourse.findViewById(R.id.item_home_title_more);
            tvTitle.setText(name);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!canClick()) return;

                    CourseTypeBean courseTypeBean = genCourseTypeBean(moduleListBean.getItemOneId());
                    jumpToSubjectMore(courseTypeBean);
                }
            });
            rvCourseList.setVisibility(View.VISIBLE);
            initTabs(rvCourseList, completedCourseList);
        } else {
            View technologyFrontier = View.inflate(getActivity(), R.layout.fragment_mode1_technology, null);
            baseAdapter.addFooterView(technologyFrontier);
            SlidingTabLayout tabLayout = (SlidingTabLayout) technologyFrontier.findViewById(R.id.slidingtablayout);
            tabLayout.setTextSelectColor(CommonUtil.getColor(R.color.blue));
            LinearLayout pagerContainer = (LinearLayout) technologyFrontier.findViewById(R.id.ll_content);
            ContentViewPager tabViewPager = new ContentViewPager(getContext());
            // Each dynamically built pager takes its id from its own hash code so several frontier
            // sections on one page do not share an id.
            tabViewPager.setId(tabViewPager.hashCode());
            tabViewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Keeps only the container's first child before the new pager is appended.
            if (pagerContainer.getChildCount() > 1) {
                pagerContainer.removeViewAt(1);
            }
            pagerContainer.addView(tabViewPager);
            TextView tvTitle = (TextView) technologyFrontier.findViewById(R.id.item_home_title_name);
            TextView tvMore = (TextView) technologyFrontier.findViewById(R.id.item_home_title_more);
            tvTitle.setText(name);

            // When at least one sub-item exists an extra "全部" tab with id -1 goes first; sub-items
            // A and B give tabs 全部, A, B. With no sub-items no lone all tab is created and
            // initTabs adds nothing.
            if (itemOneList.size() >= 1) {
                CourseModuleListBean.ItemsBean allItem = new CourseModuleListBean.ItemsBean();
                allItem.setItemName("全部");
                allItem.setId(-1);
                itemOneList.add(0, allItem);
            }

            // Same more-link target as the classification 1 case: the subject list for itemOneId.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!canClick()) return;

                    CourseTypeBean courseTypeBean = genCourseTypeBean(moduleListBean.getItemOneId());
                    jumpToSubjectMore(courseTypeBean);
                }
            });
            initTabs(itemOneList, moduleListBean.getModuleId(), tabLayout, tabViewPager);
        }
    }

    /**
     * Creates one HomeMode1TechFragment per sub-item, each given the module id and its own item,
     * and binds them to the pager and tab strip through the child fragment manager.
     */
    private void initTabs(List<CourseModuleListBean.ItemsBean> itemTwoList, int moduleId, SlidingTabLayout tabLayout,
                          ContentViewPager tabViewPager) {
        // An empty list leaves the pager without an adapter and the tab strip without tabs.
        if (CheckUtil.isNotEmpty(itemTwoList)) {
            ArrayList<Fragment> mFragments = new ArrayList<>();
            List<String> tabs = new ArrayList<>();
            for (int i = 0; i < itemTwoList.size(); i++) {
                tabs.add(itemTwoList.get(i).getItemName());
                HomeMode1TechFragment fragment = new HomeMode1TechFragment();
                Bundle args = new Bundle();
                args.putInt("moduleId", moduleId);
                // The key "CourseItemListBean" carries an ItemsBean, so the page fragment must
                // read it under that key.
                args.putSerializable("CourseItemListBean", itemTwoList.get(i));
                fragment.setArguments(args);
                mFragments.add(fragment);
            }

            String[] titles = tabs.toArray(new String[0]);
            tabViewPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), mFragments));
            tabLayout.setViewPager(tabViewPager, titles);
            // Starts on the first tab, which is the "全部" tab whenever one was inserted.
            tabLayout.setCurrentTab(0);
        }
    }

    /**
     * Shows the given courses in a two-column grid; a tap opens course details through
     * ModeController with 0 and the course's classTypeId.
     */
    private void initTabs(RecyclerView recyclerView, ArrayList<CourseBean> completedCourseList) {
        HomeMode1TechAdapter technologyAdapter = new HomeMode1TechAdapter(getContext(), completedCourseList);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(technologyAdapter);
        technologyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!canClick()) return;

                CourseBean item = (CourseBean) adapter.getItem(position);
                ModeController.startCourseDetailActivity(getActivity(),0,item.getClassTypeId());
            }
        });
    }


    @Override
    protected void showTeachersSection(ArrayList<TeacherBean> datas) {
        // With no teachers the section footer is never added; only footerTeacherView's visibility
        // changes.
        if (CheckUtil.isNotEmpty(datas)) {
            footerTeacherView.setVisibility(View.VISIBLE);
            PageRecyclerView pageRecyclerView = footerTeacherPage.findViewById(R.id.rv_top_tab);
            PageIndicatorView pageIndicatorView = footerTeacherPage.findViewById(R.id.piv_top_indicator);
            item_teacher_title.setText("名师");
            item_teacher_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!canClick()) return;

                    startActivity(new Intent(context, TeacherListActivity.class));
                }
            });
            baseAdapter.addFooterView(footerTeacherPage);
            List<HomeTeacherBeanSection> footerlist = new ArrayList<>();
            // Teachers are numbered from 1 in list order; three teachers get 1, 2 and 3.
            int i = 1;
            for (TeacherBean teacherBean : datas) {
                footerlist.add(new HomeTeacherBeanSection(teacherBean, i));
                i++;
            }
            //设置底部圆点的大小
            pageIndicatorView.setDotSize(15);
            pageRecyclerView.setIndicator(pageIndicatorView, 2);
            pageRecyclerView.setPageSize(1, 3);
            pageRecyclerView.setPageMargin(30);
            // PageAdapter is an inner class of PageRecyclerView, so it is created through this
            // pageRecyclerView instance.
            pageRecyclerView.setAdapter(pageRecyclerView.new PageAdapter(footerlist, new PageRecyclerView.CallBack() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View v = View.inflate(context, R.layout.item_home_mode1_footer_teacher, null);
                    return (new TeacherHolder(v));
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int page) {
                    // The bind callback's index is used directly as a position into footerlist.
                    HomeTeacherBeanSection homeTeacherBeanSection = footerlist.get(page);
                    TeacherBean teacherBean = homeTeacherBeanSection.t;

                    TeacherHolder vh = (TeacherHolder) holder;
                    vh.item_teacher_name.setText(teacherBean.getName());
                    GlideApp.with(context).load(Integer.valueOf(R.mipmap.head_big))
                            .error(R.mipmap.head_big).placeholder(R.mipmap.head_big).into(vh.img_icon);
                    float ratingNum = 3;
                    vh.ratingBar5.setRating(ratingNum);
                }

                @Override
                public void onItemClickListener(View view, int position) {
                    if (!canClick()) return;
                }

                @Override
                public void onItemLongClickListener(View view, int position) {
                }
            }));
        } else {
            footerTeacherView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showNewsSection(String item, ArrayList<NewsListBean> datas) {
        // With no news the footer is hidden and not added.
        if (CheckUtil.isNotEmpty(datas)) {
            footerNewsView.setVisibility(View.VISIBLE);
            item_news_title.setText(item);
            item_news_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!canClick()) return;

                    startActivity(new Intent(context, NewsActivity.class));
                }
            });
            baseAdapter.addFooterView(footerNewsView);
            // First non-empty data creates the adapter and attaches it; later calls only swap its
            // data.
            if (footNewsAdapter == null) {
                footNewsAdapter = new HomeMode1NewsAdapter(getActivity(), datas);
                rv_news.setAdapter(footNewsAdapter);
            } else {
                footNewsAdapter.setNewData(datas);
            }
            // The child click reads the item back from the adapter, so it reflects the data set by
            // this call.
            footNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!canClick()) return;

                    NewsListBean newsListBean = (NewsListBean) adapter.getItem(position);
                    jumpToNewsDetail(newsListBean);
                }
            });
        } else {
            footerNewsView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showQaSection(String item, ArrayList<QuestionsBean> questionsBeans) {
        // With no questions the footer is hidden and not added.
        if (CheckUtil.isNotEmpty(questionsBeans)) {
            footerQaView.setVisibility(View.VISIBLE);
            item_qa_title.setText(item);
            item_qa_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!canClick()) return;

                    Intent intent = new Intent(context, QaListActivity.class);
                    startActivity(intent);
                }
            });
            baseAdapter.addFooterView(footerQaView);
            if (footQaAdapter == null) {
                footQaAdapter = new HomeMode1QaAdapter(getActivity(), questionsBeans);
                rv_qa.setAdapter(footQaAdapter);
            } else {
                footQaAdapter.setNewData(questionsBeans);
            }

            if (CheckUtil.isNotEmpty(footQaAdapter)) {
                footQaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!canClick()) return;

                        // The tapped question is read from the list passed to this call, so the
                        // listener is set again on every call to follow new data.
                        QuestionsBean questions = questionsBeans.get(position);
                        // A courseFlag of 1 opens the detail in mode 2; any other value uses mode
                        // 3.
                        if (questions.getCourseFlag() == 1) {
                            jumpToQaDetail(2, questions);
                        } else {
                            jumpToQaDetail(3, questions);
                        }
                    }
                });
            }
        } else {
            footerQaView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void showTiKuSection(String item, ArrayList<TikuListBean> tikuListBeans) {
        // The title is made visible and set only when there is at least one question bank.
        if (CheckUtil.isNotEmpty(tikuListBeans)) {
            footerLibView.setVisibility(View.VISIBLE);
            tv_lib_title.setVisibility(View.VISIBLE);
            tv_lib_title.setText(item);
            item_lib_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!canClick()) return;

                    jumpToTikuListMore();
                }
            });
            baseAdapter.addFooterView(footerLibView);
            if (footQuestionAdapter == null) {
                footQuestionAdapter = new HomeMode1QuestionLibAdapter(getActivity(), tikuListBeans);
                rv_lib.setAdapter(footQuestionAdapter);
            } else {
                footQuestionAdapter.setNewData(tikuListBeans);
            }
        } else {
            footerLibView.setVisibility(View.GONE);
        }

        // The click listener is attached whenever the adapter exists, including calls with empty
        // data after an earlier load.
        if (CheckUtil.isNotEmpty(footQuestionAdapter)) {
            footQuestionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!canClick()) return;

                    // The tapped entry is taken from this call's list by position.
                    jumpToTikuList(tikuListBeans.get(position));
                }
            });
        }
    }


    @Override
    protected void showOpenCourseSection(String item, ArrayList<OpenCourseBean> openCourseBeans) {
        if (CheckUtil.isNotEmpty(openCourseBeans)) {
            if (openCourseBeans.size() > 0) {
                openCourseView.setVisibility(View.VISIBLE);
                tv_open_title.setVisibility(View.VISIBLE);
                tv_open_title.setText(item);
                tv_open_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!canClick()) return;
                        Intent intent = new Intent(context, OpenCourseListActivity.class);
                        // The section title goes to the open course list screen as the
                        // "homeTabTitle" extra.
                        intent.putExtra("homeTabTitle", item);
                        startActivity(intent);
                    }
                });
                // setPadding takes pixels, so the gap below this section is 50 px whatever the
                // screen density.
                openCourseView.setPadding(0,0,0,50);
                baseAdapter.addFooterView(openCourseView);
                if (footOpenAdapter == null) {
                    footOpenAdapter = new HomeMode1OpenCourseAdapter(getActivity(), openCourseBeans);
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

        // As with the question library, the listener is set whenever the adapter exists and uses
        // this call's list.
        if (CheckUtil.isNotEmpty(footOpenAdapter)){
            footOpenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!canClick()) {return;}
                    jumpToOpenCourse(openCourseBeans.get(position));
                }
            });
        }
    }

    @Override
    protected void showSubjectSection(String item, ArrayList<CourseItemListBean> courseItemListBeans) {
        // Subjects appear as a flow of tags rather than a RecyclerView.
        if (CheckUtil.isNotEmpty(courseItemListBeans)) {
            subjectView.setVisibility(View.VISIBLE);
            tv_subject_title.setVisibility(View.VISIBLE);
            tv_subject_title.setText(item);
            tv_subject_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!canClick()) {
                        return;
                    }
                    // The more link passes no course type, unlike the frontier sections.
                    jumpToSubjectMore(null);
                }
            });

            // Tag labels keep the order of courseItemListBeans, so a tag's position maps straight
            // back to its bean on click.
            List<String> mVals = new ArrayList<>();
            for (CourseItemListBean listBean : courseItemListBeans) {
                mVals.add(listBean.getItemName());
            }

            baseAdapter.addFooterView(subjectView);

            TagAdapter tagAdapter = new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String text) {
                    LinearLayout item = (LinearLayout) View.inflate(
                            context
                            , R.layout.item_subject_mode1_tag, null);
                    TextView textView = item.findViewById(R.id.tv_tag);
                    // Labels longer than 35 characters are cut to 32 plus "...", giving exactly
                    // 35; a 40-character name becomes its first 32 characters followed by "...".
                    if (text.length() > 35) {
                        text = text.substring(0, 32) + "...";
                    }
                    textView.setText(text);
                    return item;
                }
            };
            flow_layout.setAdapter(tagAdapter);
            flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (!canClick()) {
                        // Returns true even when the click is blocked, so the tap is consumed
                        // either way.
                        return true;
                    }
                    jumpToSubject(courseItemListBeans.get(position));
                    return true;
                }
            });
        } else {
            subjectView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTopDatas(ArrayList<CycleBean> cycleBeans) {
        // Empty banner data hides the banner and returns before its header is added to the list.
        if (CheckUtil.isEmpty(cycleBeans)) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        baseAdapter.addFooterView(mBannerView);
        // The banner is given cycleBeans while clicks resolve against this JSON copy made at the
        // same moment.
        saveUrls = deepCopyList(cycleBeans);
        // Sizes the banner height from the screen width before its pages are set.
        setLayoutParams(banner);
        banner.setBannerPageClickListener((view, position) -> {
            if (!canClick()) {
                return;
            }
            CycleBean cycleBean = saveUrls.get(position);
            mHomePresenter.selectBannerJump(cycleBean);
        });
        banner.setIndicatorRes(R.drawable.shape_banner_guide_bg_defaut, R.drawable.shape_banner_guide_bg_focus);
        banner.setPages(cycleBeans, () -> new BannerViewPagerAdapter(0.0F));
        // Sets the autoplay delay to 6000 and starts playback; onUserInvisible pauses it and
        // onUserVisible starts it again.
        banner.setDelayedTime(6000);
        banner.start();
    }

    /**
     * The view must already have layout params, because only their height is changed and the width
     * is kept.
     */
    private void setLayoutParams(View view) {
        Display defaultDisplay = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        //屏幕宽度
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Height is 0.515 of the screen width rounded to whole pixels; a 1080 px wide screen gives
        // round(556.2) = 556.
        layoutParams.height = (int) Math.round((screenWidth * 0.515));
        view.setLayoutParams(layoutParams);
    }

    /**
     * Copies a list by writing it to JSON and reading it back, always as a List of CycleBean
     * whatever the input holds; any exception is swallowed and null is returned.
     */
    public static List deepCopyList(List src) {
        List dest = null;
        try {
            dest = JsonUtil.json2List(JsonUtil.list2Json(src), new TypeToken<List<CycleBean>>() {
            });
        } catch (Exception e) {
        }
        return dest;
    }

    /**
     * Caches the icon, name and rating views of one teacher item inflated from
     * item_home_mode1_footer_teacher.
     */
    class TeacherHolder extends RecyclerView.ViewHolder {

        RoundedImageView img_icon;
        TextView item_teacher_name;
        SimpleRatingBar ratingBar5;

        public TeacherHolder(View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_icon);
            item_teacher_name = itemView.findViewById(R.id.item_teacher_name);
            ratingBar5 = (SimpleRatingBar) itemView.findViewById(R.id.ratingBar5);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Configures the menu grid for the current isWrap mode, adds table_page as a footer and fills
     * it with datas.
     */
    private void initPageRecyclerView(final List<HomeTopTabBean> datas) {
        RecyclerView rv = table_page.findViewById(R.id.rv_table);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Top and bottom margins are 15 dp converted to pixels for the current screen.
        lp.topMargin = DensityUtil.dip2px(getContext(), 15);
        lp.bottomMargin = DensityUtil.dip2px(getContext(), 15);

        GridLayoutManager layoutManager = null;

        // Wrapped mode uses a vertical grid with moreSpanCount columns, centred once there are at
        // least that many entries; otherwise a horizontal grid with oneSpanCount rows is used,
        // centred only when the entry count equals moreSpanCount.
        if (isWrap) {
            layoutManager = new GridLayoutManager(getActivity(), moreSpanCount, RecyclerView.VERTICAL, false);
            if (datas.size() >= moreSpanCount) {
                table_page.setGravity(Gravity.CENTER);
            }
        } else {
            if (datas.size() == moreSpanCount) {
                table_page.setGravity(Gravity.CENTER);
                layoutManager = new GridLayoutManager(getActivity(), oneSpanCount, RecyclerView.HORIZONTAL, false);
            } else {
                layoutManager = new GridLayoutManager(getActivity(), oneSpanCount, RecyclerView.HORIZONTAL, false);
            }
        }
        rv.setLayoutParams(lp);
        rv.setLayoutManager(layoutManager);

        baseAdapter.addFooterView(table_page);
        // Single-line mode is set only when the adapter is first created; later calls just replace
        // its data.
        if (footTableAdapter == null) {
            footTableAdapter = new HomeMode1TableAdapter(getActivity(), datas);
            footTableAdapter.setSingleLine(isWrap ? false : true);
            rv.setAdapter(footTableAdapter);
        } else {
            footTableAdapter.setNewData(datas);
        }

        // The listener is set again each time so clicks index into the datas from the latest call.
        footTableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!canClick()) return;

                // The tapped tab is passed to the presenter, which decides what to open.
                mHomePresenter.checkTabItemClick((HomeTopTabBean) datas.get(position));
            }
        });
    }

    @Override
    protected void prepare() {

    }

    @Override
    protected void setListener() {

    }

}
