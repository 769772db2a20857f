/*
 * Binds one course package into the mode-3 list row: course name, a row of teacher names with head
 * pictures, a price block, a VIP-only tag and the lesson count. convert first collects the
 * teachers into an insertion-ordered map and hands it to MultiHorizontalTextImageViews. It then
 * builds a price span that, in most branches, takes two lines, padding with blank text where there
 * is no second value. Every view is set on each bind, so recycled rows keep no old values.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.net.response.bean.RelatedTeachers;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.widget.MultiHorizontalTextImageViews;

import java.util.LinkedHashMap;
import java.util.List;

public class CoursePackageAdapterModeThree extends BaseQuickAdapter<CoursePackageNewBean, BaseViewHolder> {

    public CoursePackageAdapterModeThree() {
        super(R.layout.item_course_package_mode3);
    }

    @Override
    protected void convert(BaseViewHolder holder, CoursePackageNewBean item) {
        MultiHorizontalTextImageViews tvPeople = (MultiHorizontalTextImageViews) holder.getView(R.id.item_course_people);
        // The LinkedHashMap keeps teachers in list order. A repeated name keeps its first position
        // but takes the later head picture URL, and teachers with an empty name are skipped.
        LinkedHashMap<String, String> peopleMap = new LinkedHashMap<>();
        List<RelatedTeachers> relatedTeachers = item.getRelatedTeachers();
        if (CheckUtil.isNotEmpty(relatedTeachers)) {
            for (RelatedTeachers teachers : relatedTeachers) {
                if (!TextUtils.isEmpty(teachers.getName())) {
                    peopleMap.put(teachers.getName(), CommonUtil.getImageUrl(teachers.getHeadPic()));
                }
            }
        }
        tvPeople.setList(peopleMap);
        // With no named teachers the whole widget is hidden rather than left blank.
        tvPeople.setVisibility(peopleMap.size() > 0 ? View.VISIBLE : View.GONE);
        SpanUtils spanPriceBuilder = new SpanUtils();
        if (item.getSellType() == 0) {
            if (item.getRealPrice() == 0) {
                // A white two-space first line pushes 免费 onto the second line, matching the
                // two-line layout of the priced case.
                spanPriceBuilder.append("  ").setForegroundColor(ContextCompat.getColor(mContext, R.color.white))
                        .setFontSize(SizeUtils.sp2px(14)).appendLine().append("免费")
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.free_color))
                        .setFontSize(SizeUtils.sp2px(16)).setBold();
            } else {
                if (item.getIsHideOriginalPrice() == 0) {
                    // The first line is the real price in bold 14sp, and the second line is the
                    // struck-through original price in gray_four 10sp.
                    spanPriceBuilder.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(14)).setBold()
                            .appendLine()
                            .append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_four))
                            .setFontSize(SizeUtils.sp2px(10)).setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE).setStrikethrough();
                } else {
                    // With the original price hidden, only a single line is produced.
                    spanPriceBuilder.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(14)).setBold();
                }
            }


        }else {
            // Non-zero sell types get two lines of spaces, so the price view still holds two lines
            // of text with nothing visible.
            spanPriceBuilder.append(" ")
                    .appendLine()
                    .append(" ");
        }
        // Only an onlyVipFlag of 1 shows the VIP tag; every other value hides it.
        boolean isShowDiscount = 1 == item.getOnlyVipFlag();
        TextView tvVip = (TextView)holder.getView(R.id.tv_vip);
        CommonUtil.setGradientDrawable(tvVip,R.color.blue);
        tvVip.setVisibility(isShowDiscount ? View.VISIBLE : View.GONE);
        holder.setText(R.id.item_course_name, item.getName())
                .setText(R.id.item_course_free, spanPriceBuilder.create());
        // A countLesson of 8 gives "8次课".
        holder.setText(R.id.item_course_time,""+item.getCountLesson()+"次课");

    }
}
