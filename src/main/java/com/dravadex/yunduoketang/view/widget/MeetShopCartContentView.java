/*
 * Lists the lesson hours stored in the local cart, one row per hour with teacher, date and time
 * span, and a delete action. The rows are rebuilt by refreshList whenever a MeetChangeEvent
 * arrives, and this view posts that event itself after a delete, so all views subscribed to it
 * update together. It subscribes only while attached to a window and shows nothing until
 * initMeetInfo supplies the database session.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;

import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.event.MeetChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The open booking cart: each picked lesson hour with its teacher and time, and 删除 to take it
 * out of the cart.
 */
public class MeetShopCartContentView extends ScrollView {
    /**
     * A ScrollView holds a single child, so every row goes into this vertical layout.
     */
    private final LinearLayout mList;
    private DaoSession mDaoSession;

    public MeetShopCartContentView(Context context) {
        this(context, null);
    }

    public MeetShopCartContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        addView(mList);
    }

    public void initMeetInfo(DaoSession daoSession) {
        mDaoSession = daoSession;
        refreshList();
    }

    private void refreshList() {
        mList.removeAllViews();
        // Without a session the list stays empty; initMeetInfo fills it.
        if (mDaoSession == null) return;
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        for (TeacherHourBean hour : SqlUtil.getLocalMeetHours(getContext(), mDaoSession)) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            TextView info = new TextView(getContext());
            info.setText(hour.getTeachername() + "  " + hour.getTimeDate() + " " + hour.getTimeBegin() + "-" + hour.getTimeEnd());
            row.addView(info, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView delete = new TextView(getContext());
            delete.setText("删除");
            delete.setTextColor(0xff00b7ee);
            // The row is not removed here: the delete is followed by a MeetChangeEvent, which this
            // view receives, and refreshList then rebuilds the list from the database.
            delete.setOnClickListener(view -> {
                mDaoSession.getTeacherHourBeanDao().delete(hour);
                EventBus.getDefault().post(new MeetChangeEvent());
            });
            row.addView(delete);
            mList.addView(row);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetChangeEvent(MeetChangeEvent event) {
        refreshList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check skips a second register call when the view is attached again
        // while still registered, since EventBus rejects duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered on detach so a removed view is not kept alive or refreshed by later events.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
