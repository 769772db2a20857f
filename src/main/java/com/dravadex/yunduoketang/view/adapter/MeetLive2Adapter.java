/*
 * Shows a meeting-course lesson schedule in which each LiveFace row gets a status badge, a title,
 * a date and time, an optional price tag and address, and a "more" menu. Labels, address display
 * and click handling depend on tabType, which the host sets, with the values 1001 and 1002
 * changing them. Purchase state comes from the host activity's course detail. Lesson clicks, the
 * materials dialog and lesson cancellation all go back to that activity or its presenter.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.dialog.ChoseDialog;
import com.dravadex.yunduoketang.view.dialog.MaterialDialog;
import com.dravadex.yunduoketang.view.popup.CancelMeetHourPopup;

import java.util.ArrayList;
import java.util.Date;

public class MeetLive2Adapter extends BaseQuickAdapter<LiveFace, BaseViewHolder> {
    /**
     * This class compares it only against 1001 and 1002, and any other value takes the default
     * paths.
     */
    int tabType;
    CancelMeetHourPopup cancelMeetHourPopup;


    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    private MeetCourseDetailBaseActivity activity;

    public MeetLive2Adapter(MeetCourseDetailBaseActivity activity) {
        super(R.layout.item_meet_2_recordlist, new ArrayList<>());
        this.activity = activity;
        // Taps are ignored for rows marked empty, for rows with delFlag 1 and for every row while
        // tabType is 1001; any other tap is passed to the activity's onLiveClick.
        setOnItemClickListener((adapter, view, position) -> {
            LiveFace video = (LiveFace) adapter.getItem(position);
            if (video.isMeetIsEmpty() || video.getDelFlag() == 1 || tabType == 1001) { // 为空时，不做处理
                return;
            }
            activity.onLiveClick(video);
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveFace item) {
        TextView yd_dir_tv_address = helper.getView(R.id.yd_dir_tv_address);
        SuperButton btnStatus = helper.getView(R.id.yd_dir_tv_name);
        SuperButton btn_course_free = helper.getView(R.id.yd_dir_tv_price);
        TextView tv_course_title = helper.getView(R.id.yd_dir_tv_title);
        TextView tv_course_time = helper.getView(R.id.yd_dir_tv_time);


        // 课程状态
        if (item.getStatus() == 1) {
            // 已开课
            if (tabType == 1001) {
                // Status 1 styles the badge, time, address and title in blue. Statuses 0 and 3
                // share a gray style, and 2 uses black_2a for the badge and title. Any other
                // status changes none of these views.
                btnStatus.setText(R.string.today_course2);
            } else {
                btnStatus.setText(R.string.live_en);
            }
            btnStatus.setShapeStrokeColor(CommonUtil.getColor(R.color.blue));
            btnStatus.setShapeSolidColor(CommonUtil.getColor(R.color.black_live_course_datail_tv_blue));
            btnStatus.setUseShape();
            btnStatus.setTextColor(CommonUtil.getColor(R.color.blue));
            // course_time
            tv_course_time.setTextColor(CommonUtil.getColor(R.color.blue));
            yd_dir_tv_address.setTextColor(CommonUtil.getColor(R.color.blue));
            tv_course_title.setTextColor(CommonUtil.getColor(R.color.blue));

        } else if (item.getStatus() == 0 || item.getStatus() == 3) {
            // 未开课
            btnStatus.setText(R.string.future_course2);
            btnStatus.setShapeStrokeColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money));
            btnStatus.setShapeSolidColor(CommonUtil.getColor(R.color.select_gray));
            btnStatus.setUseShape();
            btnStatus.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money));
            // course_time
            tv_course_time.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money));
            yd_dir_tv_address.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money));
            tv_course_title.setTextColor(CommonUtil.getColor(R.color.black_2a));

        } else if (item.getStatus() == 2) {
            // 已结束
            btnStatus.setText(R.string.history_course2);
            btnStatus.setShapeStrokeColor(CommonUtil.getColor(R.color.black_2a));
            btnStatus.setShapeSolidColor(CommonUtil.getColor(R.color.select_gray));
            btnStatus.setUseShape();
            btnStatus.setTextColor(CommonUtil.getColor(R.color.black_2a));
            // course_time
            tv_course_time.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money));
            yd_dir_tv_address.setTextColor(CommonUtil.getColor(R.color.grey_course_datail_tv_old_money));
            tv_course_title.setTextColor(CommonUtil.getColor(R.color.black_2a));

        }
        //delFlag   0正常 1取消约课
        if (item.getDelFlag() == 1 && tabType == 1002) {
            // This runs after the status block, so on tab 1002 the cancelled label replaces the
            // status text while the status colors stay.
            btnStatus.setText(R.string.cancel_course2);
        }

        // 课程名称
        tv_course_title.setText(item.getLessonName());
        // 授课时间
        tv_course_time.setText(item.getLessonDate() + " " + item.getLessonTimeStart()+"-"+item.getLessonTimeEnd() );

        // 课程价格
        Integer buyFag = activity.getmCourseDetail().getBuyFlag();
        // The tag appears only for freeFlag 1 (free) or 2 (trial), and in both cases it is hidden
        // once the course detail's buyFlag is 1, so a bought course never shows "免费"; any other
        // freeFlag hides it.
        switch (item.getFreeFlag()) {
            case 1:// 免费
                btn_course_free.setVisibility(buyFag == 1 ? View.GONE : View.VISIBLE);
                btn_course_free.setText("免费");
                btn_course_free.setTextColor(CommonUtil.getColor(R.color.blue));
                btn_course_free.setShapeStrokeColor(CommonUtil.getColor(R.color.blue));
                btn_course_free.setShapeSolidColor(CommonUtil.getColor(R.color.black_live_course_datail_tv_blue));
                btn_course_free.setUseShape();
                break;
            case 2:  // 可试听
                btn_course_free.setVisibility(buyFag == 1 ? View.GONE : View.VISIBLE);
                btn_course_free.setText("试听");
                btn_course_free.setTextColor(CommonUtil.getColor(R.color.blue));
                btn_course_free.setShapeStrokeColor(CommonUtil.getColor(R.color.blue));
                btn_course_free.setShapeSolidColor(CommonUtil.getColor(R.color.black_live_course_datail_tv_blue));
                btn_course_free.setUseShape();
                break;
            default:// 不显示
                btn_course_free.setVisibility(View.GONE);
                break;
        }

        // The address line shows only on tab 1001 with a non-empty remark; the icon uses the
        // selected variant for status 1 and the unselected one otherwise.
        if (tabType == 1001 && CheckUtil.isNotEmpty(item.getRemark())) {
            yd_dir_tv_address.setVisibility(View.VISIBLE);
            if (item.getStatus() == 1) {
                Drawable icon = CommonUtil.getDrawable(R.mipmap.yd_icon_address_select);
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its minimum size first.
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                yd_dir_tv_address.setCompoundDrawables(icon, null, null, null);
            } else {
                Drawable icon = CommonUtil.getDrawable(R.mipmap.yd_icon_address_unselect);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                yd_dir_tv_address.setCompoundDrawables(icon, null, null, null);
            }
            yd_dir_tv_address.setText("地址：" + item.getRemark());
        } else {
            yd_dir_tv_address.setVisibility(View.GONE);
        }

        // A new menu dialog is built on every bind so that its item visibility follows this row's
        // flags.
        showMaterial(helper, item);
    }

    private void showMaterial(BaseViewHolder helper, LiveFace item) {
        ImageView yd_img_more = helper.getView(R.id.yd_img_more);
        // 更多
        // 看资料
        boolean isItem1 = item.getMaterialFlag() == 1 && activity.getmCourseDetail().getBuyFlag().intValue() == 1;
        // 取消约课
        boolean isItem2 = item.getCancelCourseFlag() == 1;

        // Menu actions: viewing materials, allowed when materialFlag is 1 and the course detail's
        // buyFlag is 1, and cancelling the lesson, allowed when cancelCourseFlag is 1.
        ChoseDialog.OnItemClickListener mListener = new ChoseDialog.OnItemClickListener() {
            @Override
            public void onClick(ChoseDialog dialog, int id) {
                switch (id) {
                    case R.id.userInfo_chose_picture_btn:// 取消约课
                        // Each cancel tap creates a new popup and stores it in the field that
                        // dismissPopup checks, replacing any earlier one.
                        cancelMeetHourPopup = new CancelMeetHourPopup(activity, cancelViewClickListener);
                        Date classStartTime = null;
                        try {
                            // If the date and start time fail to parse, the exception is swallowed
                            // and classStartTime stays null when it is passed to getWeekOfYMD.
                            classStartTime = DateUtil.FORMATOR_HM.parse(item.getLessonDate() + " " + item.getLessonTimeStart());
                        } catch (Exception e) {
                        }
                        String classStartTimeSweek = DateUtil.getWeekOfYMD(classStartTime);
                        // The popup text joins teacher name, lesson date, weekday, start time and
                        // the Beijing-time note with no separators; Long.parseLong requires
                        // lessonId to be a numeric string.
                        StringBuffer showInfo = new StringBuffer(item.getTeacherName());
                        showInfo.append(item.getLessonDate()).append(classStartTimeSweek).append(item.getLessonTimeStart()).append("(北京时间)");
                        cancelMeetHourPopup.showPopupWindow(Long.parseLong(item.getLessonId()), showInfo.toString());
                        break;
                    case R.id.userInfo_take_photo_btn:// 查看资料
                        MaterialDialog.newInstance(item.getLessonId(), activity.getClassTypeId()).showDialog(activity.getSupportFragmentManager());
                        break;
                }
            }
        };
        ChoseDialog choseDialog = new ChoseDialog(activity, mListener);
        choseDialog.setItem1Text("查看资料");
        choseDialog.setItem2Text("取消约课");

        // Both items start visible, and each one the row does not allow is then hidden.
        choseDialog.showAllItem();
        if (!isItem1) {
            choseDialog.hideItem1();
        }
        if (!isItem2) {
            choseDialog.hideItem2();
        }

        // The more icon is hidden only when neither action is allowed; when at least one is
        // allowed, tapping the icon opens this row's dialog.
        boolean isMore = !(isItem1 || isItem2);
        yd_img_more.setVisibility(isMore ? View.GONE : View.VISIBLE);
        yd_img_more.setOnClickListener(v -> {
            choseDialog.show();
        });
    }

    /**
     * Passes a confirmed cancellation to the activity's presenter and does nothing when the
     * activity or its presenter is empty.
     */
    protected CancelMeetHourPopup.CancelMeetHourClickListener cancelViewClickListener = new CancelMeetHourPopup.CancelMeetHourClickListener() {
        @Override
        public void onCancelMeetHourClickListener(long muLiveClassId, String meetId) {
            if (CheckUtil.isNotEmpty(activity) && CheckUtil.isNotEmpty(activity.getPresenter2())) {
                activity.getPresenter2().cancleMeetHour(muLiveClassId, meetId);
            }
        }
    };

    /**
     * Closes the most recent cancel popup only if one was created and is still showing; otherwise
     * the call does nothing.
     */
    public void dismissPopup() {
        if (cancelMeetHourPopup != null && cancelMeetHourPopup.isShowing()) {
            cancelMeetHourPopup.dismiss();
        }
    }
}
