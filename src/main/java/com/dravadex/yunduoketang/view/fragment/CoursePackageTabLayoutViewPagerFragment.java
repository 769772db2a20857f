/*
 * Shows one page-based list of course packages inside a ViewPager tab. initView inflates the
 * layout and binds the views. It then picks a list adapter and background from the app's main
 * theme mode and attaches the refresh, load-more and item-click listeners. Refresh and load-more
 * gestures only post events on the default EventBus. Results come in through upPackageData, which
 * stops the indicators, switches between the list and the empty hint, and turns load-more on or
 * off by comparing the item count with the page size.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.adapter.CoursePackageAdapter;
import com.dravadex.yunduoketang.view.adapter.CoursePackageAdapterModeFive;
import com.dravadex.yunduoketang.view.adapter.CoursePackageAdapterModeFour;
import com.dravadex.yunduoketang.view.adapter.CoursePackageAdapterModeOne;
import com.dravadex.yunduoketang.view.adapter.CoursePackageAdapterModeThree;
import com.dravadex.yunduoketang.view.adapter.CoursePackageAdapterModeTwo;
import com.dravadex.yunduoketang.view.event.CourseLoadMoreEvent;
import com.dravadex.yunduoketang.view.event.CourseRreshListenerEvent;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述: ViewPager中的课程包列表数据<br>
 */
public class CoursePackageTabLayoutViewPagerFragment extends BaseFragment {


    /**
     * Expected length of a full page: a page with fewer items than this is treated as the last
     * one, and load-more is switched off.
     */
    private static final int PAGE_SIZE = 12;


    @BindView(R.id.course_package_swipe_target)
    RecyclerView recyclerview;

    @BindView(R.id.my_favorite_empty)
    EmptyHintView emptyView;

    @BindView(R.id.course_package_swipe_load_layout)
    public SmartRefreshLayout swipeToLoadLayout;



    @BindView(R.id.course_pk_bg)
    RelativeLayout course_pk_bg;



    /**
     * 标题（空页面显示使用）
     */
    private String bundleTitle;

    /**
     * Raw-typed adapter chosen by theme mode in setRecycleAdapter; it stays null until initView
     * has run, which is why upPackageData checks it.
     */
    public BaseQuickAdapter mListAdapter;


    /**
     * The title is kept only in this field and is read solely by showEmptyHintView.
     */
    public static CoursePackageTabLayoutViewPagerFragment newInstance(String bundleTitle) {
        CoursePackageTabLayoutViewPagerFragment fragment = new CoursePackageTabLayoutViewPagerFragment();
        fragment.bundleTitle = bundleTitle;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragemnt_course_package_tablayout_viewpager);
        // Binding must come before setRecycleAdapter, which reads recyclerview, course_pk_bg and
        // swipeToLoadLayout.
        ButterKnife.bind(this, mContentView);
        setRecycleAdapter();
    }

    @Override
    protected void setListener() {
    }

    private void setRecycleAdapter() {
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each known mode code gets its own adapter. Modes one and two use the course-list
        // background, four and five use white, and three keeps the layout's background. An
        // unmatched code falls back to CoursePackageAdapter.
        int model = ModeController.queryMainMode();

        if (model == ThemeModeEnum.MODE_ONE.getModeCode()) {
            course_pk_bg.setBackgroundColor(this.getResources().getColor(R.color.bg_course_list));
            mListAdapter = new CoursePackageAdapterModeOne();
        } else if (model == ThemeModeEnum.MODE_TWO.getModeCode()) {
            course_pk_bg.setBackgroundColor(this.getResources().getColor(R.color.bg_course_list));
            mListAdapter = new CoursePackageAdapterModeTwo();
        } else if (model == ThemeModeEnum.MODE_THREE.getModeCode()) {
            mListAdapter = new CoursePackageAdapterModeThree();
        } else if (model == ThemeModeEnum.MODE_FOUR.getModeCode()) {
            course_pk_bg.setBackgroundColor(this.getResources().getColor(R.color.white));
            // Only mode four resets the list's margins.
            setRecycleViewMarginsTop();
            mListAdapter = new CoursePackageAdapterModeFour();
        } else if (model == ThemeModeEnum.MODE_FIVE.getModeCode()) {
            course_pk_bg.setBackgroundColor(this.getResources().getColor(R.color.white));
            mListAdapter = new CoursePackageAdapterModeFive();
        } else {
            mListAdapter = new CoursePackageAdapter();
        }
        // The adapter is attached before setAdapterListener runs, because that method registers
        // the item click on mListAdapter.
        recyclerview.setAdapter(mListAdapter);
        setAdapterListener();
    }


    /**
     * 设置列表顶部边距
     */
    private void setRecycleViewMarginsTop() {
        // The cast requires the RecyclerView's layout params to come from a SmartRefreshLayout
        // parent; dp2px(0) is 0, so all four margins end up zero.
        SmartRefreshLayout.LayoutParams lp = (SmartRefreshLayout.LayoutParams) recyclerview.getLayoutParams();
        lp.setMargins(0, ConvertUtils.dp2px(0), 0, 0);
        recyclerview.setLayoutParams(lp);
    }


    private void setAdapterListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // No data is loaded here; the header keeps spinning until upPackageData calls
                // finishRefresh.
                EventBus.getDefault().post(new CourseRreshListenerEvent(2));
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging follows the same pattern with the value 3, and finishLoadMore in
                // upPackageData stops the footer.
                EventBus.getDefault().post(new CourseLoadMoreEvent(3));
            }
        });

        mListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is cast to CoursePackageNewBean, so every adapter option must hold that
            // type; its id opens the course package screen.
            CoursePackageNewBean item = (CoursePackageNewBean) adapter.getItem(position);

            ModeController.startCoursePackageActivity(this.getActivity(), item.getId());
        });
    }

    @Override
    public void onFirstUserVisible(boolean hidden) {
        Log.e("555", "5555");
    }

    @Override
    public void onUserVisible() {
        Log.e("555", "5555");
    }


    @Override
    public void onUserInvisible() {
        Log.e("555", "5555");
    }



    /**
     * The null checks cover calls that arrive after the view binding has cleared these fields.
     */
    public void showListData() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (recyclerview != null) {
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    public void showEmptyHintView() {
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        // Builds a message naming bundleTitle and shows it in place of the list.
        simplifySpanBuild.append(new SpecialTextUnit("此类别下无" + bundleTitle + "."));
        if (emptyView != null) {
            emptyView.setHintContent(simplifySpanBuild.build());
            emptyView.setVisibility(View.VISIBLE);
        }
        if (recyclerview != null) {
            recyclerview.setVisibility(View.GONE);
        }
    }

    public void upPackageData(List list, boolean isRefresh) {
        if (swipeToLoadLayout != null) {
            // Both indicators are finished whichever gesture started the load, so one call covers
            // refresh and paging alike.
            swipeToLoadLayout.finishRefresh();
            swipeToLoadLayout.finishLoadMore();

        }
        // A null list counts as zero items, so the page-size test below still works without a
        // list.
        int dataSize = 0;
        if (list == null) {
            dataSize = 0;
        } else {
            dataSize = list.size();
        }

        // A null or empty refresh page shows the empty hint and hides the list. In that
        // case the load-more setting is left unchanged.
        if (CheckUtil.isEmpty(list) && isRefresh) {
            showEmptyHintView();
        } else {
            showListData();
            // A refresh replaces the adapter's contents, while a later page is appended; an empty
            // later page adds nothing.
            if (isRefresh) {
                if (mListAdapter != null) {
                    mListAdapter.setNewData(list);
                }
            } else {
                if (dataSize > 0) {
                    if (mListAdapter != null) {
                        mListAdapter.addData(list);
                    }
                }
            }
            // Example: a refresh returning 12 items keeps load-more on. A next page of 5 is
            // appended and, being under 12, turns it off. An empty later page also turns it off
            // while leaving the list visible.
            if (dataSize < PAGE_SIZE) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setEnableLoadMore(false);
                }
            } else {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setEnableLoadMore(true);
                }
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
