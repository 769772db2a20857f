/*
 * Lists the teachers a student can book for one class type, a page at a time, and opens a
 * teacher's timetable activity when a row's child view is tapped. The fragment needs activity,
 * classTypeId and presenter. newInstance sets them, and initView rebuilds them from a
 * MeetMainActivity host if presenter is still null. Every page request goes from load through
 * loadTeachers to the presenter, so a subclass can change the query and keep the paging. Each
 * answer either replaces or extends the adapter's list, and mPageNo holds the next page to ask
 * for. The list loads only the first time the tab is shown.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.MeetDataTeacherBean;
import com.dravadex.yunduoketang.net.response.bean.MeetTeacherBean;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainTeacherTimeActivity;
import com.dravadex.yunduoketang.view.activity.presenter.MeetMainPresenter;
import com.dravadex.yunduoketang.view.adapter.FamousTeacherViewAdapter;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.widget.MyCalendarMeetView;

/**
 * 约老师: the teachers the student can book for the course, a page at a time. A teacher opens
 * their timetable, where the student picks hours.
 */
public class MeetMainTeachersFragment extends BaseFragment {

    /**
     * Used as the context for the layout manager, the adapter and the timetable intent.
     */
    BaseActivity activity;
    MeetMainPresenter presenter;
    long classTypeId;
    /**
     * MyCalendarMeetView type that the timetable opens with.
     */
    int type = MyCalendarMeetView.TYPE_BUYED_TEACHER_TIME;

    private SmartRefreshLayout swipeToLoadLayout;
    private TextView tvEmpty;
    private FamousTeacherViewAdapter mAdapter;
    /**
     * This is the page that load-more asks for next. It starts at 1 and is set to pageNo + 1 after
     * every answered request.
     */
    private int mPageNo = 1;

    /**
     * Copies the host's class type id and builds a presenter from the host's net manager and DAO
     * session before the fragment is attached.
     */
    public static MeetMainTeachersFragment newInstance(MeetMainActivity activity) {
        MeetMainTeachersFragment fragment = new MeetMainTeachersFragment();
        fragment.activity = activity;
        fragment.classTypeId = activity.getClassTypeId();
        fragment.presenter = new MeetMainPresenter(activity.getmNetManager(), activity.getDaoSession(), activity);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without this, a fragment built other than through newInstance would reach loadTeachers
        // and the click handler with a null presenter and activity. The fields are only rebuilt
        // when the host is a MeetMainActivity.
        if (presenter == null && getActivity() instanceof MeetMainActivity) {
            MeetMainActivity host = (MeetMainActivity) getActivity();
            activity = host;
            classTypeId = host.getClassTypeId();
            presenter = new MeetMainPresenter(host.getmNetManager(), host.getDaoSession(), host);
        }
        setContentView(R.layout.fragment_refresh_list);
        swipeToLoadLayout = mContentView.findViewById(R.id.swipeToLoadLayout);
        tvEmpty = mContentView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无可约老师");
        RecyclerView recyclerView = mContentView.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter reads type here, so a subclass must set type before initView runs, as
        // MeetTeachersFragment.newInstance does.
        mAdapter = new FamousTeacherViewAdapter(activity, type, false);
        mAdapter.setMeet(true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // Pull-down asks for page 1 again, and pull-up asks for mPageNo.
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> load(true));
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> load(false));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // When canClick returns false, the tap is dropped and no activity starts.
            if (!canClick()) return;
            MeetTeacherBean teacher = mAdapter.getItem(position);
            Intent intent = new Intent(activity, MeetMainTeacherTimeActivity.class);
            intent.putExtra(MyCalendarMeetView.KEY_TYPE, type);
            intent.putExtra(MeetMainTeacherTimeActivity.KEY_MEETTEACHER, teacher);
            intent.putExtra(MeetMainActivity.KEY_HEADPICURL, teacher.getHeadpicUrl());
            intent.putExtra(MeetMainActivity.KEY_TEACHER_NAME, teacher.getName());
            intent.putExtra(MeetMainActivity.KEY_CLASSTYPEID, classTypeId);
            startActivity(intent);
        });
    }

    /**
     * One page of teachers for pageNo.
     */
    protected void loadTeachers(int pageNo, MeetMainPresenter.OnLoaded<MeetDataTeacherBean> onLoaded) {
        // Subclasses override this to use another query, while load keeps the paging, list and
        // empty-hint handling.
        presenter.findTeacherCanMeet(classTypeId, pageNo, onLoaded);
    }

    private void load(boolean isRefresh) {
        // pageNo is captured here, and the callback uses this value rather than whatever mPageNo
        // holds when the answer arrives.
        int pageNo = isRefresh ? 1 : mPageNo;
        loadTeachers(pageNo, data -> {
            // Both indicators are finished whichever gesture started the load, so neither one is
            // left spinning.
            swipeToLoadLayout.finishRefresh();
            swipeToLoadLayout.finishLoadMore();
            // This example assumes the answer holds data. A refresh sets mPageNo to 2, and a
            // load-more of page 3 sets it to 4.
            mPageNo = pageNo + 1;
            if (isRefresh) {
                // On refresh, a null answer clears the list through setNewData(null). On
                // load-more, a null answer or null teacher list adds nothing.
                mAdapter.setNewData(data == null ? null : data.getTeachers());
            } else if (data != null && data.getTeachers() != null) {
                mAdapter.addData(data.getTeachers());
            }
            // Load-more stays on only while pages remain. With totalPage 3, page 2 enables it (2 <
            // 3), page 3 turns it off (3 < 3 is false), and a null answer also turns it off.
            swipeToLoadLayout.setEnableLoadMore(data != null && pageNo < data.getTotalPage());
            // The hint is based on the whole list the adapter holds, not on the page that just
            // arrived.
            tvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Only the first showing loads. Later showings keep the list as it is, because onUserVisible
     * does nothing.
     */
    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
        load(true);
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
        // Ends any refresh or load-more animation when the tab is hidden. The request itself is
        // not cancelled here, so its callback still applies the data when it arrives.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }
}
