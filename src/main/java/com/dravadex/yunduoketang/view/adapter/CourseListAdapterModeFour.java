/*
 * Binds CourseNewBean items into the rows of item_home_mode4_course, one row per convert call made
 * by BaseQuickAdapter. Each call sets the recommended tag, loads the cover through GlideApp with a
 * default error image, and builds a styled price with SpanUtils. It then writes the type label,
 * the course name, the price and a learner count. Nothing is kept between rows, so each row
 * depends only on its own item.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CourseNewBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;

public class CourseListAdapterModeFour extends BaseQuickAdapter<CourseNewBean, BaseViewHolder> {


    public CourseListAdapterModeFour() {
        // The adapter starts with no data list, so items have to be supplied later through the
        // adapter's data methods.
        super(R.layout.item_home_mode4_course, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseNewBean item) {
        View tvRecommended = helper.getView(R.id.courseTvRecommended);
        // Any nonzero flag shows the tag. GONE takes the tag out of the layout instead of leaving
        // a blank gap.
        if (item.getRecommendFlag() != 0) {
            tvRecommended.setVisibility(View.VISIBLE);
        } else {
            tvRecommended.setVisibility(View.GONE);
        }

        RoundedImageView imgBackG = helper.getView(R.id.imgBackG);
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getCover()))
                .error(R.mipmap.img_default)
                .into(imgBackG);

        SpanUtils spannableStringBuilder = new SpanUtils();
        // Only sellType 0 gets a price. Other sell types leave the builder empty, so tvShowMoney
        // shows blank text.
        if (item.getSellType() == 0) {
            if (item.getRealPrice() == 0) {
                //免费
                spannableStringBuilder.append("免费")
                        .setForegroundColor(CommonUtil.getColor(R.color.red))
                        .setFontSize(SizeUtils.sp2px(15))
                        .setBold();
            } else {
                // Long prices fall back to the real price alone, even when the original price is
                // not hidden. For example, a 6-character real price and a 6-character original
                // price give 12, which is more than 11, so the struck-through original is dropped.
                if (CommonUtil.covertYuanToString(item.getRealPrice()).length() + CommonUtil.covertYuanToString(item.getOriginalPrice()).length() > 11) {
                    spannableStringBuilder.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(15))
                            .setBold();

                } else {
                    //付费
                    if (item.getIsHideOriginalPrice() == 0) {
                        spannableStringBuilder.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                                .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                                .setFontSize(SizeUtils.sp2px(15))
                                .setBold()
                                .append(" ")
                                .append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice()))
                                .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
                                .setFontSize(SizeUtils.sp2px(12))
                                .setStrikethrough();

                    } else {
                        spannableStringBuilder.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                                .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                                .setFontSize(SizeUtils.sp2px(15))
                                .setBold();
                    }
                }
            }
        }
        String courseTypeName = item.getTypeName();
        int baseNums;
        // A missing base count is treated as 0, so the sum below never uses an absent value.
        if (CheckUtil.isNotEmpty(item.getBaseNums())) {
            baseNums = item.getBaseNums();
        } else {
            baseNums = 0;
        }
        int by = 0;
        if (CheckUtil.isNotEmpty(item.getBuyNums())) {
            by = item.getBuyNums();
        }
        // Only the exact name "一对一约课" is shortened to "一对一". Every other type name is shown
        // unchanged.
        String format = "一对一约课".equals(courseTypeName) ? "一对一" : courseTypeName;
        // The learner count is the base count plus the buy count, passed to conversion with 1. For
        // example, base 100 and buy 20 pass 120, and "人学习" is appended to the result.
        String people = CommonUtil.conversion(baseNums + by, 1);

        helper
                .setText(R.id.courseType, format)
                .setText(R.id.courseTvName, item.getName())
                .setText(R.id.tvShowMoney, spannableStringBuilder.create())
                .setText(R.id.courseTvPNumber, people + "人学习")
        ;


    }


}
