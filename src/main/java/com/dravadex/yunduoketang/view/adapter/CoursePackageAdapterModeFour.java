/*
 * Binds one course package into the mode-4 list row: the cover image, a recommended badge, a
 * stage-and-course summary on a styled button, a price span and a learner count. BaseQuickAdapter
 * calls convert once per visible row with the holder and its CoursePackageNewBean. Every view is
 * set from that item alone, so a recycled row carries nothing over from its previous item. The
 * price text is built only for sellType 0, and any other sell type gets an empty span.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.text.Layout;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;

public class CoursePackageAdapterModeFour extends BaseQuickAdapter<CoursePackageNewBean, BaseViewHolder> {

    /**
     * Every row inflates item_course_package_mode4, so this adapter has a single view type.
     */
    public CoursePackageAdapterModeFour() {
        super(R.layout.item_course_package_mode4);
    }

    @Override
    protected void convert(BaseViewHolder holder, CoursePackageNewBean item) {
        RoundedImageView image = holder.getView(R.id.coursePKImageIcon);
        RoundedImageView imageIconLink1 = holder.getView(R.id.coursePKImageIconHind0);
        RoundedImageView imageIconLink2 = holder.getView(R.id.coursePKImageIconHind1);
        View recommendTv = holder.getView(R.id.tv_coursepk_recommended);
        // Any recommendFlag other than 0 shows the badge. Visibility is set both ways so a
        // recycled row never keeps the previous item's badge.
        recommendTv.setVisibility(item.getRecommendFlag() == 0 ? View.GONE : View.VISIBLE);
        // The same cover URL is loaded into all three image views. The two hint images cache
        // everything on disk, while the main image keeps Glide's default cache strategy.
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getCover())).
                placeholder(R.mipmap.img_default).
                error(R.mipmap.img_default).
                diskCacheStrategy(DiskCacheStrategy.ALL).into(imageIconLink1);
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getCover())).
                placeholder(R.mipmap.img_default).
                error(R.mipmap.img_default).
                diskCacheStrategy(DiskCacheStrategy.ALL).into(imageIconLink2);
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getCover())).
                placeholder(R.mipmap.img_default).
                error(R.mipmap.img_default).into(image);
        // For 3 stages and 5 courses this reads "阶段 3 • 课程 5".
        String tbPhaseDetail = "阶段 " + item.getStageCount() + " • " + "课程 " + item.getClassTypeCount();
        holder.setTextColor(R.id.coursePKTvPhase,CommonUtil.getColor(R.color.blue));
        SpanUtils spanPriceBuilder = new SpanUtils();
        if (item.getSellType() == 0) {
            // A real price of exactly 0 shows 免费 in bold red instead of a yuan amount.
            if (item.getRealPrice() == 0) {
                spanPriceBuilder.append("免费").setForegroundColor(CommonUtil.getColor(R.color.red))
                        .setFontSize(SizeUtils.sp2px(14)).setBold();
            } else {
                // When the original price is not hidden, the real price in bold 14sp is followed
                // by the original price in grey 12sp with a strikethrough.
                if (item.getIsHideOriginalPrice() == 0) {
                    spanPriceBuilder.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(14)).setBold()
                            .append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.news_grey))
                            .setFontSize(SizeUtils.sp2px(12)).setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE).setStrikethrough();
                } else {
                    spanPriceBuilder.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(14)).setBold();
                }
            }
        }

        // Counts that CheckUtil reports as empty become 0 before the two are summed, so 10 and 2
        // show "12人已学习".
        int buyCount = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0;
        int baseCount = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0;
        int total = buyCount + baseCount;
        SuperButton butText =  holder.getView(R.id.coursePKTvPhase);
        // The phase button is restyled on every bind with a blue stroke of width 1, a blue_t20
        // fill and corner radius 3. setUseShape is called last, after all the shape values are
        // set.
        butText.setShapeStrokeColor(CommonUtil.getColor(R.color.blue))
                .setShapeSolidColor(CommonUtil.getColor(R.color.blue_t20))
                .setShapeCornersRadius(3)
                .setShapeStrokeWidth(1).setUseShape();
        butText.setText(tbPhaseDetail);
        // create() turns the built spans into one CharSequence. For a non-zero sellType nothing
        // was appended, so the price view is left empty.
        holder.setText(R.id.coursePKTvMoney, spanPriceBuilder.create())
                .setText(R.id.coursePKTvName, item.getName()).setText(R.id.coursePkTvPNumber,total + "人已学习");

    }
}
