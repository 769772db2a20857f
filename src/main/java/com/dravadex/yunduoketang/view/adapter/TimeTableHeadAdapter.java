/*
 * Binds a pinned-header timetable list in which each entity is either a date header (view type 1)
 * or a course row (view type 2). A header shows the date, the weekday and, when positive, the
 * day's lesson count. A course row shows the name, the time range, the classroom, a
 * teaching-method icon, the teacher's avatar and name, and a status label. The status comes from
 * inBetween, which compares the device clock with the course's start and end times, so it reflects
 * the moment the row was bound and does not change until the row is bound again.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CourseScheduleBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.bean.TimeTablePinnedHeaderEntity;
import com.dravadex.yunduoketang.view.imagetransform.GlideCircleTransform;
import com.dravadex.yunduoketang.view.typeEnum.CourseTypeEnum;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeTableHeadAdapter extends BaseHeaderAdapter<TimeTablePinnedHeaderEntity<CourseScheduleBean>> {

    /**
     * The list is passed straight to the base header adapter; convert binds only types 1 and 2 and
     * leaves a holder of any other type untouched.
     */
    public TimeTableHeadAdapter(List<TimeTablePinnedHeaderEntity<CourseScheduleBean>> list) {
        super(list);
    }
    @Override
    protected void addItemTypes() {
        // These type numbers are the same ones convert switches on, so a change here must be
        // matched there.
        addItemType(1, R.layout.item_itmetable_pinned_header);
        addItemType(2, R.layout.item_timetable_data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TimeTablePinnedHeaderEntity<CourseScheduleBean> entity) {

        switch (holder.getItemViewType()) {
            case 1:

                TextView mTvDate;
                TextView mTvClassNum;//课程的节数


                mTvDate = (TextView) holder.getView(R.id.tv_date);
                mTvClassNum = (TextView) holder.getView(R.id.tv_class_num);
                Date date=entity.getHeadDate();
                // The label reads the formatted date, a space, then the weekday of that same date.
                TextViewUtils.setText(mTvDate, new StringBuffer().append(DateUtil.getStringYMDfromDate(date)).append(" ").append(DateUtil.getWeekOfYMD(date)).toString());
                // A count of zero or less hides the label; for example 3 shows "今日课次:3节". Holders
                // are recycled, so both branches must set visibility.
                if (entity.getClassNum() > 0) {
                    mTvClassNum.setVisibility(View.VISIBLE);
                    TextViewUtils.setText(mTvClassNum, "今日课次:" + entity.getClassNum() + "节");
                } else {
                    mTvClassNum.setVisibility(View.GONE);
                }

                break;
            case 2:
                View mTvEmptyHint;
                View mLiContent;
                TextView mTvName;
                TextView mTvTime;
                TextView mTvAddress;
                TextView mTvType;
                ImageView mImgteacherIcon;
                TextView mTvteacherName;
                TextView mTvState;
                SuperButton mSbState;
                mTvEmptyHint = holder.getView(R.id.tv_empty_hint);
                mLiContent = holder.getView(R.id.li_content);
                mTvName = (TextView) holder.getView(R.id.tv_name);
                mTvTime = (TextView) holder.getView(R.id.tv_time);
                mTvAddress = (TextView) holder.getView(R.id.tv_address);
                mTvType = (TextView) holder.getView(R.id.img_zb_icon);
                mImgteacherIcon = (ImageView) holder.getView(R.id.img_teacher_icon);
                mTvteacherName = (TextView) holder.getView(R.id.tv_teacher_name);
                mTvState = (TextView) holder.getView(R.id.tv_yd_status);
                mSbState = (SuperButton) holder.getView(R.id.sb_state);
                CourseScheduleBean data = entity.getData();
                // The cancel button appears only when the flag is exactly 1. Registering sb_state
                // as a child click routes its taps to the adapter's item-child click listener, and
                // the GONE branch resets a recycled row.
                if (data.getCancelCourseFlag() ==1) {
                    mSbState.setVisibility(View.VISIBLE);
                    holder.addOnClickListener(R.id.sb_state);
                } else {
                    mSbState.setVisibility(View.GONE);
                }
                // An empty bean shows only the hint and skips all the field binding below, so
                // recycled rows may still hold old text in hidden views.
                if (data.isEmpty()) {
                    mTvEmptyHint.setVisibility(View.VISIBLE);
                    mLiContent.setVisibility(View.GONE);
                } else {
                    mTvEmptyHint.setVisibility(View.GONE);
                    mLiContent.setVisibility(View.VISIBLE);
                    TextViewUtils.setText(mTvName, data.getName());
                    // Start and end strings are each cut to hour-minute form and joined with "-".
                    TextViewUtils.setText(mTvTime, DateUtil.getHMFromDateStr(data.getStartTime()) + "-" + DateUtil.getHMFromDateStr(data.getEndTime()));
                    String area = data.getClassroom();
                    if (CheckUtil.isNotEmpty(area)) {
                        mTvAddress.setVisibility(View.VISIBLE);
                        TextViewUtils.setText(mTvAddress, area);
                    } else {
                        mTvAddress.setVisibility(View.GONE);
                    }
                    // Live and meet types get their own icons; any other result, face-to-face
                    // included, falls back to tb_mianshou.
                    CourseTypeEnum typeEnum = CourseTypeEnum.getTypeEnumByName(data.getType());
                    int typeId = typeEnum == CourseTypeEnum.TEACH_METHOD_LIVE ? R.mipmap.tb_zhibo :
                            typeEnum == CourseTypeEnum.TEACH_METHOD_MEET ? R.mipmap.yiduiyi : R.mipmap.tb_mianshou;
                    mTvType.setBackgroundResource(typeId);
                    // The avatar shows head_big while loading and is cropped to a circle by
                    // GlideCircleTransform.
                    GlideApp.with(mContext).load(CommonUtil.getImageUrl(data.getTeacherPic())).placeholder(R.mipmap.head_big).fitCenter().transform(new GlideCircleTransform()).into(mImgteacherIcon);
                    TextViewUtils.setText(mTvteacherName, "主讲教师：" + data.getTeacherName());
                    String status = "";
                    int color;

                    // Maps the result to a label: -1 gives "未开始", 1 gives "已结束", and 0 gives "直播中"
                    // for live or meet, "上课中" for face-to-face and an empty string for any other
                    // type.
                    switch (inBetween(DateUtil.getYMDHMFromDate((data.getStartTime())), DateUtil.getYMDHMFromDate((data.getEndTime())))) {
                        case -1:
                            status = "未开始";
                            color = mContext.getResources().getColor(R.color.timetable_item_text_color);
                            break;
                        case 0:
                            status = typeEnum == CourseTypeEnum.TEACH_METHOD_LIVE || typeEnum == CourseTypeEnum.TEACH_METHOD_MEET ? "直播中" : typeEnum == CourseTypeEnum.TEACH_METHOD_FACE ? "上课中" : "";
                            color = mContext.getResources().getColor(R.color.blue);
                            break;
                        case 1:
                            status = "已结束";

                            color = mContext.getResources().getColor(R.color.timetable_item_text_color);

                            break;
                    }
                    // An empty status, which happens only for an in-progress course of an unlisted
                    // type, hides the label.
                    if (CheckUtil.isNotEmpty(status)) {
                        mTvState.setVisibility(View.VISIBLE);
                        TextViewUtils.setText(mTvState, status);
                    } else {
                        mTvState.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
    /**
     * 1在结束时间之后
     * 0在开始到结束之间
     * -1在开始时间之前
     *
     * @param beginDate
     * @param endDate
     */
    private int inBetween(Date beginDate, Date endDate) {
        // The current time comes from the default Calendar. Both bounds are inclusive, so with
        // 10:00–11:00 a time of 11:00 exactly still returns 0 and 11:01 returns 1.
        Calendar date = Calendar.getInstance();
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginDate);
        Calendar end = Calendar.getInstance();
        end.setTime(endDate);
        if (date.getTimeInMillis() < begin.getTimeInMillis()) {
            return -1;
        } else if (date.getTimeInMillis() > end.getTimeInMillis()) {
            return 1;
        } else
            return 0;
    }
}
