/*
 * Lists the teachers who can take one time slot of a course and lets the student add or remove
 * that slot with one teacher in the local booking cart. onCreate reads the course id and slot from
 * the intent and asks MeetMainPresenter for the matching TeacherHourBean rows, which fill a
 * BaseQuickAdapter. Each row's label depends on whether SqlUtil finds that row in the cart. A
 * click goes through canPick, then pick changes the cart and posts a MeetChangeEvent, which makes
 * this screen and others redraw. A MeetCommitEvent closes the screen.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.database.bean.MeetNumInfo;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.presenter.MeetMainPresenter;
import com.dravadex.yunduoketang.view.event.MeetChangeEvent;
import com.dravadex.yunduoketang.view.event.MeetCommitEvent;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The teachers free at one hour of the course's calendar. Picking a teacher puts that hour with
 * the teacher in the booking cart, in place of another teacher picked for the same hour; picking
 * them again takes it out.
 */
public class MeetMainTimeTeacherActivity extends BaseActivity {
    /**
     * Intent keys for the slot; date, begin and end are strings shown as they are and passed to
     * the presenter together with the length.
     */
    public static final String KEY_TIMEDATE = "KEY_TIMEDATE";
    public static final String KEY_TIMEBEGIN = "KEY_TIMEBEGIN";
    public static final String KEY_TIMEEND = "KEY_TIMEEND";
    public static final String KEY_TIMELENTH = "KEY_TIMELENTH";

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    private BaseQuickAdapter<TeacherHourBean, BaseViewHolder> mAdapter;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_time_teacher);
        EventBus.getDefault().register(this);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText("选择老师");
        // Defaults to 0 when the course id extra is missing.
        long classTypeId = getIntent().getLongExtra("COURSE_ID", 0);
        String timeDate = getIntent().getStringExtra(KEY_TIMEDATE);
        String timeBegin = getIntent().getStringExtra(KEY_TIMEBEGIN);
        String timeEnd = getIntent().getStringExtra(KEY_TIMEEND);
        // Defaults to 0 when the length extra is absent.
        int timeLenth = getIntent().getIntExtra(KEY_TIMELENTH, 0);
        ((TextView) findViewById(R.id.tv_time)).setText(timeDate + " " + timeBegin + "-" + timeEnd);
        TextView tvEmpty = findViewById(R.id.tv_empty);

        mAdapter = new BaseQuickAdapter<TeacherHourBean, BaseViewHolder>(R.layout.item_famous_teacher, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, TeacherHourBean hour) {
                GlideApp.with(MeetMainTimeTeacherActivity.this).load(hour.getHeadpicUrl())
                        .placeholder(R.mipmap.head_big).error(R.mipmap.head_big)
                        .into((ImageView) helper.getView(R.id.img_teacher_head));
                // The label is read from the database on every bind, so notifyDataSetChanged after
                // a cart change refreshes every row.
                helper.setText(R.id.tv_teacher_name, hour.getTeachername())
                        .setText(R.id.tv_teacher_meet, SqlUtil.isContainInTeacherHourBeans(mDaoSession, hour) ? "已选" : "选择");
            }
        };
        // A click anywhere on a row sends that row's bean to pick.
        mAdapter.setOnItemClickListener((adapter, view, position) -> pick(mAdapter.getItem(position)));
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        new MeetMainPresenter(mNetManager, mDaoSession, this)
                .findMeetHourByOperateTime(classTypeId, timeDate, timeBegin, timeEnd, timeLenth, hours -> {
                    mAdapter.setNewData(hours);
                    // Checked after setNewData, so the empty hint follows the list just set.
                    tvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                });
    }

    private void pick(TeacherHourBean hour) {
        // The rules are checked first, so a refused pick leaves the cart untouched.
        if (!canPick(hour)) return;
        // saveOrRemoveTeacherHourBean toggles a row, so for a row already in the cart the call
        // below removes it and nothing else changes.
        boolean picked = SqlUtil.isContainInTeacherHourBeans(mDaoSession, hour);
        if (!picked) {
            // One lesson per hour: a teacher picked before for this hour is taken out.
            for (TeacherHourBean other : mAdapter.getData()) {
                // This compares references; rows of one list are distinct objects, so only the
                // tapped row is skipped. For example, with rows A, B and C, B in the cart and C
                // tapped, B is removed and then C is added.
                if (other != hour && SqlUtil.isContainInTeacherHourBeans(mDaoSession, other)) {
                    SqlUtil.saveOrRemoveTeacherHourBean(this, mDaoSession, other);
                }
            }
        }
        SqlUtil.saveOrRemoveTeacherHourBean(this, mDaoSession, hour);
        // Posted after the database change, so subscribers read the new cart when they redraw.
        EventBus.getDefault().post(new MeetChangeEvent());
    }

    /**
     * False, with a notice, for an hour the student has a lesson at already, or a new pick when
     * the course's hours are all planned or picked.
     */
    private boolean canPick(TeacherHourBean hour) {
        // Checked first, so an hour already booked on the server is refused even when the tap
        // would only remove it from the cart.
        if (SqlUtil.isServerMeeted(mDaoSession, hour)) {
            ToastUtil.showStringToast(this, "该时间已有课");
            return false;
        }
        // True when any teacher for this hour is in the cart, so the tap will replace or remove a
        // pick rather than add an hour.
        boolean pickedHere = false;
        for (TeacherHourBean other : mAdapter.getData()) {
            // The |= keeps checking every row; a single hit is enough to make it true.
            pickedHere |= SqlUtil.isContainInTeacherHourBeans(mDaoSession, other);
        }
        MeetNumInfo info = SqlUtil.getMeetInfo(mDaoSession);
        // These are the hours still free: 10 total, 6 planned and 3 in the cart leave 1, and with
        // 4 in the cart the result is -1.
        long free = info.getTotalClassHour() - info.getLessonPlan() - SqlUtil.getLocalMeetHourNum(mDaoSession);
        // Moving the hour to another teacher keeps the count; only a new hour needs one free.
        if (!pickedHere && info.getTotalClassHour() > 0 && free <= 0) {
            ToastUtil.showToast(this, R.string.meet_hour_out);
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetChangeEvent(MeetChangeEvent event) {
        // Rebinds every row so each label follows the cart, including changes made by pick on this
        // screen.
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetCommitEvent(MeetCommitEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a dying activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
