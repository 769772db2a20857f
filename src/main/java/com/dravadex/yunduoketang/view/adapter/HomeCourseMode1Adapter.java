/*
 * Binds the two-column home course grid: header rows show a section title and a "more" control,
 * and course rows show cover, name, buyer count, a styled price and an optional VIP tag. The
 * constructor fixes both layouts and reads the spacing dimensions used to pad cells by column
 * parity. The price comes from realPrice unless setShowCurrentPrice(true) was called, and a price
 * is shown only for sellType 0.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBeanSection;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;

import java.util.List;

/******************
 *
 * 类描述： 首页两列模式
 *
 ******************/
public class HomeCourseMode1Adapter extends BaseSectionQuickAdapter<CourseBeanSection, BaseViewHolder> {
    Context context;

    boolean showVip;//是否显示VIP
    boolean showCurrentPrice;//显示现价
    int home_space;//间隔
    int home_bottom_space;

    public HomeCourseMode1Adapter(Context context, boolean showVip, List<CourseBeanSection> data) {
        // The first layout is used for course rows and the second for header rows.
        super(R.layout.item_home_mdoe1_course, R.layout.item_home_mode1_course_title, data);
        this.context = context;
        this.showVip = showVip;
        home_space = (int) (context.getResources().getDimension(R.dimen.home_space));
        home_bottom_space = (int) (context.getResources().getDimension(R.dimen.home_bottom_space));
    }

    public void setShowCurrentPrice(boolean showCurrentPrice) {
        this.showCurrentPrice = showCurrentPrice;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CourseBeanSection item) {
        helper.setText(R.id.item_home_title_name, item.header);
        helper.addOnClickListener(R.id.item_home_title_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBeanSection item) {
        CourseBean data = item.t;
        data.getTypeName();
        LinearLayout item_course_root = helper.getView(R.id.item_course_root);
        // With home_space 15 px, an even cell pads 7 left and 15 right, and an odd cell 15 left
        // and 7 right, so the gap between the two columns is split evenly.
        if (item.postion % 2 == 0) {
            item_course_root.setPadding((int) (home_space / 2f), 0, home_space, home_bottom_space);
        } else {
            item_course_root.setPadding(home_space, 0, (int) (home_space / 2f), home_bottom_space);
        }

        ImageView item_course_image = (ImageView) helper.getView(R.id.item_course_image);
        TextView item_course_free = (TextView) helper.getView(R.id.item_course_free);

        String imageUrl = data.getCover();
        // Uses coverUrl when cover is empty per CheckUtil; Glide shows the default image while
        // loading and when the load fails.
        if (CheckUtil.isEmpty(imageUrl)) {
            imageUrl = data.getCoverUrl();
        }
        GlideApp.with(context).load(imageUrl).placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(item_course_image);

        helper.setText(R.id.item_course_name, data.getName());
        // Empty counts are taken as 0, e.g. 100 base plus 23 bought shows "123".
        int buyCount = (CheckUtil.isNotEmpty(data.getBaseNums()) ? data.getBaseNums() : 0) + (CheckUtil.isNotEmpty(data.getBuyNums()) ? data.getBuyNums() : 0);
        helper.setText(R.id.item_course_people, String.format("%d", buyCount));

        double currentPrice;
        if (showCurrentPrice) {
            currentPrice = data.getCurrentPrice();
        } else {
            currentPrice = data.getRealPrice();
        }
        // Any sellType other than 0 leaves the price text empty.
        if (data.getSellType() == 0) {
            if (currentPrice == 0) {
                item_course_free.setText("免费");
                item_course_free.setTextColor(CommonUtil.getColor(R.color.free_color));
                // The size is set only here; the paid branch sizes its text through spans.
                item_course_free.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            } else {
                String price = CommonUtil.covertYuanToString(currentPrice);

                // Splits the formatted amount at the dot: if covertYuanToString returns "12.50",
                // then "12" is drawn bold at 14sp after the yuan sign and "50" at 12sp after a
                // dot; with no dot the whole string is the bold part and no dot is added.
                String price_fenexpression = "";
                String srcPrice = price;
                if (srcPrice.contains(".")) {
                    String[] arrPrice = srcPrice.split("\\.");
                    if (arrPrice.length > 1) {
                        srcPrice = arrPrice[0];
                        price_fenexpression = arrPrice[1];
                    }
                }

                SpanUtils spanUtils = new SpanUtils();
                // Each style call applies to the segment appended just before it; the colors are
                // resolved from the adapter's own mContext.
                spanUtils.append("￥" + srcPrice)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                        .setFontSize(SizeUtils.sp2px(14))
                        .setBold()
                        .append(price_fenexpression.isEmpty() ? "" : ".")
                        .append(price_fenexpression)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                        .setFontSize(SizeUtils.sp2px(12));
                item_course_free.setText(spanUtils.create());
            }
        } else {
            item_course_free.setText("");
        }

        SuperButton img_vip = helper.getView(R.id.img_vip);
        img_vip.setText("VIP ");
        // setVisible leaves a hidden view INVISIBLE; the next line overrides that with GONE when
        // showVip is false, so the tag takes no space.
        helper.setVisible(R.id.img_vip, showVip);
        img_vip.setVisibility((showVip) ? View.VISIBLE : View.GONE);

    }

}
