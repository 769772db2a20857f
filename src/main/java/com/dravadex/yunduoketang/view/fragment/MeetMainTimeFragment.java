/*
 * Shows a calendar of bookable hours for the host's class type. The hour map is fetched once
 * through a new MeetMainPresenter the first time the tab is shown. The fragment also listens on
 * the default EventBus for MeetChangeEvent and redraws the calendar's time content, but only after
 * the map has arrived. Registration happens in initView and is undone in onDestroy.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity;
import com.dravadex.yunduoketang.view.activity.presenter.MeetMainPresenter;
import com.dravadex.yunduoketang.view.event.MeetChangeEvent;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.widget.MyCalendarMeetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 约时间: a calendar of every hour at which some teacher of the course is free. An hour opens the
 * teachers free at it.
 */
public class MeetMainTimeFragment extends BaseFragment {

    /**
     * Set by newInstance, or cast from getActivity in initView when it is missing.
     */
    MeetMainActivity activity;
    private MyCalendarMeetView calendar;
    /**
     * Becomes true once the hour map has been given to the calendar. Until then, change events are
     * ignored, so the calendar never refreshes before it has data.
     */
    private boolean loaded;

    public static MeetMainTimeFragment newInstance(MeetMainActivity activity) {
        MeetMainTimeFragment fragment = new MeetMainTimeFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (activity == null) {
            activity = (MeetMainActivity) getActivity();
        }
        setContentView(R.layout.fragment_meet_main_time);
        calendar = mContentView.findViewById(R.id.calendar_view);
        calendar.setDaoSession(activity.getDaoSession());
        // The calendar gets its DAO session and its bought-times mode for this class type before
        // any map is set.
        calendar.setType(MyCalendarMeetView.TYPE_BUYED_TIMES, activity.getClassTypeId());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
        new MeetMainPresenter(activity.getmNetManager(), activity.getDaoSession(), activity)
                .findMeetHour(0, activity.getClassTypeId(), map -> {
                    loaded = true;
                    calendar.setCanMeetMap(map);
                });
    }

    /**
     * Hours picked or dropped elsewhere change how the buttons look.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetChangeEvent(MeetChangeEvent event) {
        if (loaded) {
            calendar.refreshTimeContent();
        }
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so no later event reaches this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
