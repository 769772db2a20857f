/*
 * Shows the number of lesson hours in the local cart and sends them all to the server in one
 * request when the commit button is tapped. initMeetInfo must run first: it supplies the activity,
 * course type, network manager and session, and until then the count and commit do nothing. After
 * the server accepts the booking, the sent hours are deleted locally and MeetChangeEvent and
 * MeetCommitEvent are posted. The count refreshes on each MeetChangeEvent while the view is
 * attached.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity;
import com.dravadex.yunduoketang.view.event.MeetChangeEvent;
import com.dravadex.yunduoketang.view.event.MeetCommitEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The handle of the booking cart: how many lesson hours the user has picked, and 提交预约, which
 * books them for the course, empties the cart and closes the booking screen.
 */
public class MeetShopCartHeadView extends LinearLayout {
    private final TextView mCount;
    /**
     * Set by initMeetInfo and used as the owner of the request subscriber.
     */
    private MeetMainActivity mActivity;
    private long mClassTypeId;
    private NetManager mNetManager;
    private DaoSession mDaoSession;

    public MeetShopCartHeadView(Context context) {
        this(context, null);
    }

    public MeetShopCartHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        mCount = new TextView(context);
        mCount.setPadding(padding, padding, padding, padding);
        addView(mCount, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView commit = new TextView(context);
        commit.setText("提交预约");
        commit.setTextColor(Color.WHITE);
        commit.setBackgroundColor(0xff00b7ee);
        commit.setGravity(Gravity.CENTER);
        commit.setPadding(padding, padding, padding, padding);
        addView(commit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        commit.setOnClickListener(view -> commit());
    }

    public void initMeetInfo(MeetMainActivity activity, long classTypeId, NetManager netManager, DaoSession daoSession) {
        mActivity = activity;
        mClassTypeId = classTypeId;
        mNetManager = netManager;
        mDaoSession = daoSession;
        refreshCount();
    }

    private List<TeacherHourBean> getCartHours() {
        return SqlUtil.getLocalMeetHours(getContext(), mDaoSession);
    }

    private void refreshCount() {
        if (mDaoSession == null) return;
        // Reads the cart from the database on each refresh, so the count follows changes made
        // elsewhere once they post MeetChangeEvent.
        mCount.setText("已选 " + getCartHours().size() + " 节");
    }

    private void commit() {
        // A tap before initMeetInfo is ignored.
        if (mDaoSession == null) return;
        List<TeacherHourBean> hours = getCartHours();
        // An empty cart shows a toast and sends nothing.
        if (hours.isEmpty()) {
            ToastUtil.showStringToast(getContext(), "请先选择预约时间");
            return;
        }
        // One JSON object per cart hour, with the teacher, date, start, end and length.
        JsonArray meetHours = new JsonArray();
        for (TeacherHourBean hour : hours) {
            JsonObject item = new JsonObject();
            item.addProperty("teacherId", hour.getTeacherId());
            item.addProperty("timeDate", hour.getTimeDate());
            item.addProperty("timeBegin", hour.getTimeBegin());
            item.addProperty("timeEnd", hour.getTimeEnd());
            item.addProperty("timeLenth", hour.getTimeLenth());
            meetHours.add(item);
        }
        // The request carries the shared basic fields, the saved token and user id, and the course
        // type.
        JsonObject params = BasicBean.newInstance(getContext());
        params.addProperty("token", Setting.getInstance(getContext()).getToken());
        params.addProperty("userId", Setting.getInstance(getContext()).getUserId());
        params.addProperty("classTypeId", mClassTypeId);
        params.add("meetHours", meetHours);
        mNetManager.postApiDataNoCache(UrlList.COURSE_SAVE_MEET_HOUR, params)
                .subscribe(new ApiSubscriber<Object>(mActivity, Object.class) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        // Deletes the list captured before the request, so only hours that were
                        // sent leave the cart. Hours added while the request ran stay, and the
                        // cart is left unchanged when onHandleSuccess is not called.
                        mDaoSession.getTeacherHourBeanDao().deleteInTx(hours);
                        ToastUtil.showStringToast(getContext(), "预约成功");
                        // MeetChangeEvent refreshes this count and the cart list; MeetCommitEvent
                        // goes to other subscribers.
                        EventBus.getDefault().post(new MeetChangeEvent());
                        EventBus.getDefault().post(new MeetCommitEvent());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetChangeEvent(MeetChangeEvent event) {
        refreshCount();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids registering twice when the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
