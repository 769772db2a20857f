/*
 * Shows a month calendar of the dates on which a teacher can be booked and, under it, rows of
 * time-slot buttons for the selected day. setCanMeetMap supplies a map from "yyyy-MM-dd" strings
 * to bookable hours, and the calendar's change listener then drives initHintTitle and
 * fillDataByDateTime, which tint the paging arrows and rebuild the slots through initTimeContent.
 * Slots are cut from setBean's time range and lesson length by getTime and getCCB into morning,
 * afternoon and evening rows, and each button is matched to a TeacherHourBean by its start time
 * and styled by initSBTView. What a click does depends on mType, and the fly animation's end
 * listener saves or removes the hour locally. setDaoSession has to run before any slots can
 * appear, because setBean is loaded only there.
 */
package com.dravadex.yunduoketang.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.necer.typeEnum.WMTypeEnum;
import com.nex3z.flowlayout.FlowLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.database.bean.MeetFunctionSetBean;
import com.dravadex.yunduoketang.database.bean.MeetNumInfo;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.response.bean.CalendarTimeContentBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.GoodsAnimUtil;
import com.dravadex.yunduoketang.util.ScreenUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.MeetMainTimeTeacherActivity;
import com.dravadex.yunduoketang.view.event.MeetChangeEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;

public class MyCalendarMeetView extends LinearLayout {
    @BindView(R.id.monthcalendar)
    MonthCalendar monthcalendar;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.img_calendar_pre)
    ImageView img_calendar_pre;
    @BindView(R.id.img_calendar_next)
    ImageView img_calendar_next;

    @BindView(R.id.tv_time_title)
    TextView tv_time_title;
    @BindView(R.id.li_times)
    LinearLayout li_times;
    @BindView(R.id.li_time_content)
    LinearLayout li_time_content;

    @BindView(R.id.li_hint_empty)
    LinearLayout li_hint_empty;


    Context mCtx;

    /**
     * Parses and formats the keys of canMeetMap and the selectDate key used by getTime and
     * findHourInMeetMap.
     */
    DateFormat FORMATOR_YMD = new SimpleDateFormat("yyyy-MM-dd");
    Date selectDate;
    /**
     * Captured when the view is built: it is the lower bound of the calendar, it decides when the
     * previous arrow is greyed, and it is the default month for findValidFirstDate.
     */
    Date nowDate = DateUtil.getNow();
    String endDateStr = "2030-12-30";
    /**
     * Parsed from endDateStr in initView and used to grey the next arrow once the selected month
     * reaches it.
     */
    Date endDate;
    /**
     * Keys are "yyyy-MM-dd" strings, and the order they come in follows the Map implementation
     * passed in; the first key becomes the default selection.
     */
    Map<String, List<TeacherHourBean>> canMeetMap;

    /**
     * Width of each slot button, chosen so five fit across the screen with six gaps; sbtHeight is
     * 30dp in pixels.
     */
    int sbtWith = 0;
    int sbtHeight = 0;

    /**
     * First row of the MeetFunctionSetBean table; while it is null, initTimeContent shows only the
     * empty hint.
     */
    MeetFunctionSetBean setBean;

    long classTypeId;

    //不同状态，不同的操作
    public static final int TYPE_NOBUY_TEACHER_TIME = 1000;//没有购买老师，点击提示未购买
    public static final int TYPE_BUYED_TEACHER_TIME = 1001;//购买老师，点击可点击的有预约功能
    public static final int TYPE_BUYED_TIMES = 1002;//纯本地课次，跳转到老师时间列表
    public static final String KEY_TYPE = "key_type";
    int mType;

    //后台的headpic
    String headpicUrl;
    String teacherName;

    DaoSession mDaoSession;

    /**
     * Target view that a newly chosen slot flies to in GoodsAnimUtil's animation.
     */
    public void setBuyCommitView(View moveToView) {
        this.moveToView = moveToView;
    }

    View moveToView;

    public void initTeacherInfo(String headpicUrl, String teacherName) {
        this.headpicUrl = headpicUrl;
        this.teacherName = teacherName;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.mDaoSession = daoSession;
        // Loads every row and keeps only the first; an empty table leaves setBean as it was.
        List<MeetFunctionSetBean> list = mDaoSession.getMeetFunctionSetBeanDao().loadAll();
        if (CheckUtil.isNotEmpty(list)) {
            setBean = list.get(0);
        }
    }

    public void setType(int type, long classTypeId) {
        this.mType = type;
        this.classTypeId = classTypeId;
    }

    public MyCalendarMeetView(Context context) {
        this(context, null);
    }

    public MyCalendarMeetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so inflation, binding and listener setup happen once, whichever
     * constructor is used.
     */
    public MyCalendarMeetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * An empty or null map is ignored and any earlier map stays in place.
     */
    public void setCanMeetMap(Map<String, List<TeacherHourBean>> canMeetMap) {
        if (CheckUtil.isEmpty(canMeetMap)) {
            return;
        }
        this.canMeetMap = canMeetMap;
        // Every key becomes a selectable date, and only the first key that the loop sees is put
        // into the single default selection.
        List<LocalDate> calendarDateList = new ArrayList<>();//服务器返回到哪个月显示到哪月
        List<LocalDate> currentDateSelectList = new ArrayList<>();//进界面可选择的作为单选的默认type1
        int index = 0;
        for (String dateStr : canMeetMap.keySet()) {
            LocalDate date = new LocalDate(dateStr);
            calendarDateList.add(date);
            if (index == 0) {
                currentDateSelectList.add(date);
            }
            index = index + 1;
        }
        // The painter cast and its calls are inside a try, so if they fail the styling is skipped
        // without a sign, but findValidFirstDate still runs.
        try {
            InnerPainter painter = (InnerPainter) monthcalendar.getCalendarPainter();
            painter.setWmTypeEnum(WMTypeEnum.TYPE_MONTH_MEET);
            painter.setThemeColor(CommonUtil.getColor(R.color.blue));

            // Marks today with a point in the calendar.
            List<String> pointList = new ArrayList<>();//今天标记一个点
            pointList.add(DateUtil.getStringYMD(DateUtil.getNow()));
            painter.setPointList(pointList);
            painter.setmEnableSelectList(calendarDateList);
            monthcalendar.setmEnableSelectListAndType(calendarDateList, WMTypeEnum.TYPE_MONTH_MEET);
            monthcalendar.exchangeSelectDateList(currentDateSelectList);
        } catch (Exception e) {

        }
        // Jumps to the first bookable date in the current month, or shows the empty hint if there
        // is none.
        findValidFirstDate(null);
    }

    private void initView(Context ctx) {
        this.mCtx = ctx;
        int space = (int) ctx.getResources().getDimension(R.dimen.home_space);
        // For example, a 1080px screen with home_space of 12px gives (1080 - 72) / 5 = 201px per
        // button.
        sbtWith = (ScreenUtils.getScreenWidth(mCtx) - space * 6) / 5;
        sbtHeight = CommonUtil.dip2px(mCtx, 30);
        View viewRoot = View.inflate(ctx, R.layout.view_mycalendar_meet, this);
        ButterKnife.bind(this, viewRoot);
        // Single selection only: one day's slots are shown at a time.
        monthcalendar.setMultipleSelset(false);
        DateFormat FORMATOR_YMD = new SimpleDateFormat("yyyy-MM-dd");
        //初始化最大日期
        try {
            endDate = FORMATOR_YMD.parse(endDateStr);
        } catch (Exception e) {

        }
        // Limits paging to the range from today to endDateStr.
        monthcalendar.setDateInterval(FORMATOR_YMD.format(nowDate), endDateStr);
        monthcalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                Date seletedDate;
                // With no selected day, such as after a month page turn, the first day of the
                // shown month is used; the listener's month is 1-based and Calendar's is 0-based,
                // hence month - 1.
                if (CheckUtil.isEmpty(localDate)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, month - 1, 1);
                    seletedDate = calendar.getTime();
                } else {
                    seletedDate = localDate.toDate();
                }
                initHintTitle(seletedDate);
                fillDataByDateTime(seletedDate);
            }
        });
        // The listener runs after each slot animation and applies the local save or removal.
        GoodsAnimUtil.setOnEndAnimListener(endAnimListener);

        // Called before setDaoSession can have run, so setBean is still null here and the empty
        // hint shows.
        initTimeContent();
        //设置img_calendar颜色
        Drawable nextDraw = img_calendar_next.getDrawable();
        nextDraw = DrawableUtils.tintDrawable(nextDraw, ColorStateList.valueOf(CommonUtil.getColor(R.color.blue)));
        img_calendar_next.setImageDrawable(nextDraw);
    }

    /**
     * 定位到与指定月份相同的第一个可约日期，没有则显示空提示
     */
    private void findValidFirstDate(Date date) {
        // A null date falls back to today's month.
        if (CheckUtil.isEmpty(date)) {
            date = nowDate;
        }
        if (CheckUtil.isNotEmpty(canMeetMap)) {
            for (String dateStr : canMeetMap.keySet()) {
                try {
                    Date newDate = FORMATOR_YMD.parse(dateStr);
                    // The first key in the same month wins; the method returns right after
                    // jumpDate, so the empty hint is not shown. Keys that fail to parse are logged
                    // and skipped.
                    if (DateUtil.isSameMonth(date, newDate)) {
                        monthcalendar.jumpDate(dateStr);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        hasContent(false);

    }

    /**
     * Rebuilds the slot rows for the current selectDate, for example after bookings change
     * elsewhere.
     */
    public void refreshTimeContent() {
        fillDataByDateTime(selectDate);
    }

    /**
     * 刷新翻月按钮颜色，并初始化选中日期的课时
     */
    private void fillDataByDateTime(Date date) {
        // selectDate is shared state: getTime and findHourInMeetMap both read it while the rows
        // are built below.
        this.selectDate = date;
        //当月时上月按钮置灰
        Drawable nextD = img_calendar_pre.getDrawable();
        // In the current month the previous arrow takes the disabled colour; clicks are still
        // passed to the calendar, which enforces its own date interval.
        if (DateUtil.isSameMonth(selectDate, nowDate)) {
            ColorStateList csl = ColorStateList.valueOf(mCtx.getResources().getColor(R.color.buy_enable));
            nextD = DrawableUtils.tintDrawable(nextD, csl);
            img_calendar_pre.setImageDrawable(nextD);
        } else {
            nextD = DrawableUtils.tintDrawable(nextD, ColorStateList.valueOf(CommonUtil.getColor(R.color.blue)));
            img_calendar_pre.setImageDrawable(nextD);
        }
        //到最大日期所在月时下月按钮置灰
        nextD = img_calendar_next.getDrawable();
        // In endDate's month the next arrow takes the disabled colour in the same way.
        if (DateUtil.isSameMonth(selectDate, endDate)) {
            ColorStateList csl = ColorStateList.valueOf(mCtx.getResources().getColor(R.color.buy_enable));
            nextD = DrawableUtils.tintDrawable(nextD, csl);
            img_calendar_next.setImageDrawable(nextD);
        } else {
            nextD = DrawableUtils.tintDrawable(nextD, ColorStateList.valueOf(CommonUtil.getColor(R.color.blue)));
            img_calendar_next.setImageDrawable(nextD);
        }
        initTimeContent();

    }

    private void initHintTitle(Date date) {
        // Header text is year and month only, such as "2024-05".
        SimpleDateFormat FORMATOR_YM = new SimpleDateFormat("yyyy-MM");

        String dateStr = FORMATOR_YM.format(date);
        tv_date.setText(dateStr);
    }

    @OnClick({R.id.img_calendar_pre, R.id.img_calendar_next})
    protected void viewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.img_calendar_pre:
                // Paging is left to the calendar, whose change listener then updates the header
                // and the slots.
                monthcalendar.toLastPager();
                break;
            case R.id.img_calendar_next:
                monthcalendar.toNextPager();
                break;
        }
    }

    /**
     * Shows either the slot rows or the empty hint, never both.
     */
    private void hasContent(boolean hasContent) {
        if (hasContent) {
            li_time_content.setVisibility(VISIBLE);
            li_hint_empty.setVisibility(GONE);
        } else {
            li_time_content.setVisibility(GONE);
            li_hint_empty.setVisibility(VISIBLE);
        }
    }


    private void initTimeContent() {
        //有哪些时间段展示，基于selectDate
        if (CheckUtil.isEmpty(setBean)) {
            hasContent(false);
            return;
        }
        //上中下按钮、显示课时长度等
        String timeSlot = setBean.getColumn3();
        String meetDuration = setBean.getColumn1();
        List<CalendarTimeContentBean> contentList = getTime(timeSlot, meetDuration);
        if (CheckUtil.isEmpty(contentList)) {
            hasContent(false);
            return;
        }
        tv_time_title.setText("*以下为可约课时，单课时时长：" + meetDuration + "分钟");
        hasContent(true);
        // Clears the old rows so that each rebuild replaces them and does not add to them.
        if (li_times.getChildCount() > 0) {
            li_times.removeAllViews();
        }
        //本地记录的总课时和已排课时
        MeetNumInfo localNum = SqlUtil.getMeetInfo(mDaoSession);
        int classHour = localNum.getTotalClassHour();
        int couponHour = localNum.getLessonPlan();

        for (CalendarTimeContentBean bean : contentList) {
            View view = View.inflate(mCtx, R.layout.item_meet_main_time_item, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_time_name);
            FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.item_flowlayout);
            tvTitle.setText(bean.getTitle());

            long beginTime = bean.getBeginDate().getTime();
            long endTime = bean.getEndDate().getTime();
            long stepTime = bean.getStepTime();
            // getCCB trimmed the end to whole steps, so this division is exact; for example 09:00
            // to 12:00 with 60-minute steps gives 3 buttons: 09:00, 10:00 and 11:00.
            long count = (endTime - beginTime) / stepTime;
            for (int i = 0; i < count; i++) {
                View sbtView = View.inflate(mCtx, R.layout.item_meet_main_time_bt, null);
                SuperButton sbt = (SuperButton) sbtView;
                sbt.setWidth(sbtWith);
                long btTimeMillis = beginTime + stepTime * i;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(btTimeMillis);
                Date btDate = calendar.getTime();
                String hour_minute = DateUtil.getHourMinute(btTimeMillis);
                // Null when the teacher has no hour starting at this time on the selected day;
                // initSBTView then disables the button.
                TeacherHourBean hhb = findHourInMeetMap(btDate, hour_minute);
                initSBTView(sbt, hour_minute, hhb);
                flowLayout.addView(sbt);
                sbt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //未登录先去登录
                        long stuId = Setting.getInstance(mCtx).getUserId();
                        // A user id of -1 means nobody is signed in.
                        if(stuId==-1){
                            ModeController.startLogin(mCtx);
                            return;
                        }
                        switch (mType) {
                            case TYPE_NOBUY_TEACHER_TIME:
                                ToastUtil.showToast(mCtx, R.string.meet_no_buy_tomeet);
                                return;
                            case TYPE_BUYED_TEACHER_TIME:
                                //不是已选中/不在本地库中
                                if (!SqlUtil.isContainInTeacherHourBeans(mDaoSession, hhb)) {
                                    //剩余课时不足时提示
                                    if (classHour > 0) {
                                        long localNum = SqlUtil.getLocalMeetHourNum(mDaoSession);
                                        int validClassNum = (int) (classHour - couponHour - localNum);
                                        if (validClassNum <= 0) {
                                            ToastUtil.showToast(mCtx, R.string.meet_hour_out);
                                            return;
                                        }
                                    }
                                }
                                // Only one animation may run at a time; the copy fields carry this
                                // button's data to endAnimListener, which resets isAnimEnd.
                                if (!isAnimEnd) {
                                    return;
                                }
                                isAnimEnd = false;
                                copyStr = hour_minute;
                                copyHhb = hhb;
                                copySbt = sbt;

                                // An hour that is already chosen is being removed, so the
                                // animation has no target to fly to.
                                if (SqlUtil.isContainInTeacherHourBeans(mDaoSession, hhb)) {
                                    //已选中，移除时不飞向提交栏
                                    GoodsAnimUtil.setAnim((Activity) mCtx, sbt, null);
                                } else {
                                    GoodsAnimUtil.setAnim((Activity) mCtx, sbt, moveToView);
                                }
                                break;
                            case TYPE_BUYED_TIMES:
                                //跳转到老师时间表
                                Intent intent = new Intent(mCtx, MeetMainTimeTeacherActivity.class);
                                intent.putExtra("COURSE_ID", classTypeId);
                                intent.putExtra("KEY_TIMEDATE", hhb.getTimeDate());
                                intent.putExtra("KEY_TIMEBEGIN", hhb.getTimeBegin());
                                intent.putExtra("KEY_TIMEEND", hhb.getTimeEnd());
                                intent.putExtra("KEY_TIMELENTH", hhb.getTimeLenth());
                                mCtx.startActivity(intent);
                                break;
                        }
                    }
                });
            }

            li_times.addView(view);
        }
    }

    /**
     * Shared between the click handlers and endAnimListener; they are written before the animation
     * starts and read when it ends.
     */
    boolean isAnimEnd = true;
    String copyStr;
    TeacherHourBean copyHhb;
    SuperButton copySbt;


    /**
     * Starts from grey text, a blue outline and a white fill, then changes the colours and the
     * label by state.
     */
    private void initSBTView(SuperButton sbt, String hour_minute, TeacherHourBean hhb) {
        int textColor = CommonUtil.getColor(R.color.gray_five);
        int strokeColor = CommonUtil.getColor(R.color.blue);
        int solidColor = CommonUtil.getColor(R.color.white);
        // No matching teacher hour: the button is disabled and drawn with a grey outline.
        if (CheckUtil.isEmpty(hhb)) {
            sbt.setEnabled(false);
            strokeColor = textColor;
        } else {
            //state=1已约
            hhb.setHeadpicUrl(headpicUrl);
            hhb.setTeachername(teacherName);
            // Status 0 is free. If it is booked on the server the button shows "有课" and is
            // disabled; if it is chosen locally but not submitted, the colours invert to blue fill
            // with white text; otherwise the text is blue.
            if (hhb.getStatus() == 0) {
                if (SqlUtil.isServerMeeted(mDaoSession, hhb)) {
                    //是否在服务器上约了
                    sbt.setEnabled(false);
                    hour_minute = "有课";
                    strokeColor = textColor;
                } else {
                    if (SqlUtil.isContainInTeacherHourBeans(mDaoSession, hhb)) {
                        //已在本地库中，但没有提交
                        textColor = solidColor;
                        solidColor = strokeColor;
                    } else {
                        textColor = strokeColor;
                    }
                    sbt.setEnabled(true);
                }
            } else if (hhb.getStatus() == 1) {
                if (hhb.getStuId() == Setting.getInstance(mCtx).getStuId()) {
                    sbt.setEnabled(false);
                    hour_minute = "已约";
                } else {
                    sbt.setEnabled(false);
                }
                strokeColor = textColor;
            } else {
                textColor = strokeColor;
            }
        }
        sbt.setText(hour_minute);
        sbt.setTextColor(textColor);
        // Applies the outline, fill and height, then setUseShape draws the shape.
        sbt.setShapeStrokeColor(strokeColor).setShapeSolidColor(solidColor).setShapeSizeHeight(sbtHeight).setUseShape();

    }

    /**
     * 在选中日期的可约列表中查找开始时间为time的课时
     */
    private TeacherHourBean findHourInMeetMap(Date date, String time) {
        if (CheckUtil.isEmpty(canMeetMap)) {
            return null;
        }
        String inKey = FORMATOR_YMD.format(selectDate);
        List<TeacherHourBean> allHourList = canMeetMap.get(inKey);
        if (CheckUtil.isNotEmpty(allHourList)) {
            for (TeacherHourBean hhb : allHourList) {
                if (hhb.getTimeBegin().equalsIgnoreCase(time)) {
                    return hhb;
                }
            }
        }
        return null;
    }

    /**
     * 获得timesolt分割中最小值和最大值区间
     *
     * @param timeSlot 09:00-21:00
     * @param duration 单课时时长（分钟）
     */
    private List<CalendarTimeContentBean> getTime(String timeSlot, String duration) {
        List<CalendarTimeContentBean> list = new ArrayList<>();
        try {
            String[] timeSlots = timeSlot.split("-");
            // Lesson length converted from minutes to milliseconds, used as each section's step.
            long millis = Long.parseLong(duration) * 1000 * 60;

            DateFormat FORMATOR = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //获得选中日期的开始/结束时间/下午开始/晚上开始时间
            String dateStr = FORMATOR_YMD.format(selectDate);
            String beginStr = dateStr + " " + timeSlots[0] + ":00";
            String endStr = dateStr + " " + timeSlots[1] + ":00";
            String noonStr = "13:00:00";
            String midNightStr = "19:00:00";
            int duationInt = Integer.parseInt(duration);
            // With hourly lessons starting at half past, the boundaries move to 13:30 and 19:30 so
            // that whole hours fit; for example 08:30 with 60 minutes cuts at 13:30.
            if (duationInt == 60 && timeSlots[0].split(":")[1].equalsIgnoreCase("30")) {
                noonStr = "13:30:00";
                midNightStr = "19:30:00";
            }
            String noonStr1 = dateStr + " " + noonStr;
            String midNightStr1 = dateStr + " " + midNightStr;

            Date beginDate = FORMATOR.parse(beginStr);
            Date endDate = FORMATOR.parse(endStr);
            Date dateNoon = FORMATOR.parse(noonStr1);
            Date dateMidNight = FORMATOR.parse(midNightStr1);

            //以下午开始、晚上开始时间划分上午、下午、晚上
            if (beginDate.getTime() < dateNoon.getTime() && endDate.getTime() <= dateNoon.getTime()) {
                list.add(getCCB("上午", beginDate.getTime(), endDate.getTime(), millis));
            } else if (beginDate.getTime() >= dateNoon.getTime() && endDate.getTime() <= dateMidNight.getTime()) {
                list.add(getCCB("下午", beginDate.getTime(), endDate.getTime(), millis));
            } else if (beginDate.getTime() >= dateMidNight.getTime()) {
                list.add(getCCB("晚上", beginDate.getTime(), endDate.getTime(), millis));
            } else if (beginDate.getTime() < dateNoon.getTime() && endDate.getTime() > dateNoon.getTime() && endDate.getTime() <= dateMidNight.getTime()) {
                list.add(getCCB("上午", beginDate.getTime(), dateNoon.getTime(), millis));
                list.add(getCCB("下午", dateNoon.getTime(), endDate.getTime(), millis));
            } else if (beginDate.getTime() >= dateNoon.getTime() && endDate.getTime() > dateMidNight.getTime()) {
                list.add(getCCB("下午", beginDate.getTime(), dateMidNight.getTime(), millis));
                list.add(getCCB("晚上", dateMidNight.getTime(), endDate.getTime(), millis));
            } else if (beginDate.getTime() < dateNoon.getTime() && endDate.getTime() > dateMidNight.getTime()) {
                list.add(getCCB("上午", beginDate.getTime(), dateNoon.getTime(), millis));
                list.add(getCCB("下午", dateNoon.getTime(), dateMidNight.getTime(), millis));
                list.add(getCCB("晚上", dateMidNight.getTime(), endDate.getTime(), millis));
            }
        } catch (Exception e) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Trims the end to a whole number of steps, for example 09:00 to 12:00 with 50-minute steps:
     * 180 / 50 = 3, so the end becomes 11:30. A zero step throws ArithmeticException, which
     * getTime catches.
     */
    private CalendarTimeContentBean getCCB(String title, long beginTime, long endTime, long timeBetween) {
        CalendarTimeContentBean ccb = new CalendarTimeContentBean();
        ccb.setTitle(title);
        ccb.setStepTime(timeBetween);
        ccb.setBeginDate(getDateByTimeInMillis(beginTime));
        //截取endtime
        long diffTime = endTime - beginTime;
        if (diffTime % timeBetween != 0) {
            //只保留完整的课时段
            long lastCount = diffTime / timeBetween;
            endTime = beginTime + lastCount * timeBetween;
        }
        ccb.setEndDate(getDateByTimeInMillis(endTime));
        return ccb;
    }

    /**
     * Milliseconds are zeroed so that the times built as begin + i * step stay on whole minutes.
     */
    private Date getDateByTimeInMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
    /**
     * Saves or removes the hour before restyling it, so that initSBTView reads the new local
     * state; posts MeetChangeEvent for listeners elsewhere, then allows clicks again.
     */
    GoodsAnimUtil.OnEndAnimListener endAnimListener=new GoodsAnimUtil.OnEndAnimListener() {
        @Override
        public void onEndAnim() {
            SqlUtil.saveOrRemoveTeacherHourBean(mCtx, mDaoSession, copyHhb);
            EventBus.getDefault().post(new MeetChangeEvent());
            initSBTView(copySbt,copyStr, copyHhb);
            isAnimEnd=true;
        }
    };

}
