/*
 * Shows face-to-face lesson rows (LiveFace) in a list and lets the user open a lesson, view its
 * materials or cancel a booking. `convert` styles each row from the item's flags and the current
 * `tabType`, then `showMaterial` builds a per-row ChoseDialog that the row's more icon opens. A
 * tapped row goes to the activity's `onLiveClick`. The cancel option opens a CancelMeetHourPopup
 * whose callback, `cancelViewClickListener`, sends the lesson id and a remark to the activity
 * presenter's `cancleMeetHour`. The last popup is kept in a field so `dismissPopup` can close it.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;
import com.dravadex.yunduoketang.view.dialog.ChoseDialog;
import com.dravadex.yunduoketang.view.dialog.MaterialDialog;
import com.dravadex.yunduoketang.view.popup.CancelMeetHourPopup;

import java.util.ArrayList;
import java.util.Date;

public class MeetLiveAdapter extends BaseQuickAdapter<LiveFace, BaseViewHolder> {
    /**
     * Starts at 0 and is compared with 1000, 1001 and 1002 in `convert` and in the click listener.
     * `setTabType` only stores the value, so rows already bound keep their look until they are
     * bound again.
     */
    int tabType;

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    private MeetCourseDetailBaseActivity activity;

    public MeetLiveAdapter(MeetCourseDetailBaseActivity activity) {
        // The list starts empty and mutable; rows are supplied later through the base adapter's
        // data methods.
        super(R.layout.item_meet_recordlist, new ArrayList());
        this.activity = activity;
        this.setOnItemClickListener((adapter, view, position) -> {
            LiveFace item = (LiveFace) adapter.getItem(position);
            // Clicks are ignored when `meetIsEmpty` is true or `delFlag` is 1. On tab 1001 they
            // are ignored even when the row would otherwise qualify.
            if (!item.isMeetIsEmpty() && item.getDelFlag() != 1) {
                if (tabType != 1001)
                    this.activity.onLiveClick(item);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveFace item) {
        ImageView imgCancelMeet = helper.getView(R.id.img_cancel);
        TextView tv_address = helper.getView(R.id.tv_address);
        final TextView detail_live_item_time = (TextView) helper.getView(R.id.detail_live_item_time);
        final TextView detail_live_item_name = (TextView) helper.getView(R.id.detail_live_item_name);
        final TextView tv_live_free = (TextView) helper.getView(R.id.tv_live_free);

        detail_live_item_name.setText(item.getLessonName());
        // For example, date D, start 09:00 and end 10:30 give "D 09:00-10:30".
        detail_live_item_time.setText(item.getLessonDate() + " " + item.getLessonTimeStart() + "-" + item.getLessonTimeEnd());
        // Reset on every bind because view holders are reused. It is shown again only for tab 1000
        // with `freeFlag` 1. INVISIBLE keeps its layout space, unlike GONE.
        tv_live_free.setVisibility(View.INVISIBLE);
        if (!item.isMeetIsEmpty()) {
            // A gray name and a visible cancel marker appear only for `delFlag` 1 on tab 1002.
            // Every other branch resets the name to black and hides the marker, so a reused row
            // does not keep the gray style.
            if (item.getDelFlag() == 1 && tabType == 1002) {
                detail_live_item_name.setTextColor(activity.getResources().getColor(R.color.gray_four));
                imgCancelMeet.setVisibility(View.VISIBLE);
            } else {
                detail_live_item_name.setTextColor(activity.getResources().getColor(R.color.black));
                imgCancelMeet.setVisibility(View.GONE);
            }
            if (tabType == 1000 && item.getFreeFlag() == 1)
                tv_live_free.setVisibility(View.VISIBLE);
        } else {
            detail_live_item_name.setTextColor(activity.getResources().getColor(R.color.black));
            imgCancelMeet.setVisibility(View.GONE);
        }
        // The address line appears only on tab 1001 and only when `remark` is non-empty; it is
        // prefixed with the address label.
        if (tabType == 1001 && CheckUtil.isNotEmpty(item.getRemark())) {
            tv_address.setVisibility(View.VISIBLE);
            tv_address.setText("地址：" + item.getRemark());
        } else {
            tv_address.setVisibility(View.GONE);
        }
        showMaterial(helper, item);
    }


    /**
     * Holds the popup created most recently. It is replaced each time the cancel option is chosen
     * and is read by `dismissPopup`.
     */
    CancelMeetHourPopup cancelMeetHourPopup;

    /**
     * 弹出显示选择界面
     */
    private void showMaterial(BaseViewHolder helper, final LiveFace item) {
        final ImageView iv_more = helper.getView(R.id.yd_img_more);
        TextView tv_live_free = helper.getView(R.id.tv_live_free);
        // The materials option needs both the lesson's `materialFlag` and the course's `buyFlag`
        // to be 1.
        int showMaterial = item.getMaterialFlag() == 1 && activity.getmCourseDetail().getBuyFlag() == 1 ? 1 : 0;//面授章节资料，是否有
        int showCancel = item.getCancelCourseFlag() == 1 ? 1 : 0;//面授课时，是否能取消
        ChoseDialog.OnItemClickListener itemClickListener = (dialog, id) -> {
            int i = id;
            // The id `userInfo_chose_picture_btn` leads to the cancel flow, and
            // `userInfo_take_photo_btn` to the materials dialog.
            if (i == R.id.userInfo_chose_picture_btn) {
                cancelMeetHourPopup = new CancelMeetHourPopup(activity, cancelViewClickListener);
                Date lessonDate = null;
                try {
                    // If parsing throws, the exception is swallowed, and `lessonDate` stays null
                    // when passed to `getWeekOfYMD`.
                    lessonDate = DateUtil.FORMATOR_HM.parse(item.getLessonDate() + " " + item.getLessonTimeStart());
                } catch (Exception e) {

                }
                String weekOfYMD = DateUtil.getWeekOfYMD(lessonDate);
                // The remark joins teacher name, date, weekday, start time and the Beijing-time
                // suffix with no separators.
                StringBuffer remarks = new StringBuffer(item.getTeacherName())
                        .append(item.getLessonDate()).append(weekOfYMD)
                        .append(item.getLessonTimeStart()).append("(北京时间)");
                // `lessonId` is a String parsed to long here; a non-numeric id throws
                // NumberFormatException.
                cancelMeetHourPopup.showPopupWindow(Long.parseLong(item.getLessonId()), remarks.toString());

            } else if (i == R.id.userInfo_take_photo_btn) {
                MaterialDialog.newInstance(item.getLessonId(), activity.getClassTypeId()).showDialog(activity.getSupportFragmentManager());

            }
        };

        ChoseDialog choseDialog = new ChoseDialog(activity, itemClickListener);
        choseDialog.setItem1Text("查看资料");
        choseDialog.setItem2Text("取消约课");
        // Both options start shown, then each one whose flag is 0 is hidden.
        choseDialog.showAllItem();
        if (showMaterial == 0) {
            choseDialog.hideItem1();
        }
        if (showCancel == 0) {
            choseDialog.hideItem2();
        }
        // `showMaterial` is reused as an "any option available" flag. For example, material 0 and
        // cancel 1 give 1, so the more icon shows and the free label aligns to START.
        showMaterial = (showMaterial == 1) || (showCancel == 1) ? 1 : 0;//面授章节资料或面授课时是否选择框
        tv_live_free.setGravity(showMaterial == 1 ? Gravity.START : Gravity.END);
        iv_more.setVisibility(showMaterial == 1 ? View.VISIBLE : View.GONE);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseDialog.show();
            }
        });

    }


    /**
     * One listener is shared by every popup this adapter creates.
     */
    protected CancelMeetHourPopup.CancelMeetHourClickListener cancelViewClickListener = new CancelMeetHourPopup.CancelMeetHourClickListener() {


        @Override
        public void onCancelMeetHourClickListener(long meetId, String cancelMeetRemark) {
            // Does nothing when the activity or its presenter is empty according to CheckUtil.
            if (!CheckUtil.isNotEmpty(activity))
                return;

            if (CheckUtil.isNotEmpty(activity.getPresenter())) {
                activity.getPresenter().cancleMeetHour(meetId, cancelMeetRemark);
            }
        }
    };

    /**
     * Does nothing when no popup has been created yet or the last one is not showing.
     */
    public void dismissPopup(){
        if(cancelMeetHourPopup != null && cancelMeetHourPopup.isShowing()){
            cancelMeetHourPopup.dismiss();
        }
    }

}
