/*
 * Binds open course cards: a cover, the teacher name through a format string, the course name, and
 * a time line built from start date, start time and a status word. It also sizes each card. When
 * the data holds exactly one course the card is enlarged; otherwise the layout's original size and
 * margins, cached on the view, are put back.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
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

public class HomeMode1OpenCourseAdapter extends BaseQuickAdapter<OpenCourseBean, BaseViewHolder> {

    Context context;

    public HomeMode1OpenCourseAdapter(Context context, ArrayList<OpenCourseBean> data) {
        super(R.layout.item_home_mode1_footer_open, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCourseBean item) {

        RelativeLayout relativeLayout = helper.getView(R.id.item_course_root);
        // With exactly one item, the card gets a fixed 165dp height and 60dp side margins. With
        // more items the layout's own params are restored.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
        // The original size and margins are captured once per view, on its first bind, and stored
        // as a tag keyed by the root id. Restoring from them matters because the params are
        // changed in place, and without the cache a recycled view would keep the enlarged
        // single-item size.
        int[] original = (int[]) relativeLayout.getTag(R.id.item_course_root);
        if (original == null) {
            original = new int[]{params.width, params.height, params.leftMargin,
                    params.topMargin, params.rightMargin, params.bottomMargin};
            relativeLayout.setTag(R.id.item_course_root, original);
        }
        // The size check runs on every bind, so going from one item to several restores the normal
        // size only for rows that are rebound.
        if (getData().size() == 1) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = SizeUtils.dp2px(165);
            params.setMargins(SizeUtils.dp2px(60), 0, SizeUtils.dp2px(60), 0);
        } else {
            params.width = original[0];
            params.height = original[1];
            params.setMargins(original[2], original[3], original[4], original[5]);
        }
        relativeLayout.setLayoutParams(params);
        // Taps on the whole card go to the base adapter's child-click listener.
        helper.addOnClickListener(R.id.item_course_root);

        ImageView imageView = helper.getView(R.id.img_icon);
        GlideApp.with(context).load(CommonUtil.getImageUrl(item.getCover()))
                .error(R.mipmap.head)
                .centerCrop()
                .placeholder(R.mipmap.head)
                .into(imageView);

        /*老师*/
        String teacherName = item.getTeacherName();
        // The teacher name is inserted into the home_zj_name string resource through StringUtils.
        helper.setText(R.id.item_open_name, StringUtils.getStringByKey(context, R.string.home_zj_name, teacherName));
        /*课程名称*/
        helper.setText(R.id.item_open_course_name, item.getOpenCourseName());

        int playStatus = item.getPlayStatus();
        // Status 1 and any value not listed below keep this label; only 0, 2 and 3 replace it.
        String statusStr = "未开始";
        switch (playStatus) {
            case 0:
                statusStr = "已结束";
                break;
            case 1:
                break;
            case 2:
                statusStr = "即将开始";
                break;
            case 3:
                statusStr = "直播中";
                break;
        }
        /*直播时间*/
        try {
            // If the date conversion or the span building throws, the stack trace is printed and
            // item_open_course_time is not set, so a recycled view keeps the previous row's time
            // text.
            SimplifySpanBuild build = new SimplifySpanBuild();
            build.append(DateUtil.getMonthDateString(item.getStartOpenData()))
                    .append(" ")
                    .append(item.getStartTime())
                    .append("  ")
                    .append(statusStr)
                    .build();
            helper.setText(R.id.item_open_course_time, build.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
