/*
 * setData picks one of two layouts by hasBuy and sets the price's visibility on both paths.
 * Calling it again with a bean whose purchase state has changed therefore switches the layout.
 */
package com.dravadex.yunduoketang.view.activity.coursePackage;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;

/**
 * Name, price and learners of a course package; a bought package shows its stage and course
 * counts and the learning progress instead of the price.
 */
public class CoursePackageTitleView extends LinearLayout {

    private final TextView tvName;
    private final TextView tvPrice;
    private final TextView tvInfo;

    public CoursePackageTitleView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        inflate(activity, R.layout.view_course_package_title, this);
        tvName = findViewById(R.id.tv_name);
        tvPrice = findViewById(R.id.tv_price);
        tvInfo = findViewById(R.id.tv_info);
    }

    public void setData(CoursePackageNewBean bean) {
        tvName.setText(bean.getName());
        if (bean.getHasBuy() == 1) {
            tvPrice.setVisibility(View.GONE);
            // For example, 2 stages, 10 courses and 35 percent read "阶段 2 | 课程 10 | 学习进度 35%".
            tvInfo.setText("阶段 " + bean.getStageCount() + " | 课程 " + bean.getClassTypeCount()
                    + " | 学习进度 " + bean.getClassPackageLearnPercent() + "%");
            // Returning here leaves the price text and colour from any earlier call in place, but
            // hidden.
            return;
        }
        // sellType 1 is sold through customer service only and shows no price.
        tvPrice.setVisibility(bean.getSellType() == 0 ? View.VISIBLE : View.GONE);
        double price = bean.getcurrentVipPrice();
        // Only a price of exactly zero counts as free and gets the free colour; any other price is
        // shown in yuan with the price colour.
        if (price == 0) {
            tvPrice.setText("免费");
            tvPrice.setTextColor(CommonUtil.getColor(R.color.free_color));
        } else {
            tvPrice.setText("￥" + CommonUtil.covertYuanToString(price));
            tvPrice.setTextColor(CommonUtil.getColor(R.color.price_color));
        }
        // Missing counts are taken as zero: baseNums 100 and buyNums null give 100 learners.
        int learners = (CheckUtil.isNotEmpty(bean.getBaseNums()) ? bean.getBaseNums() : 0)
                + (CheckUtil.isNotEmpty(bean.getBuyNums()) ? bean.getBuyNums() : 0);
        tvInfo.setText(getResources().getString(R.string.buy_num, learners));
    }
}
