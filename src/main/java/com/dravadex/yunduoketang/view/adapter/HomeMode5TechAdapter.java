/*
 * Binds each CourseBean into a course card with a cover image loaded through Glide (img_default as
 * placeholder and error image), a bold name, a learner count and a price line. The price line
 * depends on the adapter-wide showCurrentPrice flag, which callers set before binding, and on the
 * course's sell type and its hide-original-price flag.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;

import java.util.ArrayList;

public class HomeMode5TechAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {


    /**
     * Chooses which bean price decides the free check in convert: getCurrentPrice when true,
     * getRealPrice otherwise; it is false by default.
     */
    boolean showCurrentPrice;

    public void setShowCurrentPrice(boolean showCurrentPrice) {
        this.showCurrentPrice = showCurrentPrice;
    }

    Context context;

    public HomeMode5TechAdapter(Context context, @Nullable ArrayList<CourseBean> data) {
        super(R.layout.item_home_mdoe5_course, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        RoundedImageView img = helper.getView(R.id.item_course_image);
        GlideApp.with(context).load(CommonUtil.getImageUrl(item.getCoverUrl())).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(img);
        helper.setText(R.id.item_course_name, item.getName());
        TextViewUtils.setTextStyle((TextView) helper.getView(R.id.item_course_name), Typeface.BOLD);

        // The learner count adds baseNums and buyNums and skips either one when it is empty; for
        // example, 100 and 23 give "123人已学习".
        int nums = 0;
        if (CheckUtil.isNotEmpty(item.getBaseNums())) {
            nums = nums + item.getBaseNums();
        }
        if (CheckUtil.isNotEmpty(item.getBuyNums())) {
            nums = nums + item.getBuyNums();
        }

        helper.setText(R.id.item_course_people, String.format("%d人已学习", nums));
        TextView tvPrice = helper.getView(R.id.item_course_free);
        double price;
        if (showCurrentPrice) {
            price = item.getCurrentPrice();
        } else {
            price = item.getRealPrice().doubleValue();
        }
        // Only sellType 0 shows a price; other sell types clear tvPrice.
        if (item.getSellType() == 0) {
            // A price of exactly 0 shows the free label in free_color at 14sp instead of an
            // amount.
            if (price == 0) {
                tvPrice.setText("免费");
                tvPrice.setTextColor(CommonUtil.getColor(R.color.free_color));
                tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            } else {

                // Paid courses get one spanned string: the real price in bold price_color at 14sp,
                // then, while getIsHideOriginalPrice is 0, two spaces and the original price in
                // gray_four at 12sp with a strikethrough.
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                        .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                        .setFontSize(SizeUtils.sp2px(14))
                        .setBold();
                if (item.getIsHideOriginalPrice() == 0) {
                    spanUtils.append("  ").append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
                            .setFontSize(SizeUtils.sp2px(12))
                            .setStrikethrough();
                }
                tvPrice.setText(spanUtils.create());
            }
        } else {
            // Clearing the text matters because rows are recycled and would otherwise keep a price
            // from an earlier course.
            tvPrice.setText("");
        }
    }

}
