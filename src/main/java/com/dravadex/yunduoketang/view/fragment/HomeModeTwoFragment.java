/*
 * Renders the mode-two home page as one RecyclerView whose adapter is built with no data; every
 * block is a footer view appended as the inherited presenter calls setTopDatas and the show
 * methods, so footer order is call order. A refresh runs through the SmartRefreshLayout:
 * doRefresh(true) starts autoRefresh, whose listener calls doRefresh(false), which asks
 * mHomePresenter for new data and clears the old footers. refresh(boolean) only records a pending
 * reload that onUserVisible runs. The banner is paused while the page is hidden and restarted when
 * it is shown.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.PermissionManager;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.dao.MenuBarBeanDao;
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
import com.dravadex.yunduoketang.view.activity.ProtocolActivity;
import com.dravadex.yunduoketang.view.activity.ScanClassActivity;
import com.dravadex.yunduoketang.view.adapter.BannerViewPagerAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeBaseAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeCourseMode3Adapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode2NewsAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode2OpenAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode2QaAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode2TableAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode3CoursePkgAdapter;
import com.dravadex.yunduoketang.view.adapter.HomeMode3TikuTableAdapter;
import com.dravadex.yunduoketang.view.bean.HomeTopTabBean;
import com.dravadex.yunduoketang.view.fragment.base.HomeBaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page for theme mode two: a list whose blocks (banner with the menu grid, courses, course
 * packages, news, questions, question banks, open classes, subjects) are footers added in the
 * order the page data gives them.
 */
public class HomeModeTwoFragment extends HomeBaseFragment {

    @BindView(R.id.swipe_target)
    RecyclerView mCourseList;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    private HomeBaseAdapter baseAdapter;
    private View mHeadView;
    private LinearLayout li_page;
    private MZBannerView<CycleBean> banner;
    /**
     * A refresh asked for while the page is hidden runs when it is shown again.
     */
    private boolean isNeedRefresh = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mCourseList and swipeToLoadLayout are read right after super.initView, so the layout is
        // set before that call.
        setContentView(R.layout.fragment_mode2_homepage);
        super.initView(savedInstanceState);
        mCourseList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
        baseAdapter = new HomeBaseAdapter(getActivity(), null);
        mCourseList.setAdapter(baseAdapter);
        // The header holding the banner and menu grid is inflated once and kept; setTopDatas adds
        // this same view as a footer again on each load.
        mHeadView = View.inflate(getActivity(), R.layout.view_home_mode2_header, null);
        li_page = mHeadView.findViewById(R.id.li_page);
        banner = mHeadView.findViewById(R.id.banner);
        // A pull by the user, or autoRefresh from doRefresh(true), ends here and does the actual
        // reload.
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> doRefresh(false));
    }

    @OnClick(R.id.scan)
    void scanClass() {
        // The scan screen is started from the callback given to PermissionManager, registered
        // before the camera permission group is requested.
        PermissionManager.newInstance(getActivity())
                .callBack(() -> startActivity(new Intent(getActivity(), ScanClassActivity.class)))
                .permission(Manifest.permission_group.CAMERA);
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
        // Loads only if the page is really visible on its first showing; otherwise no load starts
        // here.
        if (isVisibleToUser) {
            doRefresh(true);
        }
    }

    @Override
    public void onUserVisible() {
        // Resumes the auto-scrolling that onUserInvisible paused.
        banner.start();
        // A reload recorded by refresh(true) while hidden runs once: the flag is cleared before
        // doRefresh starts it.
        if (isNeedRefresh) {
            isNeedRefresh = false;
            doRefresh(true);
        }
    }

    @Override
    public void onUserInvisible() {
        // Ends any running refresh animation so it does not keep spinning while the page is
        // hidden.
        refreshComplete();
        banner.pause();
    }

    @Override
    protected void refresh(boolean isNeedRefresh) {
        // Only records the request; passing false cancels a pending one before the page is shown.
        this.isNeedRefresh = isNeedRefresh;
    }

    /**
     * true starts the refresh animation, whose listener calls back with false; false reloads the
     * page after clearing the blocks that the new data adds again.
     */
    private void doRefresh(boolean show) {
        if (show) {
            swipeToLoadLayout.autoRefresh();
        } else {
            mHomePresenter.getOnlineData();
            // Clearing every footer also removes the header block, which setTopDatas adds back
            // when the new data arrives.
            baseAdapter.removeAllFooterView();
            mCourseList.removeAllViews();
        }
    }

    @Override
    public void refreshComplete() {
        // Does nothing when the layout field is null.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.finishRefresh();
        }
    }

    /**
     * A block with a title and a list, added below the ones already shown.
     */
    private RecyclerView addFooter(String title, int layoutId) {
        // Each call inflates a fresh footer, so no two blocks share views.
        View footer = View.inflate(getActivity(), layoutId, null);
        TextView tvTitle = footer.findViewById(R.id.item_home_title_name);
        // Layouts without a title view skip the title handling.
        if (tvTitle != null) {
            // A null or empty title hides the title row; showCoursePackageSection passes null
            // because its section list carries its own header entry.
            tvTitle.setVisibility(CheckUtil.isEmpty(title) ? View.GONE : View.VISIBLE);
            tvTitle.setText(title);
        }
        RecyclerView list = footer.findViewById(R.id.rv_foot);
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // One-column default; showTiKuSection swaps in a grid after this returns.
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Appended after the blocks already present, so blocks appear in call order.
        baseAdapter.addFooterView(footer);
        return list;
    }

    @Override
    public void setTopDatas(ArrayList<CycleBean> cycles) {
        // The banner block also holds the menu grid, so it is added even without pictures.
        baseAdapter.addFooterView(mHeadView);
        // With no pictures only the banner is hidden; the menu grid in the same header stays.
        if (CheckUtil.isEmpty(cycles)) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // The click handler indexes this copy, so position n on the banner opens page n even if
        // the caller's list changes later.
        List<CycleBean> pages = new ArrayList<>(cycles);
        banner.setPages(pages, () -> new BannerViewPagerAdapter(0f));
        // Six seconds per page.
        banner.setDelayedTime(6000);
        banner.setIndicatorVisible(false);
        banner.setBannerPageClickListener((view, position) -> mHomePresenter.selectBannerJump(pages.get(position)));
        banner.start();
    }

    @Override
    protected void showTable(SysConfigService sysConfigService) {
        // The header's menu entries come from local database rows of page type appHead, in
        // ascending Sequence order.
        List<MenuBarBean> menus = mDaoSession.getMenuBarBeanDao().queryBuilder()
                .where(MenuBarBeanDao.Properties.PageType.eq("appHead"))
                .orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        // A null query result is passed on as an empty list; the presenter turns the rows into
        // tabs for mode two using the system config.
        List<HomeTopTabBean> tabs = mHomePresenter.convertTabList(
                menus == null ? new ArrayList<>() : menus, sysConfigService, ThemeModeEnum.MODE_TWO);
        // Cleared first because the header view is reused across loads, so an earlier grid would
        // otherwise stay.
        li_page.removeAllViews();
        if (CheckUtil.isEmpty(tabs)) {
            // No tabs: the menu area collapses.
            li_page.setVisibility(View.GONE);
            return;
        }
        li_page.setVisibility(View.VISIBLE);
        RecyclerView rvPage = new RecyclerView(getContext());
        // Four columns, so for example seven tabs make two rows.
        rvPage.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        li_page.addView(rvPage);
        HomeMode2TableAdapter tableAdapter = new HomeMode2TableAdapter(getActivity(), tabs);
        tableAdapter.setSingleLine(false);
        // A tap hands the tapped tab to the presenter.
        tableAdapter.setOnItemClickListener((adapter, view, position) -> mHomePresenter.checkTabItemClick(tabs.get(position)));
        rvPage.setAdapter(tableAdapter);
    }

    @Override
    protected void showTypeCourseView(String name, MainPageBean data, SysConfigService sysConfigService, String courseType) {
        // Unlike the other sections this adds a bare RecyclerView footer and does no empty check,
        // so an empty result still adds a block.
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        baseAdapter.addFooterView(recyclerView);
        List<CourseBeanSection> sections = mHomePresenter.getSectionListByType(data, sysConfigService, courseType, name);
        // Only course type vipCourse sets the adapter's boolean to true.
        HomeCourseMode3Adapter courseAdapter = new HomeCourseMode3Adapter(getActivity(), "vipCourse".equals(courseType), sections);
        courseAdapter.setOnItemClickListener((adapter, view, position) ->
                jumpToCourseDetail((CourseBeanSection) adapter.getItem(position)));
        recyclerView.setAdapter(courseAdapter);
    }

    @Override
    protected void showTechnologyFrontierSection(String name, CourseModuleListBean moduleListBean) {
        // The module's courses are wrapped in a MainPageBean with only the course list set, then
        // shown through the normal course path as type course with no config.
        MainPageBean mainPageBean = new MainPageBean();
        mainPageBean.setCourse(moduleListBean.getCourses());
        showTypeCourseView(name, mainPageBean, null, "course");
    }

    @Override
    protected void showCoursePackageSection(String name, ArrayList<CoursePackageBean> packages) {
        // A null or empty list adds no block; news, questions, question banks, open classes and
        // subjects follow the same rule.
        if (CheckUtil.isEmpty(packages)) return;
        RecyclerView list = addFooter(null, R.layout.view_home_mode2_footer);
        List<CoursePackageBeanSection> sections = new ArrayList<>();
        // The header entry comes first, so package i sits at adapter position i+1; two packages
        // give three items.
        sections.add(new CoursePackageBeanSection(true, name));
        for (CoursePackageBean bean : packages) {
            sections.add(new CoursePackageBeanSection(bean));
        }
        HomeMode3CoursePkgAdapter pkgAdapter = new HomeMode3CoursePkgAdapter(getActivity(), sections);
        pkgAdapter.setOnItemClickListener((adapter, view, position) ->
                jumpToPkgDetail((CoursePackageBeanSection) adapter.getItem(position)));
        pkgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_home_title_more) {
                // The header's more link opens the package part with an empty argument.
                mHomePresenter.jumpCoursePackagePart("");
            } else if (view.getId() == R.id.item_course_agreement) {
                // For the agreement button the row's package supplies the protocol and product
                // ids, and the protocol screen opens for a class package in signed display mode.
                CoursePackageBean bean = ((CoursePackageBeanSection) adapter.getItem(position)).t;
                Intent intent = new Intent(context, ProtocolActivity.class);
                intent.putExtra(ProtocolActivity.KEY_PROTOCOLID, bean.getProtocolId());
                intent.putExtra(ProtocolActivity.KEY_PRODUCTID, bean.getId());
                intent.putExtra(ProtocolActivity.KEY_PRODUCTTYPE, ProtocolActivity.KEY_PRODUCTTYPE_CLASSPACKAGE);
                intent.putExtra(ProtocolActivity.KEY_SHOWTYPE, ProtocolActivity.SHOWTYPE_SIGNED);
                startActivity(intent);
            }
        });
        list.setAdapter(pkgAdapter);
    }

    @Override
    protected void showNewsSection(String name, ArrayList<NewsListBean> news) {
        if (CheckUtil.isEmpty(news)) return;
        HomeMode2NewsAdapter newsAdapter = new HomeMode2NewsAdapter(getActivity(), news);
        // Only taps on child views the adapter registers open the news; taps elsewhere on a row do
        // nothing here.
        newsAdapter.setOnItemChildClickListener((adapter, view, position) ->
                jumpToNewsDetail((NewsListBean) adapter.getItem(position)));
        addFooter(name, R.layout.view_home_mode2_footer).setAdapter(newsAdapter);
    }

    @Override
    protected void showQaSection(String name, ArrayList<QuestionsBean> questions) {
        if (CheckUtil.isEmpty(questions)) return;
        HomeMode2QaAdapter qaAdapter = new HomeMode2QaAdapter(getActivity(), questions);
        // courseFlag 1 is a course question (detail type 2); any other is a community one (3).
        qaAdapter.setOnItemChildClickListener((adapter, view, position) ->
                jumpToQaDetail(questions.get(position).getCourseFlag() == 1 ? 2 : 3, questions.get(position)));
        addFooter(name, R.layout.view_home_mode2_footer).setAdapter(qaAdapter);
    }

    @Override
    protected void showTiKuSection(String name, ArrayList<TikuListBean> tikuList) {
        if (CheckUtil.isEmpty(tikuList)) return;
        RecyclerView list = addFooter(name, R.layout.view_home_mode3_lib_footer);
        // Replaces the one-column manager set by addFooter with a three-column grid.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        ((View) list.getParent()).findViewById(R.id.item_home_title_more).setOnClickListener(v -> jumpToTikuListMore());
        HomeMode3TikuTableAdapter tikuAdapter = new HomeMode3TikuTableAdapter(getContext(), tikuList);
        tikuAdapter.setOnItemChildClickListener((adapter, view, position) -> jumpToTikuList(tikuList.get(position)));
        list.setAdapter(tikuAdapter);
    }

    @Override
    protected void showOpenCourseSection(String name, ArrayList<OpenCourseBean> openCourses) {
        if (CheckUtil.isEmpty(openCourses)) return;
        HomeMode2OpenAdapter openAdapter = new HomeMode2OpenAdapter(getActivity(), openCourses);
        openAdapter.setOnItemChildClickListener((adapter, view, position) -> jumpToOpenCourse(openCourses.get(position)));
        addFooter(name, R.layout.view_home_mode2_footer).setAdapter(openAdapter);
    }

    @Override
    protected void showSubjectSection(String name, ArrayList<CourseItemListBean> subjects) {
        if (CheckUtil.isEmpty(subjects)) return;
        // Subjects use their own tag layout instead of addFooter, so the title goes to tv_title
        // and the tags are laid out by a TagFlowLayout, not a RecyclerView.
        View footer = View.inflate(getActivity(), R.layout.view_home_mode3_folwlayout, null);
        ((TextView) footer.findViewById(R.id.tv_title)).setText(name);
        TagFlowLayout flowLayout = footer.findViewById(R.id.flow_layout);
        List<String> names = new ArrayList<>();
        for (CourseItemListBean subject : subjects) {
            names.add(subject.getItemName());
        }
        flowLayout.setAdapter(new TagAdapter<String>(names) {
            @Override
            public View getView(FlowLayout parent, int position, String subject) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_subject_mode3_tag, parent, false);
                // Long names are cut to 32 characters and "...".
                ((TextView) view.findViewById(R.id.tv_tag)).setText(subject.length() > 35 ? subject.substring(0, 32) + "..." : subject);
                return view;
            }
        });
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            jumpToSubject(subjects.get(position));
            // Returning true marks the tap as handled.
            return true;
        });
        // Added after the tags are set, at the end like the other blocks.
        baseAdapter.addFooterView(footer);
    }
}
