/*
 * Loads one page of the school's teachers at a time for a given sort order, when the tab is first
 * shown, on pull down and on load more. Each request sends the token, school id, page, page size
 * and sort. A success replaces or appends the rows, moves the page counter and turns load more off
 * on the last page. Success, error and completion all stop the refresh layout's indicators.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.MeetDataTeacherBean;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.TeacherListActivity;
import com.dravadex.yunduoketang.view.adapter.FamousTeacherViewAdapter;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

/**
 * One tab of the teacher list: the school's teachers in the tab's order (0 综合, 1 人气, 2 好评), a
 * page at a time, loaded when the tab is first shown.
 */
public class TeacherListFragment extends BaseFragment {
    /**
     * Number of teachers asked for per request, sent as pageSize.
     */
    public static final int PAGE_SIZE = 12;

    TeacherListActivity activity;
    private SmartRefreshLayout swipeToLoadLayout;
    private TextView tvEmpty;
    private FamousTeacherViewAdapter mAdapter;
    private NetManager mNetManager;
    /**
     * The page that the next load more will request. It starts at 1 and moves only when a request
     * succeeds.
     */
    private int mPage = 1;
    /**
     * Sent unchanged as the "sort" parameter; newInstance sets it.
     */
    private int mSort;

    /**
     * The fields are set directly on the new instance, not put into its arguments.
     */
    public static TeacherListFragment newInstance(TeacherListActivity activity, int sort) {
        TeacherListFragment fragment = new TeacherListFragment();
        fragment.activity = activity;
        fragment.mSort = sort;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_refresh_list);
        mNetManager = new NetManager(YunApplation.context);
        swipeToLoadLayout = mContentView.findViewById(R.id.swipeToLoadLayout);
        tvEmpty = mContentView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无老师");
        RecyclerView recyclerView = mContentView.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new FamousTeacherViewAdapter(context, 0, false);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> load(true));
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> load(false));
    }

    private void load(boolean isRefresh) {
        // A refresh always asks for page 1 and ignores mPage.
        int page = isRefresh ? 1 : mPage;
        JsonObject params = BasicBean.newInstance(context);
        params.addProperty("token", Setting.getInstance(context).getToken());
        params.addProperty("schoolId", Setting.getInstance(context).getSchoolId());
        params.addProperty("page", page);
        params.addProperty("pageSize", PAGE_SIZE);
        params.addProperty("sort", mSort);
        mNetManager.getApiDataFirstNet(UrlList.COURSE_DETAIL_GET_TEACHERS, params)
                .subscribe(new ApiSubscriber<MeetDataTeacherBean>(this, MeetDataTeacherBean.class) {
                    @Override
                    protected void onHandleSuccess(MeetDataTeacherBean data) {
                        // After page 2 succeeds, mPage becomes 3. After a refresh it is 2,
                        // whatever it was before.
                        mPage = page + 1;
                        // A refresh replaces all rows, while load more appends and skips a null
                        // list.
                        if (isRefresh) {
                            mAdapter.setNewData(data.getTeachers());
                        } else if (data.getTeachers() != null) {
                            mAdapter.addData(data.getTeachers());
                        }
                        // For example, with totalPage 3, pages 1 and 2 leave load more on and page
                        // 3 turns it off.
                        swipeToLoadLayout.setEnableLoadMore(page < data.getTotalPage());
                        // Checks the adapter's whole list, so after a load more it is not empty
                        // just because the new page was empty.
                        tvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // One subscriber serves both gestures, so both indicators are stopped
                        // whichever one started the request.
                        swipeToLoadLayout.finishRefresh();
                        swipeToLoadLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        swipeToLoadLayout.finishRefresh();
                        swipeToLoadLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
        // Only the first showing loads. onUserVisible does nothing, so coming back to the tab
        // keeps the loaded rows.
        load(true);
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }
}
