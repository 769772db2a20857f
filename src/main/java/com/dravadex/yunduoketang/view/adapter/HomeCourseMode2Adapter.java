/*
 * Binds the home mode 2 course list: header rows show a title and a fixed "查看更多" link, and course
 * rows show a schedule line, teachers with avatars, a price with an optional struck-through
 * original price, and a VIP tag. The schedule line depends on whether a course counts as live,
 * which means type 1 or liveFlag 1. Price views are reset at the start of each price step because
 * rows are recycled.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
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
import com.dravadex.yunduoketang.view.widget.MultiHorizontalTextImageViews;

import java.util.LinkedHashMap;
import java.util.List;

public class HomeCourseMode2Adapter extends BaseSectionQuickAdapter<CourseBeanSection, BaseViewHolder> {
    Context context;
    boolean showVip;

    public HomeCourseMode2Adapter(Context context, boolean showVip, List<CourseBeanSection> data) {
        super(R.layout.item_home_mode2_course, R.layout.item_home_mode2_course_title, data);
        this.context = context;
        this.showVip = showVip;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CourseBeanSection item) {
        helper.setText(R.id.item_home_title_name, item.header);
        helper.setText(R.id.item_home_title_more, "查看更多");
        // The link tap goes to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.item_home_title_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBeanSection item) {
        CourseBean data = item.t;
        TextView item_course_free = (TextView) helper.getView(R.id.item_course_free);
        TextView item_course_old_price = (TextView) helper.getView(R.id.item_course_old_price);
        int totalLesson = data.getCountLesson();
        String began = data.getBeginDate();
        String end = data.getEndDate();
        // Non-live courses of type 0, 2, 4, 5 or 6 show only the lesson count, e.g. "12次课", and
        // other types hide the line. Live courses with both dates show the range plus the count,
        // e.g. begin～end · 12次课, otherwise only the count, and the line is hidden when CheckUtil
        // reports the count empty.
        if (data.getType() != 1 && (data.getLiveFlag() == null || !data.getLiveFlag().equals(1))) {
            if (data.getType() == 2 || data.getType() == 0 || data.getType() == 4 || data.getType() == 5 || data.getType() == 6) {
                helper.setVisible(R.id.item_course_time, true);
                helper.setText(R.id.item_course_time, totalLesson + "次课");
            } else {
                helper.getView(R.id.item_course_time).setVisibility(View.GONE);
            }
        } else {
            if (CheckUtil.isNotEmpty(began) && CheckUtil.isNotEmpty(end)) {
                helper.setVisible(R.id.item_course_time, true);
                helper.setText(R.id.item_course_time, began + "～" + end + " · " + totalLesson + "次课");
            } else if (CheckUtil.isNotEmpty(totalLesson)) {
                helper.setVisible(R.id.item_course_time, true);
                helper.setText(R.id.item_course_time, totalLesson + "次课");
            } else {
                helper.getView(R.id.item_course_time).setVisibility(View.GONE);
            }
        }

        helper.setText(R.id.item_course_name, data.getName());

        MultiHorizontalTextImageViews item_course_people = (MultiHorizontalTextImageViews) helper.getView(R.id.item_course_people);

        // Keyed by teacher name, so duplicate names collapse into one entry that holds the last
        // head picture, while display order follows first insertion.
        LinkedHashMap<String, String> relatedTeachersName = new LinkedHashMap<String, String>();

        if (data.getRelatedTeachers() != null) {
            for (RelatedTeachers relatedTeachers : data.getRelatedTeachers()) {
                if (CheckUtil.isNotEmpty(relatedTeachers)) {
                    relatedTeachersName.put(relatedTeachers.getName(), CommonUtil.getImageUrl(relatedTeachers.getHeadPic()));
                }
            }

            // The widget hides when no non-empty teacher entry was added, and also when the
            // teacher list is null.
            if (relatedTeachersName.size() <= 0) {
                item_course_people.setVisibility(View.GONE);
            } else {
                item_course_people.setVisibility(View.VISIBLE);
            }
            item_course_people.setList(relatedTeachersName);
        } else {
            item_course_people.setVisibility(View.GONE);
        }

        // Cleared before the sellType check so a recycled row keeps no earlier price; a non-zero
        // sellType leaves both price views empty or hidden.
        item_course_free.setText("");
        item_course_old_price.setVisibility(View.GONE);
        if (data.getSellType() == 0) {
            double realPrice = data.getRealPrice();
            // The struck-through original price shows only when both prices are non-zero and
            // isHideOriginalPrice is 0; the strike flag is ORed in so the paint's other flags stay
            // set.
            if (data.getOriginalPrice() != 0 && realPrice != 0 && data.getIsHideOriginalPrice() == 0) {
                //划线价
                item_course_old_price.setVisibility(View.VISIBLE);
                item_course_old_price.getPaint().setAntiAlias(true);

                item_course_old_price.getPaint().setFlags(item_course_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                item_course_old_price.setTextColor(CommonUtil.getColor(R.color.free_def_color));
                item_course_old_price.setText("￥" + CommonUtil.covertYuanToString(data.getOriginalPrice()));
            }
            if (realPrice == 0) {
                item_course_free.setText("免费");
                // The size is set in both branches because a recycled row may still carry the
                // other size.
                item_course_free.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                item_course_free.setTextColor(CommonUtil.getColor(R.color.free_color));
            } else {
                item_course_free.setText("￥" + CommonUtil.covertYuanToString(realPrice));
                item_course_free.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                item_course_free.setTextColor(CommonUtil.getColor(R.color.price_color));
            }
        }

        TextView img_vip = helper.getView(R.id.tv_vip);
        CommonUtil.setGradientDrawable(img_vip, R.color.blue);
        // setGone shows the tag when showVip is true and hides it as GONE otherwise.
        helper.setGone(R.id.tv_vip, showVip);
    }

}
