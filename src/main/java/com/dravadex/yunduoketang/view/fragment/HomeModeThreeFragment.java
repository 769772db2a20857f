/*
 * Builds a home page as one vertical RecyclerView whose HomeBaseAdapter holds no items and gets
 * every block of content as a footer view: a banner with a tab grid, course packages, teachers,
 * questions, news, a question-bank grid, open courses, subject tags and typed course lists.
 * initView inflates the reusable block views once and wires the pull-to-refresh listener, so it
 * must run before any other method here. A refresh asks mHomePresenter for data and strips the old
 * footers. The overridden show* methods and setTopDatas then receive the loaded data and each
 * append their block, so blocks appear in the order those calls arrive, and most of them hide
 * their block instead when the data is empty. Visibility callbacks pause and restart the banner
 * and run a refresh that refresh(true) deferred until the page is shown again.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.PermissionManager;
import com.dravadex.yunduoketang.database.bean.Company;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.MenuBarBeanDao;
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
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.ScanClassActivity;
import com.dravadex.yunduoketang.view.activity.TeacherListActivity;
import com.dravadex.yunduoketang.view.adapter.BannerViewPagerAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeBaseAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeCourseMode2Adapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode2CoursePkgAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode2NewsAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode2OpenAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode2QaAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode2TableAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode2TeacherAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode3TikuTableAdapter;
import com.dravadex.yunduoketang.view.bean.CourseTypeBean;
import com.dravadex.yunduoketang.view.bean.HomeTopTabBean;
import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.DensityUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeModeThreeFragment extends HomeBaseFragment {

    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.swipe_target)
    RecyclerView mCourseList;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    /**
     * Set in initView by casting the host activity, so the fragment must be hosted by
     * MainActivity; it is the context for the camera permission request and for inflating subject
     * tags.
     */
    public MainActivity mMainActivity;
    /**
     * Created with no data, so every visible block is a footer; doRefresh(false) removes all
     * footers before reloading so that a second refresh does not append duplicate blocks.
     */
    private HomeBaseAdapter baseAdapter;
    private MZBannerView banner;
    private LinearLayout li_page;
    /**
     * Banner and tab-grid view, inflated in initView but added to baseAdapter as a footer in
     * setTopDatas, so its place in the list follows the order of the data calls.
     */
    private View mHeadView;
    private View view_alpha;
    /**
     * Copy of the banner data that the banner click listener reads by position; it starts as an
     * empty list so it is not null before any banner data arrives.
     */
    private List<CycleBean> saveUrls = new ArrayList<>();
    private TagFlowLayout flow_layout;
    /**
     * Each section view below is inflated once in initView and reused on every refresh; only its
     * visibility, title and adapter are replaced when new data arrives.
     */
    private View footerLibView;
    private View footerNewsView;
    private View footerOpenView;
    private View footerPkgView;
    private View footerQaView;
    private View footerSubjectView;
    private View footerTeacherView;
    private TextView item_news_title;
    private TextView item_open_title;
    private TextView item_qa_title;
    private TextView item_subject_title;
    private TextView item_teacher_title;
    private RecyclerView rv_coursePkg;
    private RecyclerView rv_lib;
    private RecyclerView rv_news;
    private RecyclerView rv_open;
    private RecyclerView rv_qa;
    private RecyclerView rv_teacher;
    private TextView tv_lib_more;
    private TextView tv_lib_title;


    public static HomeModeThreeFragment newInstance() {
        return new HomeModeThreeFragment();
    }


    @Override
    protected void prepare() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_mode2_homepage);
        super.initView(savedInstanceState);
        mMainActivity = (MainActivity) getActivity();
        // Takes the first stored Company row; if the table is empty, get(0) throws
        // IndexOutOfBoundsException, so company data must already be stored when this view is
        // built.
        Company company = mDaoSession.getCompanyDao().loadAll().get(0);
        mTitle.setText(company.getCompanyNameShort());

        mCourseList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
        /*top banner head*/
        mHeadView = View.inflate(getActivity(), R.layout.view_home_mode2_header, null);
        li_page = (LinearLayout) mHeadView.findViewById(R.id.li_page);
        banner = (MZBannerView) mHeadView.findViewById(R.id.banner);
        view_alpha = mHeadView.findViewById(R.id.view_alpha);
        // Null data means the list holds no normal items and shows only the footers added later.
        baseAdapter = new HomeBaseAdapter(getActivity(), null);
        mCourseList.setAdapter(baseAdapter);

        /*teacher foot*/
        footerTeacherView = View.inflate(getActivity(), R.layout.view_home_mode2_footer, null);
        // The shared footer layout holds a title view and a list; the title stays untouched until
        // setTitle_RvListBg fills it when data arrives.
        rv_teacher = footerTeacherView.findViewById(R.id.rv_foot);
        item_teacher_title = footerTeacherView.findViewById(R.id.item_home_title_name);
        rv_teacher.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_teacher.setLayoutManager(new LinearLayoutManager(getContext()));

        /*course package foot*/
        footerPkgView = View.inflate(getActivity(), R.layout.view_home_mode2_footer, null);
        // No title view is looked up for packages because the package adapter's first entry
        // carries the section title.
        rv_coursePkg = footerPkgView.findViewById(R.id.rv_foot);
        rv_coursePkg.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_coursePkg.setLayoutManager(new LinearLayoutManager(getContext()));

        /*wenDa foot */
        footerQaView = View.inflate(getActivity(), R.layout.view_home_mode2_footer, null);
        rv_qa = footerQaView.findViewById(R.id.rv_foot);
        item_qa_title = footerQaView.findViewById(R.id.item_home_title_name);
        rv_qa.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_qa.setLayoutManager(new LinearLayoutManager(getContext()));
        /*news foot*/
        footerNewsView = View.inflate(getActivity(), R.layout.view_home_mode2_footer, null);
        rv_news = footerNewsView.findViewById(R.id.rv_foot);
        item_news_title = footerNewsView.findViewById(R.id.item_home_title_name);
        rv_news.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_news.setLayoutManager(new LinearLayoutManager(getContext()));
        /*lib foot*/
        footerLibView = View.inflate(getActivity(), R.layout.view_home_mode3_lib_footer, null);
        rv_lib = footerLibView.findViewById(R.id.rv_foot);
        tv_lib_title = footerLibView.findViewById(R.id.item_home_title_name);
        tv_lib_more = footerLibView.findViewById(R.id.item_home_title_more);
        // Three columns for the question-bank tiles; unlike the other section lists, its
        // over-scroll mode is left unchanged.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        rv_lib.setLayoutManager(gridLayoutManager);
        /*open course foot*/
        footerOpenView = View.inflate(getActivity(), R.layout.view_home_mode2_footer, null);
        rv_open = footerOpenView.findViewById(R.id.rv_foot);
        item_open_title = footerOpenView.findViewById(R.id.item_home_title_name);
        rv_open.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_open.setLayoutManager(new LinearLayoutManager(getContext()));
        /*flow foot*/
        footerSubjectView = View.inflate(getActivity(), R.layout.view_home_mode3_folwlayout, null);
        item_subject_title = footerSubjectView.findViewById(R.id.tv_title);
        flow_layout = footerSubjectView.findViewById(R.id.flow_layout);
        // Both a user pull and autoRefresh end in this listener; passing false makes doRefresh
        // reload the data instead of starting the indicator again.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doRefresh(false);
            }
        });
    }

    @OnClick(R.id.title_scan)
    void scanClass() {
        // Wraps the scanner launch in a PermissionManager request for the camera permission group,
        // passing a callback that opens ScanClassActivity.
        PermissionManager.newInstance(mMainActivity)
                .callBack(() -> startActivity(new Intent(mMainActivity, ScanClassActivity.class)))
                .permission(Manifest.permission_group.CAMERA);
    }


    @Override
    protected void setListener() {
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
        // Runs only on the first visible call with isVisibleToUser true; doRefresh(true) starts
        // the refresh indicator, which in turn fires the listener set in initView.
        if (isVisibleToUser) {
            doRefresh(true);
        }
    }


    @Override
    public void onUserVisible() {
        // Resumes banner paging that onUserInvisible paused; the null check covers a call before
        // initView has found the banner.
        if (CheckUtil.isNotEmpty(banner)) {
            banner.start();
        }
        // Runs a refresh that refresh(true) recorded while the page was hidden, then clears the
        // flag so it happens once; since the flag is true at this point, doRefresh takes the
        // autoRefresh path.
        if (isNeedRefresh) {
            doRefresh(isNeedRefresh);
            isNeedRefresh = false;
        }
    }

    @Override
    public void onFirstUserInvisible() {
        // Treats the first hide like every later one, after the base class has handled it.
        super.onFirstUserInvisible();
        onUserInvisible();
    }

    @Override
    public void onUserInvisible() {
        // Ends any running refresh indicator so it is not left spinning off screen, and stops
        // banner paging while the page is hidden.
        refreshComplete();
        if (CheckUtil.isNotEmpty(banner)) {
            banner.pause();
        }
    }

    /**
     * Set by refresh(boolean) and consumed and cleared by onUserVisible.
     */
    boolean isNeedRefresh = false;

    @Override
    protected void refresh(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }

    /**
     * With show true this only starts the SmartRefreshLayout indicator, whose listener calls back
     * here with false; with false it asks the presenter for data and removes the old footers, so
     * the data calls rebuild the page from empty.
     */
    private void doRefresh(boolean show) {
        if (show) {
            swipeToLoadLayout.autoRefresh();
        } else {
            mHomePresenter.getOnlineData();
            baseAdapter.removeAllFooterView();
            // Also detaches the child views the list currently shows.
            mCourseList.removeAllViews();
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
        // Loads the menu rows whose page type is "appHead", sorted by Sequence from low to high,
        // as the source for the tab grid in the banner block.
        List<MenuBarBean> menuAllList = mDaoSession.getMenuBarBeanDao().queryBuilder().where(MenuBarBeanDao.Properties.PageType.eq("appHead")).orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        // A null or empty query result becomes an empty list so convertTabList always receives a
        // list; whether any tabs appear then depends on what it returns.
        if (CheckUtil.isEmpty(menuAllList)) {
            menuAllList = new ArrayList<>();
        }
        List<HomeTopTabBean> topTabList = mHomePresenter.convertTabList(menuAllList, sysConfigService, ThemeModeEnum.MODE_THREE);
        checkTabShow(topTabList);
    }

    public void checkTabShow(List<HomeTopTabBean> topTabList) {
        // An empty tab list hides the whole tab area; otherwise the grid is rebuilt from this
        // list.
        if (CheckUtil.isNotEmpty(topTabList)) {
            li_page.setVisibility(View.VISIBLE);
            initPageRecyclerView(topTabList);
        } else {
            li_page.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showCoursePackageSection(String title, ArrayList<CoursePackageBean> mPackage) {
        // An empty or missing package list hides the block and does not add it as a footer.
        if (CheckUtil.isEmpty(mPackage)) {
            footerPkgView.setVisibility(View.GONE);
        } else {
            footerPkgView.setVisibility(View.VISIBLE);
            baseAdapter.addFooterView(footerPkgView);
            List<CoursePackageBeanSection> packageBeanSectionList = new ArrayList<>();
            // The first entry is a header section carrying the title (the true flag), so the
            // packages follow it: two packages give the list [title, package 1, package 2].
            packageBeanSectionList.add(new CoursePackageBeanSection(true, title));
            for (CoursePackageBean packageBean : mPackage) {
                packageBeanSectionList.add(new CoursePackageBeanSection(packageBean));
            }
            HomeMode2CoursePkgAdapter homeMode2CoursePkgAdapter = new HomeMode2CoursePkgAdapter(getActivity(), packageBeanSectionList);
            rv_coursePkg.setAdapter(homeMode2CoursePkgAdapter);
            homeMode2CoursePkgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // The title row's more link opens the package area with an empty argument
                        // rather than any selected package.
                        case R.id.item_home_title_more:
                            mHomePresenter.jumpCoursePackagePart("");
                            break;
                    }
                }
            });
            homeMode2CoursePkgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Items come back from the adapter as sections; position 0 is the title entry
                    // built above.
                    CoursePackageBeanSection coursePackageBeanSection = (CoursePackageBeanSection) adapter.getItem(position);
                    jumpToPkgDetail(coursePackageBeanSection);
                }
            });
        }
    }

    @Override
    protected void showTeachersSection(ArrayList<TeacherBean> teacherBeans) {
        // Teachers have no empty check, so this block is always added, with a fixed title text,
        // and an empty list gives an empty adapter.
        setTitle_RvListBg(item_teacher_title, "名师", rv_teacher);
        baseAdapter.addFooterView(footerTeacherView);
        List<HomeTeacherBeanSection> homeTeacherBeanList = new ArrayList<>();
        // Each teacher gets its 1-based rank in list order: three teachers get 1, 2 and 3.
        int index = 1;
        for (TeacherBean teacherBean : teacherBeans) {
            homeTeacherBeanList.add(new HomeTeacherBeanSection(teacherBean, index));
            index++;
        }
        HomeMode2TeacherAdapter homeMode2TeacherAdapter = new HomeMode2TeacherAdapter(getActivity(), homeTeacherBeanList);
        rv_teacher.setAdapter(homeMode2TeacherAdapter);
        homeMode2TeacherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_home_title_more:
                        // The more link in the teacher list opens the full TeacherListActivity.
                        startActivity(new Intent(context, TeacherListActivity.class));
                        break;
                }
            }
        });
    }
    @Override
    protected void showQaSection(String title, ArrayList<QuestionsBean> questionsBeans) {
        if (CheckUtil.isEmpty(questionsBeans)) {
            footerQaView.setVisibility(View.GONE);
        } else {
            footerQaView.setVisibility(View.VISIBLE);
            baseAdapter.addFooterView(footerQaView);
            setTitle_RvListBg(item_qa_title, title, rv_qa);
            HomeMode2QaAdapter homeMode2QaAdapter = new HomeMode2QaAdapter(getActivity(), questionsBeans);
            homeMode2QaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any child click in a question row opens its detail; the position indexes
                    // questionsBeans directly. A courseFlag of 1 passes 2 to jumpToQaDetail, and
                    // any other value, such as 0, passes 3.
                    QuestionsBean questionsBean = questionsBeans.get(position);
                    int courseFlag = questionsBean.getCourseFlag();
                    if (courseFlag == 1) {
                        jumpToQaDetail(2, questionsBean);
                    } else {
                        jumpToQaDetail(3, questionsBean);
                    }
                }
            });
            rv_qa.setAdapter(homeMode2QaAdapter);
        }
    }

    /**
     * Shows and fills a section title, sets the list background to shape_home_mode3_course_bg and
     * replaces its layout params with full width, wrapped height and one computed margin (from 10
     * through DensityUtil.dip2px) on left, right and bottom, with none on top.
     */
    private void setTitle_RvListBg(TextView item_home_title_name, String title, RecyclerView rv_foot) {
        item_home_title_name.setVisibility(View.VISIBLE);
        item_home_title_name.setText(title);
        rv_foot.setBackground(getResources().getDrawable(R.drawable.shape_home_mode3_course_bg));
        LinearLayout.LayoutParams params_foot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margins = DensityUtil.dip2px(getContext(), 10);
        params_foot.setMargins(margins, 0, margins, margins);
        rv_foot.setLayoutParams(params_foot);
    }
    @Override
    protected void showNewsSection(String title, ArrayList<NewsListBean> newsListBeans) {
        if (CheckUtil.isEmpty(newsListBeans)) {
            footerNewsView.setVisibility(View.GONE);
        } else {
            footerNewsView.setVisibility(View.VISIBLE);
            setTitle_RvListBg(item_news_title, title, rv_news);
            baseAdapter.addFooterView(footerNewsView);
            HomeMode2NewsAdapter emHome2NewsAdapter = new HomeMode2NewsAdapter(getActivity(), newsListBeans);
            emHome2NewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                    NewsListBean item = (NewsListBean) adapter1.getItem(position);
                    jumpToNewsDetail(item);
                }
            });
            rv_news.setAdapter(emHome2NewsAdapter);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void showTiKuSection(String friendlyName, ArrayList<TikuListBean> tikuListBeans) {
        // An empty or missing question-bank list hides the block and adds no footer.
        if (CheckUtil.isEmpty(tikuListBeans)) {
            footerLibView.setVisibility(View.GONE);
        } else {
            footerLibView.setVisibility(View.VISIBLE);
            baseAdapter.addFooterView(footerLibView);
            // This layout has its own title and more views: the title takes friendlyName without
            // setTitle_RvListBg's background and margins, and the more link is always hidden.
            tv_lib_title.setText(friendlyName);
            tv_lib_more.setVisibility(View.GONE);
            HomeMode3TikuTableAdapter assessLibHomeAdapter = new HomeMode3TikuTableAdapter(getContext(), tikuListBeans);
            assessLibHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                    // Any child click in a tile opens the bank list for the entry at that position
                    // in tikuListBeans.
                    jumpToTikuList(tikuListBeans.get(position));
                }
            });
            rv_lib.setAdapter(assessLibHomeAdapter);
        }

    }

    @Override
    protected void showOpenCourseSection(String title, ArrayList<OpenCourseBean> openCourseBeans) {
        // Empty or missing open courses hide the block; a tapped row opens the course at that
        // position in openCourseBeans.
        if (CheckUtil.isEmpty(openCourseBeans)) {
            footerOpenView.setVisibility(View.GONE);
        } else {
            footerOpenView.setVisibility(View.VISIBLE);
            setTitle_RvListBg(item_open_title, title, rv_open);
            baseAdapter.addFooterView(footerOpenView);
            HomeMode2OpenAdapter homeMode2OpenAdapter = new HomeMode2OpenAdapter(getActivity(), openCourseBeans);
            rv_open.setAdapter(homeMode2OpenAdapter);
            homeMode2OpenAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    jumpToOpenCourse(openCourseBeans.get(position));
                }
            });
        }
    }

    @Override
    protected void showSubjectSection(String title, ArrayList<CourseItemListBean> courseItemListBeans) {
        // An empty or missing subject list hides the tag block.
        if (CheckUtil.isEmpty(courseItemListBeans)) {
            footerSubjectView.setVisibility(View.GONE);
        } else {
            footerSubjectView.setVisibility(View.VISIBLE);
            baseAdapter.addFooterView(footerSubjectView);
            List<String> stringList = new ArrayList<>();
            for (CourseItemListBean courseItemListBean : courseItemListBeans) {
                // Tags show only item names; clicks map back through the same position into
                // courseItemListBeans.
                stringList.add(courseItemListBean.getItemName());
            }
            flow_layout.setAdapter(new TagAdapter<String>(stringList) {
                @Override
                public View getView(FlowLayout parent, int position, String subject) {
                    LinearLayout view = (LinearLayout) LayoutInflater.from(mMainActivity).inflate(R.layout.item_subject_mode3_tag, parent, false);
                    TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                    // Names longer than 35 characters are cut to 32 plus "...", so a 40-character
                    // name shows as 35 characters, while a name of exactly 35 is kept whole.
                    String resultSubjectStr = subject.length() > 35 ? subject.substring(0, 32) + "..." : subject;
                    tv_tag.setText(resultSubjectStr);
                    return view;
                }
            });
            flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    jumpToSubject(courseItemListBeans.get(position));
                    // Returning true marks the tag click as handled after jumping to that subject.
                    return true;
                }
            });
        }
    }

    @Override
    protected void showTechnologyFrontierSection(String moduleType, CourseModuleListBean moduleListBean) {
        // Wraps the module's courses in a fresh MainPageBean so the shared course-list builder can
        // be reused; passing the module's item id makes its more link open that subject instead of
        // the generic course list.
        MainPageBean mainPageBean = new MainPageBean();
        mainPageBean.setCourse(moduleListBean.getCourses());
        showTypeCourseView(moduleType, mainPageBean, null, "course", moduleListBean.getItemOneId());
    }


    @Override
    protected void showTypeCourseView(String friendlyName, MainPageBean data, SysConfigService item, String courseType) {
        // -1 marks the absence of a subject id, which sends the more link to jumpToCourseMore.
        showTypeCourseView(friendlyName, data, item, courseType, -1);
    }

    protected void showTypeCourseView(String typeName, MainPageBean data, SysConfigService sysConfigService, String courseType, int selectId) {
        // A new list is built and added as a footer on every call, so each typed course block is
        // its own RecyclerView; the old ones go when doRefresh removes all footers.
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        baseAdapter.addFooterView(recyclerView);
        // The presenter turns the page data into section rows according to the course type and
        // title.
        List<CourseBeanSection> convertData = mHomePresenter.getSectionListByType(data, sysConfigService, courseType, typeName);
        // courseType must not be null; only the exact string "vipCourse" turns on the adapter's
        // VIP mode.
        boolean VipCourse = courseType.equals("vipCourse");
        HomeCourseMode2Adapter mHomeCourseAdapter = new HomeCourseMode2Adapter(getActivity(), VipCourse, convertData);
        recyclerView.setAdapter(mHomeCourseAdapter);
        mHomeCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBeanSection item = (CourseBeanSection) adapter.getItem(position);
                jumpToCourseDetail(item);
            }
        });
        mHomeCourseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_home_title_more:
                        // With a subject id, more opens that subject's list built by
                        // genCourseTypeBean; otherwise it opens the generic course list for the
                        // tapped row's section.
                        if (selectId != -1) {
                            CourseTypeBean courseTypeBean = genCourseTypeBean(selectId);
                            jumpToSubjectMore(courseTypeBean);
                        } else {
                            CourseBeanSection item = (CourseBeanSection) mHomeCourseAdapter.getItem(position);
                            jumpToCourseMore(item);
                        }
                        break;
                }
            }
        });
    }


    private void initPageRecyclerView(List<HomeTopTabBean> data) {
        // Builds a fresh four-column tab grid inside li_page each time tabs are shown.
        RecyclerView rv_page = new RecyclerView(getContext());
        ViewGroup.LayoutParams viewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rv_page.setLayoutParams(viewParams);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);
        rv_page.setLayoutManager(gridLayoutManager);
        // Clears the grid from an earlier call so repeated refreshes replace the tabs instead of
        // stacking grids.
        if (li_page.getChildCount() > 0) {
            li_page.removeAllViews();
        }
        li_page.addView(rv_page);
        HomeMode2TableAdapter homeMode2TableAdapter = new HomeMode2TableAdapter(getActivity(), data);
        // Multi-line mode lets the adapter lay out more than one row of tabs.
        homeMode2TableAdapter.setSingleLine(false);
        homeMode2TableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks index the same data list the adapter shows and hand the tab to the
                // presenter to decide where to go.
                mHomePresenter.checkTabItemClick(data.get(position));
            }
        });
        rv_page.setAdapter(homeMode2TableAdapter);
    }

    @Override
    public void setTopDatas(ArrayList<CycleBean> advertisementBeanArrayList) {
        // With no banner data only view_alpha is hidden and the banner block is not added at all.
        if (CheckUtil.isEmpty(advertisementBeanArrayList)) {
            view_alpha.setVisibility(View.GONE);
        } else {
            view_alpha.setVisibility(View.VISIBLE);
            baseAdapter.addFooterView(mHeadView);
            // The click listener reads this copy, not the list given to the banner, so later
            // changes to the passed list do not change where a click goes.
            saveUrls = deepCopyList(advertisementBeanArrayList);
            banner.setPages(advertisementBeanArrayList,
                    () -> new BannerViewPagerAdapter(0f));
            // Sets the banner's delay between automatic page turns to 6000, hides its page
            // indicator, and starts paging once the pages are set.
            banner.setDelayedTime(6000);
            banner.setIndicatorVisible(false);
            banner.setBannerPageClickListener((view, position) -> {
                // Maps the clicked banner page to the CycleBean at the same position and lets the
                // presenter choose the jump.
                CycleBean advertisementBean = saveUrls.get(position);
                mHomePresenter.selectBannerJump(advertisementBean);
            });
            banner.start();
        }
    }

    /**
     * Copies a list by turning it into JSON through JsonUtil and parsing it back as
     * List<CycleBean>, so the result always holds CycleBean elements whatever the source held.
     */
    public static List deepCopyList(List src) {
        List dest = null;
        try {
            dest = (List) JsonUtil.json2List(JsonUtil.list2Json(src), new TypeToken<List<CycleBean>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dest;
    }

}
