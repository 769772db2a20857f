/*
 * Binds open-course cards with a cover image, a presenter label, the course name and one line
 * joining the start date, start time and a play-status word. When the list holds a single course,
 * the card gets a fixed height and wide side margins.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.iwgang.simplifyspan.SimplifySpanBuild;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.OpenCourseBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.StringUtils;

import java.util.ArrayList;

/**
 * 首页公开课-Adapter
 */
public class HomeMode3OpenCourseAdapter extends BaseQuickAdapter<OpenCourseBean, BaseViewHolder> {
    Context context;

    public HomeMode3OpenCourseAdapter(Context context, ArrayList<OpenCourseBean> data) {
        super(R.layout.item_home_mode3_footer_open, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCourseBean item) {
        RelativeLayout mRoot = helper.getView(R.id.item_course_root);
        // With exactly one course the root gets new params of full width, 165dp height and 60dp
        // side margins, which replace the layout's own params.
        if (getData().size() == 1 && getData().size() == 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(165));
            layoutParams.setMargins(SizeUtils.dp2px(60), 0, SizeUtils.dp2px(60), 0);
            mRoot.setLayoutParams(layoutParams);
        }
        helper.addOnClickListener(R.id.item_course_root);
        ImageView img_icon = helper.getView(R.id.img_icon);
        // The head image shows while the cover loads and again if loading fails.
        GlideApp.with(context).load(CommonUtil.getImageUrl(item.getCover())).error(R.mipmap.head).centerCrop().placeholder(R.mipmap.head).into(img_icon);
        // The presenter line comes from the home_zj_name string resource filled with the teacher
        // name.
        helper.setText(R.id.item_open_name, StringUtils.getStringByKey(context, R.string.home_zj_name, item.getTeacherName()));
        helper.setText(R.id.item_open_course_name, item.getOpenCourseName());


        // Codes map as 0 "已结束", 1 "未开始", 2 "即将开始" and 3 "直播中"; any other code keeps the "未开始"
        // default.
        String playStatus = "未开始";
        switch (item.getPlayStatus()) {
            case 0:
                playStatus = "已结束";
                break;
            case 1:
                playStatus = "未开始";
                break;
            case 2:
                playStatus = "即将开始";
                break;
            case 3:
                playStatus = "直播中";
                break;

        }
        SimplifySpanBuild builder = null;
        // Any exception while formatting the date or building the span is printed, and the time
        // text is then left as it was, which on a recycled row is the previous course's line.
        try {
            builder = new SimplifySpanBuild();
            // The line is the month-date string, one space, the start time, two spaces, then the
            // status word.
            builder.append(DateUtil.getMonthDateString(item.getStartOpenData()))
                    .append(" ")
                    .append(item.getStartTime())
                    .append("  ")
                    .append(playStatus)
                    .build();
            helper.setText(R.id.item_open_course_time, builder.build());
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }
}
