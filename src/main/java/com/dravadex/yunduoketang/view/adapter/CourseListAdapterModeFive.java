/*
 * Adapter for the mode-five home course list: each row gets a bold name, a cover, a styled price
 * span and a learner count line, and its VIP badge is always hidden. The price span is built with
 * SpanUtils and stays empty for sell types other than 0.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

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
import com.dravadex.yunduoketang.util.TextViewUtils;

import java.util.Locale;

public class CourseListAdapterModeFive extends BaseQuickAdapter<CourseNewBean, BaseViewHolder> {

    public CourseListAdapterModeFive() {
        super(R.layout.item_home_mdoe5_course, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseNewBean item) {
        TextView course_name = baseViewHolder.getView(R.id.item_course_name);
        TextViewUtils.setTextStyle(course_name, Typeface.BOLD);
        course_name.setText(item.getName());
        RoundedImageView imageView = baseViewHolder.getView(R.id.item_course_image);

        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getCover()))
                .error(R.mipmap.img_default)
                .into(imageView);

        View img = baseViewHolder.getView(R.id.img_vip);
        img.setVisibility(View.GONE);

        SpanUtils ss = new SpanUtils();
        // With sell type 0, a real price of 0 shows a bold 免费. A non-zero price shows bold at 15sp
        // in the price color, followed, when isHideOriginalPrice is 0, by two spaces and the
        // original price struck through at 12sp in the description color; any other
        // isHideOriginalPrice value shows only the real price.
        if (item.getSellType() == 0) {
            if (item.getRealPrice() == 0) {
                ss.append("免费").setForegroundColor(CommonUtil.getColor(R.color.user_title_mode2_color)).setFontSize(SizeUtils.sp2px(15)).setBold();
            } else {
                if (item.getIsHideOriginalPrice() == 0) {

                    ss.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice())).setForegroundColor(CommonUtil.getColor(R.color.price_color)).setFontSize(SizeUtils.sp2px(15)).setBold()
                            .append("  ").append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice())).setForegroundColor(CommonUtil.getColor(R.color.subject_desc_color)).setFontSize(SizeUtils.sp2px(12)).setStrikethrough();

                } else {
                    ss.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice())).setForegroundColor(CommonUtil.getColor(R.color.price_color)).setFontSize(SizeUtils.sp2px(15)).setBold();
                }
            }
        }

        // A count that CheckUtil rejects becomes 0, so base 100 plus buy 23 gives 123人已学习;
        // Locale.CHINA fixes the number formatting whatever the device locale.
        int baseNums = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0;
        int buyNums = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0;
        int totalNums = baseNums + buyNums;

        String format = String.format(Locale.CHINA, "%1$d人已学习", totalNums);

        baseViewHolder.setTextColor(R.id.item_course_people, mContext.getResources().getColor(R.color.subject_desc_color));

        baseViewHolder.setText(R.id.item_course_free, item.getTypeName()).setText(R.id.item_course_free, ss.create()).setText(R.id.item_course_people, format);


    }
}
