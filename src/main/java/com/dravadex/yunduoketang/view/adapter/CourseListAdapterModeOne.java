/*
 * Binds CourseNewBean items into item_course_course_mode1 rows, one per convert call. Each row
 * gets its cover from GlideApp with a default error image, its type and name, and a price span:
 * "免费" for a zero price, or the real price followed by the struck-through original price unless
 * the original is hidden.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CourseNewBean;
import com.dravadex.yunduoketang.util.CommonUtil;

public class CourseListAdapterModeOne extends BaseQuickAdapter<CourseNewBean, BaseViewHolder> {

    public CourseListAdapterModeOne() {
        // The adapter is created with no data list. Items are supplied later.
        super(R.layout.item_course_course_mode1, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseNewBean item) {
        ImageView ivCover = helper.getView(R.id.item_course_image);
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getCover()))
                .error(R.mipmap.img_default)
                .into(ivCover);

        SpanUtils spannableStringBuilder = new SpanUtils();
        // Only sellType 0 builds a price. Other sell types get an empty span, so item_course_free
        // is blank.
        if (item.getSellType() == 0) {
            if (item.getRealPrice() == 0) {
                //免费
                spannableStringBuilder.append("免费")
                        .setForegroundColor(CommonUtil.getColor(R.color.free_color))
                        .setFontSize(SizeUtils.sp2px(16))
                        .setBold();
            } else {
                //付费
                if (item.getIsHideOriginalPrice() == 0) {
                    // Two spaces separate the bold real price from the smaller, grey,
                    // struck-through original price on the same line.
                    spannableStringBuilder.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(14))
                            .setBold()
                            .append("  ")
                            .append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
                            .setFontSize(SizeUtils.sp2px(12))
                            .setStrikethrough();
                } else {
                    // When isHideOriginalPrice is nonzero, only the real price is shown.
                    spannableStringBuilder.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(14))
                            .setBold();
                }

            }
        }
        // The type name is written as is, with none of the renaming that the mode-four adapter
        // applies.
        helper.setText(R.id.item_course_type, item.getTypeName())
                .setText(R.id.item_course_name, item.getName())
                .setText(R.id.item_course_free, spannableStringBuilder.create());
    }

}
