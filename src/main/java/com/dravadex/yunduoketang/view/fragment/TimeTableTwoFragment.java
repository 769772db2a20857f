/*
 * Shows a student's course timetable as a collapsible month/week calendar with the selected day's
 * lessons in a pinned-header list below it. When the fragment becomes visible it requests the
 * dates that have lessons between preMonth and nextMonth. It marks those dates on the calendar,
 * then requests the lessons of the current date. Selecting a date reloads that day's lessons, or
 * refetches the marked dates when the selection leaves the current week or month. Login and logout
 * events only reset isFirstInitDate, so the next visibility callback reloads everything.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lqr.recyclerview.LQRRecyclerView;
import com.lzy.okgo.model.Response;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui9Calendar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.InnerPainter;
import com.necer.typeEnum.WMTypeEnum;
import com.necer.utils.LunarUtil;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.live.NormalCourseLive;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseScheduleBean;
import com.dravadex.yunduoketang.net.response.bean.ScheduleClassBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.MyTimeTableActivity;
import com.dravadex.yunduoketang.view.adapter.TimeTableHeadAdapter;
import com.dravadex.yunduoketang.view.bean.TimeTablePinnedHeaderEntity;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.event.LoginOutEvent;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.popup.CancelMeetHourPopup;
import com.dravadex.yunduoketang.view.typeEnum.CourseTypeEnum;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * 课程表界面
 */
public class TimeTableTwoFragment extends TimeTableBaseFragment {

    /**
     * Back button; hidden when the host is MainActivity and tinted and shown when it is
     * MyTimeTableActivity.
     */
    @BindView(R.id.toolbar_back) Button toolbar_back;

    @BindView(R.id.miui9calendar) Miui9Calendar miui9calendar;

    @BindView(R.id.title) TextView mTitle;

    @BindView(R.id.swipe_target) LQRRecyclerView mRecyclerView;

    /**
     * Receives the flat header/lesson list built in fillData; row type 1 is a date header and type
     * 2 is a lesson.
     */
    private TimeTableHeadAdapter mAdapter;

    /**
     * Today's date, captured once in initView and passed to the calendar painter so it can mark
     * today.
     */
    LocalDate nowLocalDate;

    /**
     * 当前选择的日期
     */
    Date currentDate;
    /**
     * 上个月
     */
    Date preMonth = null;
    /**
     * 下个月
     */
    Date nextMonth = null;

    /**
     * Holds lessons grouped by start time; fillData replaces it with a naturally ordered map on
     * every load.
     */
    TreeMap<Date, List<CourseScheduleBean>> dataMap = new TreeMap<>(new Comparator<Date>() {
        @Override
        public int compare(Date o, Date o1) {
            return (int) (o.getTime() - o1.getTime());
        }
    });
    /**
     * Flat list given to the adapter, so its indices match adapter positions and the item click
     * listener can index it directly.
     */
    List<TimeTablePinnedHeaderEntity<CourseScheduleBean>> datas = new ArrayList<>();
    /**
     * True until a marked-dates request succeeds, and set back to true by date jumps and
     * login/logout events; getDataWithVisible only fetches while it is true.
     */
    private boolean isFirstInitDate = true;

    /**
     * Only MyTimeTableActivity is finished, because inside MainActivity the button is hidden and
     * the tab must stay.
     */
    @OnClick(R.id.toolbar_back) protected void viewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                if (activity instanceof MyTimeTableActivity) {
                    activity.finish();
                }
                break;
        }
    }

    private void initTitle() {
        // Recolours the back arrow to the navigation title colour.
        Drawable drawable = DrawableUtils.tintDrawable(
                CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic minimum size first, or the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        toolbar_back.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Passes the dependencies by assigning fields directly; the Bundle set as arguments stays
     * empty.
     */
    public static TimeTableTwoFragment newInstance(DaoSession mDaoSession, NetManager mNetManager, String titleContent) {
        Bundle args = new Bundle();
        TimeTableTwoFragment fragment = new TimeTableTwoFragment();
        fragment.setArguments(args);
        fragment.titleContent = titleContent;
        fragment.mNetManager = mNetManager;
        fragment.mDaoSession = mDaoSession;
        return fragment;
    }

    @Override protected void initView(Bundle savedInstanceState) {
        // Registered before anything else so that login/logout events can reach the fragment;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_my_timetable_two);
        ButterKnife.bind(this, mContentView);
        activity = getActivity();
        mDialog = new ProgressDialog(getContext());
        // Lesson helper, created with the host cast to BaseActivity, so the host must extend it.
        mCourseLive = new NormalCourseLive((BaseActivity) getActivity(), mDaoSession, mNetManager);

        if (activity instanceof MainActivity) {
            toolbar_back.setVisibility(View.GONE);
        } else if (activity instanceof MyTimeTableActivity) {
            toolbar_back.setVisibility(View.VISIBLE);
            initTitle();
        }
        currentDate = Calendar.getInstance().getTime();

        mTitle.setText(titleContent);

        nowLocalDate = LocalDate.fromDateFields(currentDate);
        // preMonth and nextMonth bound both the calendar's paging interval and the
        // startTime/endTime of the marked-dates request.
        preMonth = DateUtil.getPreMonth(currentDate);
        nextMonth = DateUtil.getNetMonth(currentDate);

        // Popup opened from a lesson's state button; cancelViewClickListener is supplied by the
        // base class.
        cancelMeetHourPopup = new CancelMeetHourPopup(activity, cancelViewClickListener);

        // Starts empty; rows arrive only through setNewData in fillData or are cleared in
        // getCourseScheduleClass.
        mAdapter = new TimeTableHeadAdapter(null);
        // Pins rows of view type 1, which are the date headers, while the list scrolls.
        mRecyclerView.addItemDecoration(
                new PinnedHeaderItemDecoration.Builder(1).setDividerId(R.drawable.divider).enableDivider(false).create());

        mRecyclerView.setAdapter(mAdapter);

        // 101: 月视图, 100: 周视图
        initFoldInfo(101);
        
        // Limits calendar paging to the span whose marked dates getCourseScheduleDay fetches.
        miui9calendar.setDateInterval(DateUtil.getStringYMD(preMonth), DateUtil.getStringYMD(nextMonth));

        try {
            // The cast assumes the default InnerPainter; if it or any setter throws, the exception
            // is swallowed and the calendar keeps its default colours.
            InnerPainter calendarPainter = (InnerPainter) miui9calendar.getCalendarPainter();
            calendarPainter.setWmTypeEnum(WMTypeEnum.TYPE_MONTH_WEEK_TIME);
            calendarPainter.setMonthWeekPreColor(activity.getResources().getColor(R.color.gray_five));
            calendarPainter.setNowLocalDate(nowLocalDate);
            calendarPainter.setThemeColor(CommonUtil.getColor(R.color.blue));
            calendarPainter.setNoTodayColor(activity.getResources().getColor(R.color.timetable_notoday_select_color));
        } catch (Exception e) {
        }

        miui9calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {

                // Refreshes the month label and the arrow icons for every selection, including
                // paging with the arrows.
                Date date = localDate.toDate();
                initHintTitle(date);
                // Checks the week in week mode (100) and the month otherwise; a move inside the
                // same week or month only loads that day's lessons.
                if ((100 == currentTypeState) ? LunarUtil.isSameWeek(date, currentDate) : DateUtil.isSameMonth(date, currentDate)) {
                    currentDate = date;
                    getCourseScheduleClass(DateUtil.getStringYMD(currentDate));
                } else  {
                    currentDate = date;
                    // A jump outside the current week or month refetches the marked dates, and
                    // fillPoints then loads the new day's lessons.
                    isFirstInitDate = true;
                    getCourseScheduleDay();
                }
            }
        });
        // The calendar reports 100 or 101 when the user folds or unfolds it, and initFoldInfo
        // mirrors that state.
        miui9calendar.setOnCalendarStateChangedListener(new OnCalendarStateChangedListener() {
            @Override
            public void onCalendarStateChange(int i) {
                initFoldInfo(i);
            }
        });
    }

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.img_calendar_pre)
    ImageView img_calendar_pre;
    @BindView(R.id.img_calendar_next)
    ImageView img_calendar_next;
    @BindView(R.id.img_shouqi)
    ImageView img_shouqi;
    @BindView(R.id.img_zhankai)
    ImageView img_zhankai;
    /**
     * Last reported calendar state: 100 means week view and 101 means month view. It decides
     * whether a date change is compared by week or by month.
     */
    int currentTypeState;

    /**
     * Week view shows the expand icon and hides the month arrows, because paging there moves by
     * week. Month view shows the collapse icon and both arrows.
     */
    private void initFoldInfo(int i) {
        currentTypeState = i;
        if (100 == i) {
            img_shouqi.setVisibility(View.GONE);
            img_zhankai.setVisibility(View.VISIBLE);
            img_calendar_pre.setVisibility(View.GONE);
            img_calendar_next.setVisibility(View.GONE);
        } else {
            img_shouqi.setVisibility(View.VISIBLE);
            img_zhankai.setVisibility(View.GONE);
            img_calendar_pre.setVisibility(View.VISIBLE);
            img_calendar_next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the selected month as yyyy-MM in bold and greys out the arrow that would leave the
     * fetched range.
     */
    private void initHintTitle(Date date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM");
        tv_date.setText(df.format(date));
        TextViewUtils.setTextStyle(tv_date, Typeface.BOLD);

        // For example, a date in preMonth disables the previous arrow, a date in nextMonth
        // disables the next arrow, and any other month enables both arrows.
        if (DateUtil.isSameMonth(date, preMonth)) {
            img_calendar_pre.setImageResource(R.mipmap.calendar_pre_unable);
        } else if (DateUtil.isSameMonth(date, nextMonth)) {
            img_calendar_next.setImageResource(R.mipmap.calendar_next_unable);
        } else {
            img_calendar_pre.setImageResource(R.mipmap.calendar_pre_enable);
            img_calendar_next.setImageResource(R.mipmap.calendar_next_enable);
        }
    }

    /**
     * 点击条目和点击按钮监听
     */
    @Override protected void setListener() {
        // A row click opens the lesson only for view type 2; header rows (type 1) are ignored. The
        // lesson is read from datas at the same position.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.getItemViewType(position) == 2) {
                    CourseScheduleBean scheduleBean = datas.get(position).getData();
                    toHandleClick(scheduleBean);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.getItemViewType(position) == 2) {
                    // A child click reads the entity through the adapter instead of datas, which
                    // holds the same list.
                    CourseScheduleBean scheduleBean = ((TimeTablePinnedHeaderEntity<CourseScheduleBean>) adapter.getItem(position)).getData();
                    switch (view.getId()) {
                        case R.id.sb_state:
                            if (CheckUtil.isEmpty(scheduleBean)) return;
                            // The popup text is the teacher name followed by the start time. The
                            // time is formatted with FORMATOR_HM, its space is replaced by the
                            // weekday string, and "(北京时间)" is appended. The lesson id tells the
                            // popup which lesson to cancel.
                            StringBuffer sbText = new StringBuffer(scheduleBean.getTeacherName());
                            Date dateTime = DateUtil.getYMDHMFromDate(scheduleBean.getStartTime());
                            String weekOfYMD = DateUtil.getWeekOfYMD(dateTime);
                            sbText.append(DateUtil.FORMATOR_HM.format(dateTime).replace(" ", weekOfYMD)).append("(北京时间)");
                            cancelMeetHourPopup.showPopupWindow(scheduleBean.getLessonId(), sbText.toString());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Both arrows page the calendar, whose change listener then refreshes the title and the data.
     */
    @OnClick({R.id.img_calendar_pre, R.id.img_calendar_next}) public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_calendar_next:
                miui9calendar.toNextPager();
                break;
            case R.id.img_calendar_pre:
                miui9calendar.toLastPager();
                break;
        }
    }

    /**
     * 获取课程表日期
     */
    private void getCourseScheduleDay() {
        // Requests every date in the preMonth–nextMonth range that has lessons. The user is
        // identified by the stored token, and the student id is sent under both stuId and
        // studentId.
        JsonObject jsonObject = BasicBean.newInstance(context);
        jsonObject.addProperty("token", Setting.getInstance(context).getToken());
        jsonObject.addProperty("stuId", Long.valueOf(Setting.getInstance(context).getStuId()));
        jsonObject.addProperty("studentId", Long.valueOf(Setting.getInstance(context).getStuId()));
        jsonObject.addProperty("startTime", DateUtil.getStringYMD(preMonth));
        jsonObject.addProperty("endTime", DateUtil.getStringYMD(nextMonth));

        // Without a network manager nothing is sent, and isFirstInitDate stays true so the next
        // visibility callback tries again.
        if (mNetManager == null) return;
        mNetManager.getApiDataFirstNet("course/schedule/day", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this, true) {
                    @Override protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiResult<ScheduleClassBean> result =
                                JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<ScheduleClassBean>>() {
                                });

                        // Flag 0 means success. Only then is isFirstInitDate cleared; any other
                        // flag shows the server message, and the request is retried on the next
                        // visibility callback.
                        if (result.getFlag() == 0) {
                            List<String> pointList = result.getData().getDates();
                            fillPoints(pointList);
                            isFirstInitDate = false;
                        } else {
                            noticeError(result.getMsg());
                        }
                    }

                    @Override protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });
    }

    /**
     * Reloads only the selected day's lessons; the marked dates are not refetched.
     */
    @Override public void refreshData() {
        getCourseScheduleClass(DateUtil.getStringYMD(currentDate));
    }

    /**
     * 根据日期获取数据
     */
    private void getCourseScheduleClass(String currentDate) {
        // pointList gates the request: a date with no marker clears the list without a network
        // call. Because pointList starts empty, no lessons load until getCourseScheduleDay has
        // succeeded.
        if (!pointList.contains(currentDate)) {
            mAdapter.setNewData(null);
            return;
        }
        JsonObject jsonObject = BasicBean.newInstance(context);
        jsonObject.addProperty("token", Setting.getInstance(context).getToken());
        jsonObject.addProperty("stuId", Long.valueOf(Setting.getInstance(context).getStuId()));
        jsonObject.addProperty("studentId", Long.valueOf(Setting.getInstance(context).getStuId()));
        // The server expects the date string produced by DateUtil.getStringYMD, the same form used
        // as entries of pointList.
        jsonObject.addProperty("queryDate", currentDate);

        if (mNetManager == null) return;
        mNetManager.getApiDataFirstNet("course/schedule/class", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this, true) {
                    @Override protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiListResult<CourseScheduleBean> result =
                                JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiListResult<CourseScheduleBean>>() {
                                });

                        if (result.getFlag() == 0) {
                            List<CourseScheduleBean> scheduleList = result.getData();
                            fillData(scheduleList);
                        } else {
                            noticeError(result.getMsg());
                        }
                    }

                    @Override protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });
    }

    /**
     * Date strings that have lessons, as returned by the marked-dates request; fillPoints replaces
     * it.
     */
    List<String> pointList = new ArrayList<>();

    private void fillPoints(List<String> pointList) {
        // A null or empty reply is normalised to an empty list, so the contains check in
        // getCourseScheduleClass always has a list to search.
        if (CheckUtil.isEmpty(pointList)) pointList = new ArrayList<>();
        this.pointList = pointList;
        try {
            ((InnerPainter) miui9calendar.getCalendarPainter()).setPointList(pointList);
            // The painter draws a dot for each listed date, and notifyCalendar repaints with the
            // new list. Painter errors are ignored, as in initView.
            miui9calendar.notifyCalendar();
        } catch (Exception e) {
        }
        // Chains the load of the selected day's lessons, which now passes the pointList gate when
        // that day is marked.
        getCourseScheduleClass(DateUtil.getStringYMD(currentDate));
    }

    private void fillData(List<CourseScheduleBean> scheduleList) {
        dataMap = new TreeMap<>();
        datas = new ArrayList<>();

        if (CheckUtil.isNotEmpty(scheduleList)) {
            // Groups lessons by their start time parsed to a Date; lessons with equal start times
            // share one list.
            for (CourseScheduleBean csb : scheduleList) {
                CourseTypeEnum.getTypeEnumByName(csb.getType());

                Date keyDate = DateUtil.convertYMDHMS2Date(csb.getStartTime());
                List<CourseScheduleBean> dateList = dataMap.get(keyDate);
                if (CheckUtil.isEmpty(dateList)) dateList = new ArrayList<>();
                dateList.add(csb);
                dataMap.put(keyDate, dateList);
            }
        }
        Date currentKeyDate = currentDate;
        // Only the group whose key equals currentDate is shown: one header carrying the date and
        // the lesson count, then one type-2 row per lesson, each told its header date.
        List<CourseScheduleBean> dateList = dataMap.get(currentKeyDate);
        if (CheckUtil.isNotEmpty(dateList)) {
            datas.add(new TimeTablePinnedHeaderEntity<CourseScheduleBean>(1, currentKeyDate, dateList.size()));
            for (CourseScheduleBean keyCsb : dateList) {
                keyCsb.setHeadDate(currentKeyDate);
                datas.add(new TimeTablePinnedHeaderEntity<CourseScheduleBean>(2, keyCsb));
            }
        } else {
            datas = new ArrayList<>();
        }
        // When nothing matches, an empty list is set, which clears the rows shown before.
        mAdapter.setNewData(datas);
    }

    /**
     * Both visibility callbacks share one path, so the data loads on first display and reloads
     * after login state changes.
     */
    @Override public void onFirstUserVisible(boolean visible) {
        getDataWithVisible();
    }

    @Override public void onUserVisible() {
        getDataWithVisible();
    }

    @Override public void onUserInvisible() {
    }

    private void getDataWithVisible() {
        if (isFirstInitDate) getCourseScheduleDay();
    }

    /**
     * Runs on a background thread and only sets the flag; the reload itself waits for the next
     * visibility callback on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRegisterLoginEvent(RegisterLoginEvent registerLoginEvent) {
        isFirstInitDate = true;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventLoginOutEvent(LoginOutEvent loginOutEvent) {
        isFirstInitDate = true;
    }


    @Override protected void onCreateComponent() {
        super.onCreateComponent();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check keeps a second destroy of the view from unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
