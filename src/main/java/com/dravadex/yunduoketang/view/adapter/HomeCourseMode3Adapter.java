/*
 * Binds home mode 3 course rows with teacher names, a date range for live courses, a buyer count
 * with an optional purchase limit, a price in RMB with an optional struck-through original price,
 * and a VIP tag. Header rows show only the title and register no click. Each bind sets the
 * visibility of the teacher, time, VIP and old-price views and clears the price text, so a
 * recycled row does not keep the previous course's state.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBeanSection;
import com.dravadex.yunduoketang.net.response.bean.RelatedTeachers;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.widget.MultiTextViews;

import java.util.ArrayList;
import java.util.List;

/******************
 *
 * 类描述：  首页课程模式3
 *
 ******************/
public class HomeCourseMode3Adapter extends BaseSectionQuickAdapter<CourseBeanSection, BaseViewHolder> {
    Context context;
    boolean showVip;

    public HomeCourseMode3Adapter(Context context, boolean showVip, List<CourseBeanSection> data) {
        super(R.layout.item_home_mode3_course, R.layout.item_home_mode3_title, data);
        this.context = context;
        this.showVip = showVip;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CourseBeanSection item) {
        helper.setText(R.id.item_home_title_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBeanSection item) {
        CourseBean data = item.t;
        MultiTextViews course_teacher = helper.getView(R.id.multi_text_teacher);
        course_teacher.setCurrentTextColor(CommonUtil.getColor(R.color.course_teacher_color));
        List<String> teachers = new ArrayList<>();
        // Empty teacher entries are skipped; if none remain, the widget is hidden and setList is
        // not called.
        if (CheckUtil.isNotEmpty(data.getRelatedTeachers())) {
            for (RelatedTeachers relatedTeachers : data.getRelatedTeachers()) {
                if (CheckUtil.isNotEmpty(relatedTeachers)) {
                    teachers.add(relatedTeachers.getName());
                }
            }
        }
        if (teachers.size() > 0) {
            course_teacher.setList(teachers);
            course_teacher.setVisibility(View.VISIBLE);
        } else {
            course_teacher.setVisibility(View.GONE);
        }

        TextView item_course_free = (TextView) helper.getView(R.id.item_course_free);
        TextView item_course_old_price = (TextView) helper.getView(R.id.item_course_old_price);
        TextView img_vip = helper.getView(R.id.img_vip);

        img_vip.setVisibility(showVip ? View.VISIBLE : View.GONE);

        String began = data.getBeginDate();
        String end = data.getEndDate();
        // Only live courses, meaning type 1 or liveFlag 1, that have both dates show "begin～end";
        // unlike mode 2 there is no lesson count.
        if (data.getType() == 1 || (data.getLiveFlag() != null && data.getLiveFlag().equals(1))) {
            //直播
            if (CheckUtil.isNotEmpty(began) && CheckUtil.isNotEmpty(end)) {
                helper.setVisible(R.id.item_course_time, true);
                helper.setText(R.id.item_course_time, began + "～" + end);
            } else {
                helper.getView(R.id.item_course_time).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.item_course_time).setVisibility(View.GONE);
        }

        helper.setText(R.id.item_course_name, data.getName());

        int count = (CheckUtil.isNotEmpty(data.getBaseNums()) ? data.getBaseNums() : 0) + (CheckUtil.isNotEmpty(data.getBuyNums()) ? data.getBuyNums() : 0);
        // A buyNumMax of 0 or below shows only the bought count; a limit of 50 with 23 bought
        // gives "限购50人   已有23人购买".
        if (data.getBuyNumMax() <= 0) {
            helper.setText(R.id.item_course_people, String.format("已有%d人购买", count));
        } else {
            helper.setText(R.id.item_course_people, String.format("限购%1$d人   已有%2$d人购买", data.getBuyNumMax(), count));
        }


        double realPrice = data.getRealPrice();
        item_course_free.setText("");
        item_course_old_price.setVisibility(View.GONE);
        // A non-zero sellType leaves the price empty; a zero price shows the free label; any other
        // amount shows the number followed by RMB, with no yuan sign.
        if (data.getSellType() == 0) {
            if (realPrice == 0) {
                item_course_free.setText("免费");
                item_course_free.setTextColor(CommonUtil.getColor(R.color.free_color));
            } else {
                item_course_free.setText(CommonUtil.covertYuanToString(realPrice) + "RMB");
                item_course_free.setTextColor(CommonUtil.getColor(R.color.price_color));
                //划线价
                if (data.getOriginalPrice() > 0 && data.getIsHideOriginalPrice() == 0) {
                    item_course_old_price.setVisibility(View.VISIBLE);
                    item_course_old_price.getPaint().setAntiAlias(true);
                    item_course_old_price.getPaint().setFlags(item_course_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    String strPrice = CommonUtil.covertYuanToString(data.getOriginalPrice());
                    item_course_old_price.setText(strPrice);
                }
            }
        }
    }

}
