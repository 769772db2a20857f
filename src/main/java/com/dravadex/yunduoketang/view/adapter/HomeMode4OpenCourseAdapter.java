/*
 * Binds open-course cards for home style 4, showing a cover, title, presenter, the start date and
 * time, and a status label whose word and background color follow the play-status code. When the
 * list holds a single course, the card gets a fixed height and wide side margins.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.OpenCourseBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;

import java.util.ArrayList;

/**
 * 首页公开课-Adapter
 */
public class HomeMode4OpenCourseAdapter extends BaseQuickAdapter<OpenCourseBean, BaseViewHolder> {
    Context context;

    public HomeMode4OpenCourseAdapter(Context context, ArrayList<OpenCourseBean> data) {
        super(R.layout.item_home_mode4_footer_open, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCourseBean item) {
        RelativeLayout mRoot = helper.getView(R.id.item_course_root);
        // With exactly one course the root gets new params of full width, 112dp height and 60dp
        // side margins.
        if (getData().size() == 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(112));
            layoutParams.setMargins(SizeUtils.dp2px(60), 0, SizeUtils.dp2px(60), 0);
            mRoot.setLayoutParams(layoutParams);
        }
        helper.addOnClickListener(R.id.item_course_root);
        ImageView img_icon = helper.getView(R.id.img_icon);
        GlideApp.with(context).load(CommonUtil.getImageUrl(item.getCover())).error(R.mipmap.head).centerCrop().placeholder(R.mipmap.head).into(img_icon);
        helper.setText(R.id.item_open_title, item.getOpenCourseName());
        helper.setText(R.id.item_open_name, "主讲:" + item.getTeacherName());
        // The date is formatted with FORMATOR_MONTH_PUBLIC_DATE, then two spaces and the start
        // time are added.
        helper.setText(R.id.item_open_course_time, DateUtil.getMonthDateString(item.getStartOpenData(), DateUtil.FORMATOR_MONTH_PUBLIC_DATE) + "  " +
                item.getStartTime());
        // Code 0 gives "已结束" and code 1 keeps "未开始", both in gray_five; code 2 gives "即将开始" and
        // code 3 gives "直播中", both in blue; any other code shows "未开始" and sets no color here.
        String playStatus = "未开始";
        TextView textView = helper.getView(R.id.item_open_course_status);
        switch (item.getPlayStatus()) {
            case 0:
                CommonUtil.setGradientDrawable(textView, R.color.gray_five);
                playStatus = "已结束";
                break;
            case 1:
                CommonUtil.setGradientDrawable(textView, R.color.gray_five);
                break;
            case 2:
                CommonUtil.setGradientDrawable(textView, R.color.blue);
                playStatus = "即将开始";
                break;
            case 3:
                CommonUtil.setGradientDrawable(textView, R.color.blue);
                playStatus = "直播中";
                break;

        }
        textView.setText(playStatus);
    }
}
