/*
 * Binds open-course rows drawn as a vertical timeline, with a cover, lesson and teacher names, a
 * status badge and the start day and time. For each play status, convert sets the MusicJumpView
 * text or image mode and picks the badge background and icon. It then shows or hides the top and
 * bottom connecting lines by position, treating a one-item list as a separate case. Exceptions
 * thrown while setting the date, the time and the lines are caught and printed, so binding carries
 * on.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dravadex.yunduoketang.view.widget.MusicJumpView;

import java.util.ArrayList;

public class HomeMode5OpenCourseAdapter extends BaseQuickAdapter<OpenCourseBean, BaseViewHolder> {
    Context context;

    public HomeMode5OpenCourseAdapter(Context context, ArrayList<OpenCourseBean> datas) {
        super(R.layout.item_home_mode5_footer_open, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCourseBean bean) {
        helper.addOnClickListener(R.id.item_course_root);

        // 0：回放 1：未开始 2：即将开始 3：正在直播
        TextView iconTV = helper.getView(R.id.tv_icon);
        ImageView imageView = helper.getView(R.id.img_icon);

        // CommonUtil.getImageUrl builds the cover URL, and the head mipmap is both the placeholder
        // and the error image.
        GlideApp.with(context)
                .load(CommonUtil.getImageUrl (bean.getCover()))
                .error(R.mipmap.head)
                .centerCrop()
                .placeholder(R.mipmap.head)
                .into(imageView);

        helper.setText(R.id.item_open_title, bean.getLessonName());
        helper.setText(R.id.item_open_name, bean.getTeacherName());

        RelativeLayout rl_status = helper.getView(R.id.rl_status);
        MusicJumpView musicJumpView = helper.getView(R.id.item_open_course_status);
        // Any status outside 0 to 3 sets nothing, so the badge and icon keep whatever a recycled
        // holder last showed.
        switch (bean.getPlayStatus()) {
            case 0:
                // Replay uses a drawable resource as the badge background rather than a gradient.
                musicJumpView.setTextAndStyle("看回放", Color.WHITE, 10);
                rl_status.setBackgroundResource(R.drawable.shape_home5_openclass_status_02_bg);
                iconTV.setBackground(CommonUtil.getDrawable(R.drawable.home5_open_course_icon));

                break;
            case 1:
                // Not started paints the badge with item_open_course_status_bg1 through
                // CommonUtil.setGradientDrawable.
                musicJumpView.setTextAndStyle("未开始", Color.WHITE, 10);
                //设置绘制圆形
                CommonUtil.setGradientDrawable(rl_status, R.color.item_open_course_status_bg1);
                iconTV.setBackground(CommonUtil.getDrawable(R.drawable.home5_open_course_icon));
                break;
            case 2:
                musicJumpView.setTextAndStyle("即将开始", Color.WHITE, 10);
                //设置绘制圆形
                CommonUtil.setGradientDrawable(rl_status, R.color.item_open_course_status_bg1);
                // This drawable resource is set after the gradient and replaces it as the
                // background, so the badge background ends up the same as for replay.
                rl_status.setBackgroundResource(R.drawable.shape_home5_openclass_status_02_bg);
                iconTV.setBackground(CommonUtil.getDrawable(R.drawable.home5_open_course_icon));
                break;
            case 3:
                // Live switches MusicJumpView to its image mode instead of text, with a blue badge
                // and the live icon.
                musicJumpView.setImageAndStyle(20, 10, Color.WHITE);
                //设置绘制圆形
                CommonUtil.setGradientDrawable(rl_status, R.color.blue);
                iconTV.setBackground(CommonUtil.getDrawable(R.drawable.home5_open_course_icon_live));
                break;
            default:
                break;
        }

        try {
            // DateUtil.getMonthDateString formats the start date; if it throws, the time and the
            // line settings below are skipped for this row.
            helper.setText(R.id.item_open_course_day, DateUtil.getMonthDateString(bean.getStartOpenData()));
            helper.setText(R.id.item_open_course_time, bean.getStartTime());

            // The 25 dp bottom margin is added only in this branch, and the other branch does not
            // reset it.
            if ( getData().size() == 1){//只有1个数据，隐藏上方线并显示下方线
                helper.setVisible(R.id.line_top, false);
                helper.setVisible(R.id.line_bottom, true);
                View view=helper.getView(R.id.line_bottom);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                linearParams.setMargins(0,0,0,SizeUtils.dp2px(25));
                view.setLayoutParams(linearParams);
            } else {
                // The first row hides its top line and the last hides its bottom, so the timeline
                // has no loose ends. Middle rows show both lines.
                helper.setVisible(R.id.line_top, true);
                helper.setVisible(R.id.line_bottom, true);
                // setVisible(false) leaves a line INVISIBLE, so it still takes up space. With
                // three rows, position 0 hides line_top, position 2 hides line_bottom, and
                // position 1 keeps both lines.
                if ( helper.getLayoutPosition() == 0) {//第一个
                    helper.setVisible(R.id.line_top, false);
                }else if (helper.getLayoutPosition() == getData().size()-1){
                    helper.setVisible(R.id.line_bottom, false);
                }
            }
        } catch (Exception e) {
            // The exception is only printed; the row keeps whatever was set before it was thrown.
            e.printStackTrace();
        }
    }
}
