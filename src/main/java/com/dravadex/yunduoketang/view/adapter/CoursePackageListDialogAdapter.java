/*
 * Binds the courses of a package into the rows of a dialog list, with the paid or unpaid state
 * fixed when the adapter is constructed. For a paid package each row shows learning progress
 * parsed from ctLearnCount and dims completed courses; otherwise it shows the price and a learner
 * count. The type label gets a shape drawable whose colours depend on completion. The title
 * guideline shifts for the whole list when any course has type 5, and tapping a row opens that
 * course's detail screen by its class type id.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;

import java.util.Locale;

public class CoursePackageListDialogAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    /**
     * Set once per adapter; it switches every row between progress display and price display.
     */
    private boolean isPaid;

    public CoursePackageListDialogAdapter(boolean isPaid) {
        super(R.layout.item_coursepackage_detail_mode2_dialog);
        this.isPaid = isPaid;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_title, item.getName());
        TextView tvTitle = helper.getView(R.id.tv_title);
        // The title colour is reset on every bind because completed courses turn it grey, and the
        // holder may be recycled.
        tvTitle.setTextColor(CommonUtil.getColor(R.color.black_2a));
        TextView tvType = helper.getView(R.id.tv_type);
        String typeNum = item.getTypeName();
        // The one-to-one booking label is shortened to 一对一 for the type badge; other type names
        // pass through unchanged.
        if ("一对一约课".equalsIgnoreCase(typeNum)) {
            typeNum = "一对一";
        }

        Guideline guideline = helper.getView(R.id.guideline);
        // hasMeet scans the whole data list, so every row uses 59dp if any course is type 5 and
        // 49dp otherwise, which keeps all rows aligned.
        guideline.setGuidelineBegin(SizeUtils.dp2px(hasMeet() ? 59 : 49));

        TextView tvDescription = helper.getView(R.id.tv_desc);
        SpanUtils spanUtils = new SpanUtils();
        boolean isStudyCompleted = false;
        if (isPaid) {
            String ctLearnCount = item.getCtLearnCount();
            float learnCount;
            // A null or non-numeric ctLearnCount is treated as 0 progress, which falls through to
            // the 未学习 case.
            try {
                learnCount = Float.valueOf(ctLearnCount);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
                learnCount = 0;
            }
            // The displayed percent is the raw string, so "35.5" shows "已学35.5%". A value of 100
            // or more marks the course completed, greys the title and switches the type drawable
            // to the paler colours.
            if (learnCount > 0 && learnCount < 100) {
                String coursePercent = String.format(Locale.CHINA, "已学%s%%", ctLearnCount);
                spanUtils.append(coursePercent).setForegroundColor(CommonUtil.getColor(R.color.gray_four));
            } else if (learnCount >= 100) {
                isStudyCompleted = true;
                tvTitle.setTextColor(CommonUtil.getColor(R.color.gray_four));
                String coursePercent = "已学完";
                spanUtils.append(coursePercent).setForegroundColor(CommonUtil.getColor(R.color.gray_four));
            } else {
                String coursePercent = "未学习";
                spanUtils.append(coursePercent).setForegroundColor(CommonUtil.getColor(R.color.blue));
            }
        } else {
            // A price above 0 shows in red as ￥ plus the converted amount, and 0 or less shows 免费.
            // The trailing spaces separate the price from the learner count.
            Double credit = item.getRealPrice();
            String coursePrice = CommonUtil.covertYuanToString(credit);
            if (credit > 0) {
                spanUtils.append(String.format(Locale.CHINA, "￥%s   ", coursePrice))
                        .setForegroundColor(CommonUtil.getColor(R.color.red));
            } else {
                spanUtils.append("免费   ").setForegroundColor(CommonUtil.getColor(R.color.black_2a));
            }
            int learnNums = getLearnedCount(item);
            // setBold applies to the price segment just appended, before the learner count is
            // added.
            spanUtils.setBold()
                    .append(String.format(Locale.CHINA, "%d人学习", learnNums))
                    .setForegroundColor(CommonUtil.getColor(R.color.gray_four));
        }
        tvDescription.setText(spanUtils.create());

        tvType.setCompoundDrawablesWithIntrinsicBounds(getTypeDrawable(isStudyCompleted,typeNum), null, null, null);


        // The lambda captures this row's item, so a click opens the course bound to this row.
        helper.itemView.setOnClickListener(view ->
                ModeController.startCourseDetailActivity(mContext, item.getClassTypeId()));
    }

    /**
     * Sums the base and bought counts, each taken as 0 if CheckUtil reports it empty.
     */
    private int getLearnedCount(CourseBean item) {
        int buyCount = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0;
        int baseCount = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0;
        int totalCount = buyCount + baseCount;
        return totalCount;
    }

    private boolean hasMeet() {
        for (CourseBean bean : getData()) {
            if (isMeet(bean)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type 5 is the only type that widens the guideline offset.
     */
    private boolean isMeet(CourseBean item) {
        return item.getType() == 5;
    }


    /**
     * Completed courses get the t40 variants of the normal and selected blue; all others get the
     * full blue pair.
     */
    private Drawable getTypeDrawable(boolean isStudyCompleted,String type) {
        return DrawableUtils.getShapeDrawable(type, mContext, isStudyCompleted ? R.color.blue_t40 : R.color.blue,
                isStudyCompleted ? R.color.select_blue_t40 : R.color.select_blue);
    }
}
