/*
 * Shows a course list whose adapter and layout depend on the main theme mode, and turns
 * pull-to-refresh and load-more gestures into EventBus events rather than loading data itself.
 * Results come back through upCourseData, which ends the refresh and load-more animations,
 * switches between the empty hint and the list, replaces or appends rows, and enables further
 * paging only when a full page arrived. setListener and upCourseData rely on the views and the
 * adapter that initView binds and creates.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.response.bean.CourseNewBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.adapter.CourseListAdapter;
import com.dravadex.yunduoketang.view.adapter.CourseListAdapterModeFive;
import com.dravadex.yunduoketang.view.adapter.CourseListAdapterModeFour;
import com.dravadex.yunduoketang.view.adapter.CourseListAdapterModeOne;
import com.dravadex.yunduoketang.view.adapter.CourseListAdapterModeThree;
import com.dravadex.yunduoketang.view.adapter.CourseListAdapterModeTwo;
import com.dravadex.yunduoketang.view.event.CourseLoadMoreEvent;
import com.dravadex.yunduoketang.view.event.CourseRreshListenerEvent;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseTabLayoutViewPagerFragment extends BaseFragment {
    /**
     * A batch with fewer rows than this is taken as the last page, so load-more is turned off.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Set only by newInstance and kept in this field, not in the fragment arguments; only the
     * default CourseListAdapter receives it.
     */
    private DaoSession mDaoSession;
    @BindView(R.id.swipe_target)
    RecyclerView mCourseList;

    @BindView(R.id.courseRelative)
    RelativeLayout courseRelative;

    @BindView(R.id.my_favorite_empty)
    EmptyHintView emptyView;
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;
    /**
     * Chosen by theme mode in setRecycleAdapter; it is null until initView runs, which is why
     * upCourseData checks it.
     */
    public BaseQuickAdapter mCourseListAdapter;

    public static CourseTabLayoutViewPagerFragment newInstance(DaoSession daoSession) {
        CourseTabLayoutViewPagerFragment fragment = new CourseTabLayoutViewPagerFragment();
        fragment.mDaoSession = daoSession;
        return fragment;
    }

    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragemnt_tablayout_viewpager);
        // Binding comes after setContentView so the ids resolve against the inflated layout, and
        // before setRecycleAdapter, which uses mCourseList and courseRelative.
        ButterKnife.bind(this, mContentView);
        setRecycleAdapter();
    }

    private void setRecycleAdapter() {
        // Linear is the default layout; only mode four replaces it with a two-column grid.
        mCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCourseList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Each known mode code picks its own adapter, and modes one, four and five also recolour
        // the container; an unknown code falls back to CourseListAdapter.
        int mode = ModeController.queryMainMode();
        if (mode == ThemeModeEnum.MODE_ONE.getModeCode()) {
            courseRelative.setBackgroundColor(getResources().getColor(R.color.course_new_reset_bt));
            mCourseListAdapter = new CourseListAdapterModeOne();
        } else if (mode == ThemeModeEnum.MODE_TWO.getModeCode()) {
            mCourseListAdapter = new CourseListAdapterModeTwo();
        } else if (mode == ThemeModeEnum.MODE_THREE.getModeCode()) {
            mCourseListAdapter = new CourseListAdapterModeThree();
        } else if (mode == ThemeModeEnum.MODE_FOUR.getModeCode()) {
            courseRelative.setBackgroundColor(getResources().getColor(R.color.course_new_reset_bt));
            mCourseListAdapter = new CourseListAdapterModeFour();
            setGridManager();
        } else if (mode == ThemeModeEnum.MODE_FIVE.getModeCode()) {
            mCourseListAdapter = new CourseListAdapterModeFive();
            courseRelative.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            mCourseListAdapter = new CourseListAdapter(mDaoSession);
        }
        mCourseList.setAdapter(mCourseListAdapter);
    }

    private void setGridManager() {
        mCourseList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The cast assumes the list's layout params are SmartRefreshLayout's, and the 9dp left and
        // 7dp right margins offset the grid edges.
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) mCourseList.getLayoutParams();
        layoutParams.setMargins(ConvertUtils.dp2px(9), 0, ConvertUtils.dp2px(7), 0);
        mCourseList.setLayoutParams(layoutParams);
    }

    @Override
    protected void setListener() {
        // A tap opens the course detail screen for that row's class type id; it is skipped when
        // the adapter holds no data or the row is empty.
        mCourseList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List allData = adapter.getData();
                if (CheckUtil.isNotEmpty(allData)) {
                    // The cast assumes every row in the adapter is a CourseNewBean.
                    CourseNewBean bean = (CourseNewBean) allData.get(position);
                    if (CheckUtil.isEmpty(bean))
                    return;
                    ModeController.startCourseDetailActivity(context, 0, bean.getClassTypeId());
                }
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh requests page 0 through EventBus; the fragment fetches nothing on its
                // own.
                EventBus.getDefault().post(new CourseRreshListenerEvent(0));//刷新
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more always posts 1, whatever pages are already shown.
                EventBus.getDefault().post(new CourseLoadMoreEvent(1));//下一页
            }
        });
    }

    public void showEmptyHintView() {
        SimplifySpanBuild mSimplifySpanBuild = new SimplifySpanBuild();
        mSimplifySpanBuild.append(new SpecialTextUnit("暂无课程."));
        // The null checks let this run after unbind has cleared the views; INVISIBLE hides the
        // list but keeps its space in the layout.
        if (emptyView != null) {
            emptyView.setHintContent(mSimplifySpanBuild.build());
            emptyView.setVisibility(View.VISIBLE);
        }
        if (mCourseList != null) {
            mCourseList.setVisibility(View.INVISIBLE);
        }
    }

    public void showCourseView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.INVISIBLE);
        }
        if (mCourseList != null) {
            mCourseList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For example, a refresh with 20 rows sets them as new data and keeps load-more on; a later
     * load-more with 7 rows appends them and turns load-more off; a refresh with an empty list
     * shows the hint and leaves the paging state as it was.
     */
    public void upCourseData(List mDatas, boolean isRefresh) {
        if (swipeToLoadLayout != null) {
            // Both animations are ended whichever gesture started the load.
            swipeToLoadLayout.finishRefresh();
            swipeToLoadLayout.finishLoadMore();
        }
        int nCount = 0;
        if (mDatas != null) {
            nCount = mDatas.size();
        }
        // Only an empty refresh shows the hint; an empty or null load-more result keeps the
        // current rows, adds nothing, and since 0 is below PAGE_SIZE, turns paging off.
        if (CheckUtil.isEmpty(mDatas) && isRefresh) {
            showEmptyHintView();
        } else {
            showCourseView();
            if (isRefresh) {
                if (mCourseListAdapter != null) {
                    mCourseListAdapter.setNewData(mDatas);
                }
            } else {
                if (nCount > 0) {
                    if (mCourseListAdapter != null) {
                        mCourseListAdapter.addData(mDatas);
                    }
                }
            }
            // This counts only the newest batch, not the total rows shown.
            if (nCount < PAGE_SIZE) {
                if (mCourseListAdapter != null) {
                    swipeToLoadLayout.setEnableLoadMore(false);
                }
            } else {
                if (mCourseListAdapter != null) {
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
