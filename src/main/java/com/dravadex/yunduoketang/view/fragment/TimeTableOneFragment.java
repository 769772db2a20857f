/*
 * Shows one week of the student's course schedule as a week calendar strip above a pull-to-refresh
 * list with pinned day headers. getOnlineData fetches the week that contains currentDate from
 * "course/schedule", and fillData groups the courses by start time and flattens them into datas:
 * for each of the seven days, a header row followed by course rows or one placeholder row.
 * currentDate is shared by the calendar listener, the scroll listener and the handler, so picking
 * a day scrolls the list and scrolling the list moves the calendar selection. isFirstInitDate and
 * canSetTimeByScroll, together with delayed handler messages, stop the two from driving each other
 * in a loop.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.necer.calendar.WeekCalendar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.necer.typeEnum.WMTypeEnum;
import com.necer.utils.LunarUtil;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.live.NormalCourseLive;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CourseScheduleBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.WeakReferenceHandler;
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
 * 我的课表fragment
 */

public class TimeTableOneFragment extends TimeTableBaseFragment {

    @BindView(R.id.title)
    TextView mTitle;//标题
    @BindView(R.id.weekCalendar)
    WeekCalendar weekCalendar;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    LQRRecyclerView mRecyclerView;
    @BindView(R.id.toolbar_back)
    Button toolbar_back;

    /**
     * Keys are course start Dates. fillData replaces this map with a natural-order TreeMap on
     * every load, so this comparator only applies before the first response.
     */
    TreeMap<Date, List<CourseScheduleBean>> dataMap = new TreeMap<>(new Comparator() {
        @Override
        public int compare(Object obj1, Object obj2) {
            return (int) (((Date) obj1).getTime() - ((Date) obj2).getTime());
        }
    });
    /**
     * Flat list handed to the adapter by setNewData, so an index here is also the adapter
     * position; header entries use view type 1 and course rows use type 2.
     */
    List<TimeTablePinnedHeaderEntity<CourseScheduleBean>> datas = new ArrayList<>();
    /**
     * Selected day; it sets the week range that is requested and the day the list scrolls to.
     */
    Date currentDate;
    // 课表头部适配器
    private TimeTableHeadAdapter mAdapter;
    /**
     * When true, the next fillData schedules a scroll to currentDate, and becoming visible
     * triggers a reload; it is set again by a week change and by login/logout events.
     */
    private boolean isFirstInitDate = true;

    /**
     * When false, list scrolling does not change the calendar selection; it is cleared during
     * programmatic scrolls and restored by MSG_SETTIME.
     */
    private boolean canSetTimeByScroll = true;
    /**
     * The back button only closes the host when it is MyTimeTableActivity; in MainActivity
     * initView hides it.
     */
    @OnClick({R.id.toolbar_back})
    protected void viewClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            // 我的课表
            if (activity instanceof MyTimeTableActivity)
                activity.finish();
        }
    }
    private void initTitle(){
        Drawable s = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // setCompoundDrawables uses the drawable's existing bounds, so without setBounds the
        // tinted icon would have zero size.
        s.setBounds(0, 0, s.getMinimumWidth(), s.getMinimumHeight());
        toolbar_back.setCompoundDrawables(s,null, null, null);
    }
    /**
     * Dependencies go straight into fields rather than into the arguments Bundle, which stays
     * empty; getOnlineData sends no request while mNetManager is null.
     */
    public static TimeTableOneFragment newInstance(DaoSession mDaoSession, NetManager mNetManager,String titleContent){
        Bundle args    = new Bundle();
        TimeTableOneFragment fragment = new TimeTableOneFragment();
        fragment.setArguments(args);
        fragment.titleContent = titleContent;
        fragment.mNetManager = mNetManager;
        fragment.mDaoSession = mDaoSession;
        return  fragment;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_my_timetable_one);
        ButterKnife.bind(this, mContentView);
        activity = getActivity();
        mDialog = new ProgressDialog(getContext());
        mCourseLive = new NormalCourseLive((BaseActivity) getActivity(), mDaoSession, mNetManager);
        if (activity instanceof MainActivity) {
            toolbar_back.setVisibility(View.GONE);
        } else if (activity instanceof MyTimeTableActivity) {
            toolbar_back.setVisibility(View.VISIBLE);
            initTitle();
        }
        cancelMeetHourPopup = new CancelMeetHourPopup(activity, cancelViewClickListener);
        currentDate = Calendar.getInstance().getTime();
        mTitle.setText(titleContent);
        // The painter cast and its setup sit in a try whose exceptions are ignored, so a calendar
        // with another painter just keeps its default look; the point list marks today's date.
        try {
            InnerPainter innerPainter= (InnerPainter) weekCalendar.getCalendarPainter();
            innerPainter.setWmTypeEnum(WMTypeEnum.TYPE_WEEK_TIME);
            List<String> pointList = new ArrayList<>();
            pointList.add(DateUtil.getStringYMD(DateUtil.getNow()));
            innerPainter.setPointList(pointList);
            innerPainter.setThemeColor(CommonUtil.getColor(R.color.blue));
        }catch (Exception e){

        }
        weekCalendar.setDateInterval("2014-1-1", "2030-12-30");
        weekCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                Date date = localDate.toDate();
                if (LunarUtil.isSameWeek(date, currentDate)) {
                    currentDate = date;
                    moveToPositionByDate(currentDate);
                } else {
                    currentDate = date;
                    isFirstInitDate = true;
                    getOnlineData();
                }
            }
        });
        // Only pull-to-refresh is used, and it reloads the week of currentDate.
        swipeToLoadLayout.setEnableLoadMore(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                getOnlineData();
            }
        });
        // 我的课程表
        mAdapter = new TimeTableHeadAdapter(null);
        // Builder(1) pins rows of view type 1, the day headers that fillData creates.
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                .setDividerId(R.drawable.divider).enableDivider(false).create());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        // Only type-2 rows (courses or day placeholders) react; the position indexes datas
        // directly because the adapter holds that same list.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!canClick()) {
                    return;
                }
                int itemViewType = mAdapter.getItemViewType(position);
                if (itemViewType == 2) {
                    CourseScheduleBean courseBean = datas.get(position).getData();
                    toHandleClick(courseBean);
                }
            }
        });
        mRecyclerView.setOnScrollListenerExtension(new LQRRecyclerView.OnScrollListenerExtension() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 获取当前显示时间数据
                Log.d("---mRecyclerView-----", "onScrolled   flag = " + canSetTimeByScroll);
                // The first visible row decides which day the calendar shows; this assumes the
                // list uses a GridLayoutManager.
                if (canSetTimeByScroll) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int findFirstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    getDateByPostion(findFirstVisibleItemPosition);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!canClick()) {
                    return;
                }
                int itemViewType = mAdapter.getItemViewType(position);
                if (itemViewType == 2) {
                    TimeTablePinnedHeaderEntity<CourseScheduleBean> courseBeanTimeTablePinnedHeaderEntity = (TimeTablePinnedHeaderEntity) adapter.getItem(position);
                    CourseScheduleBean courseBean = courseBeanTimeTablePinnedHeaderEntity.getData();
                    // The state button opens the cancel popup with the teacher name and the start
                    // time, with every space in the formatted time replaced by the weekday text
                    // from getWeekOfYMD.
                    if (view.getId() == R.id.sb_state) {//取消与续约
                        if (CheckUtil.isEmpty(courseBean)) {
                            return;
                        }
                        StringBuffer sb = new StringBuffer(courseBean.getTeacherName());
                        Date date = DateUtil.getYMDHMFromDate(courseBean.getStartTime());
                        String weekOfYMD = DateUtil.getWeekOfYMD(date);
                        String format = DateUtil.FORMATOR_HM.format(date).replace(" ", weekOfYMD);
                        sb.append(format).append("(北京时间)");
                        cancelMeetHourPopup.showPopupWindow(courseBean.getLessonId(), sb.toString());
                    }
                }
            }
        });
    }


    @Override
    public void refreshData() {
        getOnlineData();
    }

    /**
     * Sends token, stuId and the first and last day of currentDate's week as YMD strings. A flag
     * of 0 passes the list to fillData, and any other flag shows the message; both success and
     * error stop the refresh indicator.
     */
    private void getOnlineData() {
        JsonObject paramJsonObject = BasicBean.newInstance(context);//公用参数
        paramJsonObject.addProperty("token", Setting.getInstance(context).getToken());
        paramJsonObject.addProperty("stuId", Setting.getInstance(context).getStuId());
        //时间
        Date firstDayOfCurrentWeek = DateUtil.getFirstDayOfCurrentWeek(currentDate);
        Date endDayOfCurrentWeek = DateUtil.getEndDayOfCurrentWeek(currentDate);
        paramJsonObject.addProperty("startTime", DateUtil.getStringYMD(firstDayOfCurrentWeek));
        paramJsonObject.addProperty("endTime", DateUtil.getStringYMD(endDayOfCurrentWeek));
        if (mNetManager == null)
            return;
        mNetManager.getApiDataFirstNet("course/schedule",paramJsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this,true) {
                    @Override
                    protected void onHandleSuccess(Response<String> t) {
                        refreshComplete();
                        String body = t.body();
                        YunduoApiListResult<CourseScheduleBean> courseBeans = JsonUtil.json2Bean(body, new TypeToken<YunduoApiListResult<CourseScheduleBean>>() {
                        });
                        if (courseBeans.getFlag() == 0) {
                            List<CourseScheduleBean> data = courseBeans.getData();
                            fillData(data);
                        } else {
                            noticeError(courseBeans.getMsg());
                        }

                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        refreshComplete();
                    }
                });
    }

    /**
     * Builds new collections on every call instead of clearing the old ones. Each of the seven
     * days from the week's first day, set to midnight, gets a header, then either one row per
     * course found under that Date key or a single placeholder bean. For example, Monday with two
     * courses gives header(Mon,2), course, course, and an empty Tuesday gives header(Tue,0),
     * placeholder, so datas always has exactly seven headers.
     */
    private void fillData(List<CourseScheduleBean> list) {
        dataMap = new TreeMap<>();
        datas = new ArrayList<>();
        //取出所有的数据list转换成map
        if (CheckUtil.isNotEmpty(list)) {
            for (CourseScheduleBean courseBean : list) {
                CourseTypeEnum.getTypeEnumByName(courseBean.getType());
                //记录排课状态
                Date date = DateUtil.convertYMDHMS2Date(courseBean.getStartTime());
                List<CourseScheduleBean> courseBeans = dataMap.get(date);
                if (CheckUtil.isEmpty(courseBeans)) {
                    courseBeans = new ArrayList<>();
                }
                courseBeans.add(courseBean);
                dataMap.put(date, courseBeans);
            }
        }

        Date firstDayOfCurrentWeek = DateUtil.getFirstDayOfCurrentWeek(currentDate);
        for (int i = 0; i < 7; i++) {
            Calendar instance = Calendar.getInstance();
            instance.setTime(firstDayOfCurrentWeek);
            instance.add(Calendar.DATE, i);//设置时间
            instance.set(Calendar.HOUR_OF_DAY, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            Date time = instance.getTime();
            List<CourseScheduleBean> courseBeanList = dataMap.get(time);
            if (CheckUtil.isNotEmpty(courseBeanList)) {//如果有课程数据，添加课程，否则空布局
                TimeTablePinnedHeaderEntity<CourseScheduleBean> headData = new TimeTablePinnedHeaderEntity<>(1, time, courseBeanList.size());
                datas.add(headData);
                for (CourseScheduleBean courseBean : courseBeanList) {
                    // Course rows carry their day so that getDateByPostion can map a scrolled-to
                    // row back to a date.
                    courseBean.setHeadDate(time);
                    TimeTablePinnedHeaderEntity<CourseScheduleBean> bodyData = new TimeTablePinnedHeaderEntity<>(2, courseBean);
                    datas.add(bodyData);
                }
            } else {//空布局
                TimeTablePinnedHeaderEntity<CourseScheduleBean> headData = new TimeTablePinnedHeaderEntity<>(1, time, 0);
                datas.add(headData);
                CourseScheduleBean scheduleBean = new CourseScheduleBean(true);
                scheduleBean.setHeadDate(time);
                TimeTablePinnedHeaderEntity<CourseScheduleBean> bodyData = new TimeTablePinnedHeaderEntity<>(2, scheduleBean);
                datas.add(bodyData);
            }
        }
        mAdapter.setNewData(datas);
        // The scroll waits 400 ms for the adapter to lay out. Removing any pending message first
        // means only the latest load scrolls, and scroll sync stays off meanwhile so layout
        // scrolling cannot move the calendar.
        if (isFirstInitDate) {
            canSetTimeByScroll = false;
            weakHandler.removeMessages(MSG_ADAPTER_END);
            weakHandler.sendEmptyMessageDelayed(MSG_ADAPTER_END, 400);
        }
    }

    /**
     * MSG_SETTIME re-enables scroll-to-calendar sync, and MSG_ADAPTER_END runs the scroll deferred
     * by fillData once, clearing isFirstInitDate.
     */
    WeakReferenceHandler weakHandler = new WeakReferenceHandler(this) {
        @Override
        protected void handleMessage(Message msg, Object outerClass) {
            switch (msg.what) {
                case MSG_SETTIME:
                    if (!canSetTimeByScroll) canSetTimeByScroll = true;
                    break;

                case MSG_ADAPTER_END:
                    if (isFirstInitDate) {
                        isFirstInitDate = false;
                        moveToPositionByDate(currentDate);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private static final int MSG_SETTIME = 1000;
    private static final int MSG_ADAPTER_END = 1001;

    /**
     * 根据日期移动对应数据
     */
    private void moveToPositionByDate(Date date) {
        // If no header matches, nothing happens and the sync flag is left as it is.
        int postionByDate = getPostionByDate(date);
        if (postionByDate < 0) return;
        // Scroll sync stays off for 500 ms from the latest move, so onScrolled callbacks caused by
        // moveToPosition do not overwrite the calendar selection.
        weakHandler.removeMessages(MSG_SETTIME);
        canSetTimeByScroll = false;
        weakHandler.sendEmptyMessageDelayed(MSG_SETTIME, 500);
        mRecyclerView.moveToPosition(postionByDate);
    }

    /**
     * 根据日期获取position
     */
    private int getPostionByDate(Date date) {
        // Linear scan that skips entries without a head date; it returns the first entry on the
        // same day, or -1.
        for (int i = 0; i < datas.size(); i++) {
            TimeTablePinnedHeaderEntity<CourseScheduleBean> entity = datas.get(i);
            if (CheckUtil.isEmpty(entity.getHeadDate())) {
                continue;
            } else {
                if (DateUtil.isSameDay(date, entity.getHeadDate())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /*
     * 根据数据的显示，来确定时间条的内容
     */
    private Date getDateByPostion(int position) {
        Date date = null;
        try {
            // findFirstVisibleItemPosition gives -1 when nothing is visible; datas.get then throws
            // and the catch below swallows it.
            TimeTablePinnedHeaderEntity<CourseScheduleBean> entity = datas.get(position);
            if (CheckUtil.isNotEmpty(entity.getHeadDate())) {
                // Header rows give their own date and course rows give the date fillData stored on
                // the bean; the calendar and currentDate only change when that day differs from
                // the current one.
                if (!DateUtil.isSameDay(currentDate, entity.getHeadDate())) {
                    date = entity.getHeadDate();
                }
            } else {
                CourseScheduleBean courseBean = entity.getData();
                if (!DateUtil.isSameDay(currentDate, courseBean.getHeadDate())) {
                    date = courseBean.getHeadDate();
                }
            }
            if (date != null) {
                List<LocalDate> selectDateList = new ArrayList<>();
                selectDateList.add(LocalDate.fromDateFields(date));
                weekCalendar.exchangeSelectDateList(selectDateList);
                currentDate = date;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 刷新完成
     */
    public void refreshComplete() {
        // Checked because the network callback can arrive after unbind has set this field to null.
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            swipeToLoadLayout.finishRefresh();
        }
    }
    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {
        getDataWithVisible();
    }

    @Override
    public void onUserVisible() {
        getDataWithVisible();
    }

    /**
     * Reloads only on the first show or after a login or logout event, not each time the page
     * becomes visible again.
     */
    private void getDataWithVisible() {
        if (isFirstInitDate) {
            getOnlineData();
        }
    }

    /**
     * Runs off the main thread and only sets the flag, so the next time the page is visible it
     * reloads for the new account.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        isFirstInitDate = true;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventLoginOutEvent(LoginOutEvent event) {
        isFirstInitDate = true;
    }
    @Override
    protected void onCreateComponent() {
        super.onCreateComponent();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard keeps unregister from running when the fragment is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
