/*
 * Binds one course package into the mode-2 list row: name, teacher names, a two-line price block,
 * a buyer count and a VIP marker. Teacher names are gathered into a plain list for MultiTextViews.
 * The price span puts the struck-through original price, or a blank, above the current price, and
 * uses an " RMB" suffix in place of a ￥ sign. The lesson-time view in this layout is hidden on
 * every bind.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;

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
import com.dravadex.yunduoketang.view.widget.MultiTextViews;

import java.util.ArrayList;
import java.util.List;

public class CoursePackageAdapterModeTwo extends BaseQuickAdapter<CoursePackageNewBean, BaseViewHolder> {
    public CoursePackageAdapterModeTwo() {
        super(R.layout.item_course_package_mode2);
    }

    @Override
    protected void convert(BaseViewHolder holder, CoursePackageNewBean item) {
        MultiTextViews multiTextViews = holder.getView(R.id.multi_text_teacher);
        // Teachers with empty names are dropped, while repeated names stay, in list order.
        List<String> peopleList = new ArrayList<>();
        List<RelatedTeachers> relatedTeachers = item.getRelatedTeachers();
        if (CheckUtil.isNotEmpty(relatedTeachers)) {
            for (RelatedTeachers teachers : relatedTeachers) {
                if (!TextUtils.isEmpty(teachers.getName())) {
                    peopleList.add(teachers.getName());
                }
            }

        }
        multiTextViews.setList(peopleList);
        multiTextViews.setCurrentTextColor(CommonUtil.getColor(R.color.course_teacher_color));
        // The widget is hidden when no teacher has a name.
        multiTextViews.setVisibility(peopleList.size() > 0 ? View.VISIBLE : View.GONE);
        SpanUtils spanPriceBuilder = new SpanUtils();
        if (item.getSellType() == 0) {
            if (item.getRealPrice() == 0) {
                // A white space line sits above 免费 so the free text lands on the second line, like
                // the priced cases.
                spanPriceBuilder.append(" ").setForegroundColor(ContextCompat.getColor(mContext, R.color.white))
                        .setFontSize(SizeUtils.sp2px(10)).appendLine().append("免费")
                        .setForegroundColor(CommonUtil.getColor(R.color.free_color))
                        .setFontSize(SizeUtils.sp2px(12)).setBold();
            } else {
                if (item.getIsHideOriginalPrice() == 0) {
                    // The original price goes on top at 10sp with a strikethrough. Below it comes
                    // the real price at 12sp, followed by " RMB" at 10sp.
                    spanPriceBuilder.append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_four))
                            .setFontSize(SizeUtils.sp2px(10)).setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE).setStrikethrough()
                            .appendLine()
                            .append(CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(12)).append(" RMB")
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(10)).setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE);
                } else {
                    // Starting with appendLine leaves the first line empty, so the real price
                    // still sits on the second line.
                    spanPriceBuilder.appendLine().append(CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(12)).append(" RMB")
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(10)).setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE);
                }
            }
        } else {
            // Non-zero sell types show two lines of spaces, keeping the two-line height with no
            // price.
            spanPriceBuilder.append(" ")
                    .appendLine()
                    .append(" ");

        }
        boolean isShowDiscount = 1 == item.getOnlyVipFlag();
        // The base and bought counts, each 0 when CheckUtil reports it empty, are summed, so 10
        // and 2 give "已有12人购买".
        int totalCount = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0;
        int buyCount = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0;
        int totalBuy = buyCount + totalCount;
        String countBuy = String.format("已有%1$d人购买", totalBuy);
        // setGone ties the visibility of img_vip to whether onlyVipFlag equals 1.
        holder.setText(R.id.item_course_name, item.getName())
                .setText(R.id.item_course_free, spanPriceBuilder.create())
                .setText(R.id.item_course_people, countBuy)
                .setGone(R.id.img_vip, isShowDiscount);
        // The time view is hidden in this mode for every item.
        holder.getView(R.id.item_course_time).setVisibility(View.GONE);
    }

}
