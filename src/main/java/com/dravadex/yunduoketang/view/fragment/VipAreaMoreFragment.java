/*
 * Shows one member level's courses in a two-column grid, with data that the hosting screen hands
 * over through initData. The courses can arrive before or after the view exists. Whichever of
 * initView and initData runs second calls show, which fills the adapter and the empty text.
 * Pulling down asks the screen to load again, and show or refreshComplete stops the spinner.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.view.activity.VipAreaMoreActivity;
import com.dravadex.yunduoketang.view.adapter.CourseGridAdapter;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One member level of the VIP area: its courses in two columns. The screen loads the data and
 * hands it over; pulling down asks the screen to load again.
 */
public class VipAreaMoreFragment extends BaseFragment {

    /**
     * The hosting screen, set only in newInstance; setListener uses it to reload.
     */
    VipAreaMoreActivity activity;
    /**
     * Null means nothing has been handed over yet. An empty list means the level was handed over
     * with no courses.
     */
    private List<CourseBean> courses;
    private SmartRefreshLayout swipeToLoadLayout;
    private TextView tvEmpty;
    private CourseGridAdapter mAdapter;

    public static VipAreaMoreFragment newInstance(VipAreaMoreActivity activity) {
        VipAreaMoreFragment fragment = new VipAreaMoreFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_refresh_list);
        swipeToLoadLayout = mContentView.findViewById(R.id.swipeToLoadLayout);
        // The whole list comes at once, so there is no load more.
        swipeToLoadLayout.setEnableLoadMore(false);
        tvEmpty = mContentView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无会员课程");
        RecyclerView recyclerView = mContentView.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mAdapter = new CourseGridAdapter(context, R.layout.item_course_grid, new ArrayList<>(), false);
        recyclerView.setAdapter(mAdapter);
        // The screen can hand the courses over before this view exists.
        if (courses != null) {
            show();
        }
    }

    @Override
    protected void setListener() {
        // This fragment does no loading of its own here; the screen is asked to fetch the data
        // again.
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> activity.getData());
    }

    /**
     * True once the screen has handed this level its courses.
     */
    public boolean isInitData() {
        return courses != null;
    }

    public void initData(List<CourseBean> vipCourses) {
        // A null list becomes empty, so the level counts as loaded and shows the empty text.
        courses = vipCourses == null ? new ArrayList<>() : vipCourses;
        // Before initView there is no adapter, and initView calls show itself once the view
        // exists.
        if (mAdapter != null) {
            show();
        }
    }

    private void show() {
        // Stops any pull-down spinner when the new data is shown.
        refreshComplete();
        mAdapter.setNewData(courses);
        tvEmpty.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void refreshComplete() {
        // This guard lets the screen call refreshComplete before this fragment's view exists.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.finishRefresh();
        }
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }
}
