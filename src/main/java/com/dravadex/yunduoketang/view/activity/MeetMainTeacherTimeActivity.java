/*
 * Reads the teacher, course id, head picture and name from the intent, preferring the intent's
 * values and falling back to the teacher object's own. It configures MyCalendarMeetView with the
 * injected DaoSession and the mode, then asks MeetMainPresenter for the teacher's hours and hands
 * them to the calendar. In buy mode the picked count comes from the local database through SqlUtil
 * and is redrawn on each MeetChangeEvent. A MeetCommitEvent closes the screen, and the EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.MeetTeacherBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.activity.presenter.MeetMainPresenter;
import com.dravadex.yunduoketang.view.event.MeetChangeEvent;
import com.dravadex.yunduoketang.view.event.MeetCommitEvent;
import com.dravadex.yunduoketang.view.widget.MyCalendarMeetView;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One teacher's timetable: a calendar of the teacher's free hours. With type
 * TYPE_BUYED_TEACHER_TIME a tap puts the hour in the booking cart (or takes it out) and the bottom
 * bar leads to the booking screen; with TYPE_NOBUY_TEACHER_TIME the hours can only be seen.
 */
public class MeetMainTeacherTimeActivity extends BaseActivity {
    /**
     * Intent extra holding the MeetTeacherBean as a Serializable; without it no hours are
     * requested.
     */
    public static final String KEY_MEETTEACHER = "KEY_MEETTEACHER";

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    private TextView tvCount;
    private long classTypeId;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_teacher_time);
        // Registered before any cart change can be posted; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        int type = getIntent().getIntExtra(MyCalendarMeetView.KEY_TYPE, MyCalendarMeetView.TYPE_NOBUY_TEACHER_TIME);
        MeetTeacherBean teacher = (MeetTeacherBean) getIntent().getSerializableExtra(KEY_MEETTEACHER);
        // Defaults to 0 when missing; the same id goes to the calendar, the presenter and back to
        // the booking screen.
        classTypeId = getIntent().getLongExtra(MeetMainActivity.KEY_CLASSTYPEID, 0);
        String headpicUrl = getIntent().getStringExtra(MeetMainActivity.KEY_HEADPICURL);
        String teacherName = getIntent().getStringExtra(MeetMainActivity.KEY_TEACHER_NAME);
        // Intent values win and the teacher object fills only empty ones: a blank name extra takes
        // the teacher's own name.
        if (teacher != null) {
            if (CheckUtil.isEmpty(headpicUrl)) headpicUrl = teacher.getHeadpicUrl();
            if (CheckUtil.isEmpty(teacherName)) teacherName = teacher.getName();
        }
        ((TextView) findViewById(R.id.title)).setText(CheckUtil.isEmpty(teacherName) ? "老师时间" : teacherName + "的时间");

        MyCalendarMeetView calendar = findViewById(R.id.calendar_view);
        calendar.setDaoSession(mDaoSession);
        calendar.setType(type, classTypeId);
        calendar.initTeacherInfo(headpicUrl, teacherName);
        tvCount = findViewById(R.id.tv_count);
        View commitBar = findViewById(R.id.li_commit);
        if (type == MyCalendarMeetView.TYPE_BUYED_TEACHER_TIME) {
            // Picked hours fly into the count before it updates.
            calendar.setBuyCommitView(tvCount);
            commitBar.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_commit).setOnClickListener(v -> toMeetMain());
            // Shows the cart size at once, since the local cart may already hold hours picked
            // earlier.
            refreshCount();
        } else {
            commitBar.setVisibility(View.GONE);
        }
        // With no teacher object no request is made.
        if (teacher != null) {
            new MeetMainPresenter(mNetManager, mDaoSession, this)
                    .findMeetHour(teacher.getId(), classTypeId, calendar::setCanMeetMap);
        }
    }

    /**
     * Back to the booking screen of the course, reusing it when it is already open under this one.
     */
    private void toMeetMain() {
        Intent intent = new Intent(this, MeetMainActivity.class);
        intent.putExtra("COURSE_ID", classTypeId);
        // CLEAR_TOP with SINGLE_TOP: a MeetMainActivity already in the task has the screens above
        // it closed and gets this intent in onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private void refreshCount() {
        // The number is the count of hours stored in the local cart, so 3 stored hours show 3.
        tvCount.setText(String.format(Locale.CHINA, "已选 %d 节", SqlUtil.getLocalMeetHourNum(mDaoSession)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetChangeEvent(MeetChangeEvent event) {
        // Any screen that changes the cart posts this event, for example pick in
        // MeetMainTimeTeacherActivity; MAIN mode keeps the TextView update on the UI thread.
        refreshCount();
    }

    /**
     * The booking was sent; nothing is left to pick here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMeetCommitEvent(MeetCommitEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches an activity being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
