/*
 * Binds course cards with a cover, a name, a learner count and a price. setShowCurrentPrice
 * chooses between the current price and the real price. For sellType 0 the price is either the
 * free label or a span that splits the formatted amount at its decimal point, drawing the whole
 * part larger and bold and the fraction smaller. Other sell types get an empty price.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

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

import java.util.ArrayList;

public class HomeMode1TechAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    Context context;
    boolean showCurrentPrice;

    public void setShowCurrentPrice(boolean showCurrentPrice) {
        this.showCurrentPrice = showCurrentPrice;
    }

    public HomeMode1TechAdapter(Context context, @Nullable ArrayList<CourseBean> list) {
        super(R.layout.item_technology, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {

        RoundedImageView imageView = helper.getView(R.id.iv_image);
        GlideApp.with(context).load(CommonUtil.getImageUrl(item.getCoverUrl()))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(imageView);
        /*课程名称*/
        helper.setText(R.id.tv_title, item.getName());
        /*学习人数*/
        int baseBuyCount = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0;
        int trueBuyCount = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0;
        // The count is base plus real buys, each taken as 0 when CheckUtil reports it empty; base
        // 100 and buy 23 print 123.
        String countString = String.format("%d", baseBuyCount + trueBuyCount);
        helper.setText(R.id.tv_left, countString);

        TextView priceTextView = helper.getView(R.id.tv_right);
        double price;
        // The flag is read on each bind, so changing it affects only rows bound afterwards.
        if (showCurrentPrice) {
            price = item.getCurrentPrice();
        } else {
            price = item.getRealPrice();
        }
        if(item.getSellType()==0){
            if (price == 0) {
                priceTextView.setText("免费");
                priceTextView.setTextColor(CommonUtil.getColor(R.color.free_color));
                // Only the free branch sets the text size explicitly; the other branches leave it
                // as it was.
                priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                String priceString = CommonUtil.covertYuanToString(price);
                String str = priceString;
                String smallStr = "";
                // The split happens only when a dot is present and something follows it. If the
                // formatted string were "19.90", the span reads ￥19 in 14sp bold, then a dot, then
                // 90 in 12sp. A string with no dot, or with nothing after the dot such as "19.",
                // is shown whole with no fraction part.
                if (priceString.contains(".")) {
                    String[] split = priceString.split("\\.");
                    if (split.length > 1) {
                        str = split[0];
                        smallStr = split[1];
                    }
                }
                // The dot is appended only when there is a fraction part, so whole amounts end
                // without a trailing dot; the colours come from the base adapter's mContext.
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append("￥" + str)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                        .setFontSize(SizeUtils.sp2px(14))
                        .setBold()
                        .append(smallStr.isEmpty() ? "" : ".")
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                        .append(smallStr)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                        .setFontSize(SizeUtils.sp2px(12));
                priceTextView.setText(spanUtils.create());
            }
        } else {
            // Other sell types clear the text, so a recycled view does not keep a previous row's
            // price.
            priceTextView.setText("");
        }

    }
}
