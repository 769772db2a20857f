/*
 * Binds a flat list of courses to VIP course cards: cover image, name, a fixed VIP label, a price
 * span and a learner count. The price span is built only for sellType 0 and stays empty otherwise.
 * The learner count is the base count plus the real buy count.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;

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

import java.util.List;
import java.util.Locale;

public class HomeCourseVipMode4Adapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    Context context;
    boolean showVip;

    public HomeCourseVipMode4Adapter(Context context, boolean showVip, List<CourseBean> data) {
        super(R.layout.item_home_mode4_coursevip, data);
        this.context = context;
        this.showVip = showVip;

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {

        item.getTypeName();
        RoundedImageView imageView =helper.getView(R.id.imgBackG);
        // The cover is loaded through the base adapter's mContext, and img_default shows if the
        // load fails.
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getCover()))
                .error(R.mipmap.img_default)
                .into(imageView);

        SpanUtils spanUtils = new SpanUtils();

        // For any sell type other than 0 the span stays empty and tvShowMoney gets empty text. A
        // real price of 0 shows the free label at 15sp bold instead of an amount.
        if(item.getSellType()==0){
            if (item.getRealPrice() == 0) {
                spanUtils.append("免费")
                        .setForegroundColor(CommonUtil.getColor(R.color.free_color))
                        .setFontSize(SizeUtils.sp2px(15))
                        .setBold();
            } else {
                spanUtils.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                        .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                        .setFontSize(SizeUtils.sp2px(15))
                        .setBold();
                // 0 shows the original price after the real one, struck through in grey at 12sp.
                if(item.getIsHideOriginalPrice()==0){
                    spanUtils.append("  ")
                            .append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
                            .setFontSize(SizeUtils.sp2px(12))
                            .setStrikethrough();
                }
            }
        }


        // Counts that CheckUtil reports as empty are taken as 0 before adding; for example, base
        // 100 and buy 23 give 123人学习, and base empty with buy 5 gives 5人学习.
        int baseBuyCount = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0;
        int trueBuyCount = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0;
        String countLearn = String.format(Locale.CHINA, "%1$d人学习", baseBuyCount + trueBuyCount);
        // Passing false to setGone hides the courseType view, so the type name written just before
        // it is not displayed; the recommended badge always reads VIP.
        helper.setText(R.id.courseType, item.getTypeName())
                .setGone(R.id.courseType, false)
                .setText(R.id.courseTvRecommended, "VIP")
                .setText(R.id.courseTvName, item.getName())
                .setText(R.id.tvShowMoney, spanUtils.create())
                .setText(R.id.courseTvPNumber, countLearn);

    }
}
