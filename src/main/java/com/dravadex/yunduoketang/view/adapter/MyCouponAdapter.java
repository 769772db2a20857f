/*
 * Binds coupon rows for one of three coupon list pages. convert picks the stamp image and the
 * styling path from the page type given at construction, and one of two builders then assembles
 * two styled texts per row. setNotUsed draws amounts in the highlight price colour with a dark
 * label, while setUsedAndExpired draws every segment in the grey time colour. Both builders branch
 * on the coupon's use way to choose a cash, current-price, full-reduction or discount layout, then
 * append optional start and end date lines. The four int fields hold sp sizes that both builders
 * convert to pixels.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.bean.MyCouponBean;
import com.dravadex.yunduoketang.view.typeEnum.CouponTypeEnum;
import com.dravadex.yunduoketang.view.typeEnum.MyCouponEunm;

import java.util.List;
import java.util.Locale;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponBean.DataBean, BaseViewHolder> {

    /**
     * 页面type
     */
    private int type;

    /**
     * type is fixed for the adapter's lifetime, so every row on one page takes the same styling
     * path; convert compares it against MyCouponEunm values.
     */
    public MyCouponAdapter(@Nullable List<MyCouponBean.DataBean> data, int type) {
        super(R.layout.item_my_coupon, data);
        this.type = type;
    }

    /**
     * Font sizes in sp, converted to pixels with SizeUtils.sp2px at each use: 15 for the currency
     * sign and the full-reduction label, 22 for the main amount, 16 for type labels, and 13 for
     * the threshold line and the used or expired discount text.
     */
    int preCashSize = 15;
    int cashSize = 22;
    int typeSize = 16;
    int typeDes = 13;

    @Override
    protected void convert(BaseViewHolder helper, MyCouponBean.DataBean item) {
        // 有效范围描述
        helper.setText(R.id.tv_myCoupon_desc, mContext.getResources().getString(R.string.valide_scope, item.getMyCouponDesc()));
        // The page type decides both the stamp over the row and which builder runs; a type
        // matching none of the three sets only the description text.
        if (type == MyCouponEunm.COUPON_NOT_USED.getType()) {
            // 未使用
            helper.getView(R.id.img_myCoupon_tag).setVisibility(View.GONE);
            // Unused coupons show no stamp and get the coloured styling.
            setNotUsed(helper, item);
        } else if (type == MyCouponEunm.COUPON_USED.getType()) {
            // 已使用
            helper.setVisible(R.id.img_myCoupon_tag, true);
            helper.setImageResource(R.id.img_myCoupon_tag, R.mipmap.signet_bg3);
            setUsedAndExpired(helper, item);
        } else if (type == MyCouponEunm.COUPON_EXPIRED.getType()) {
            // 已过期
            helper.setVisible(R.id.img_myCoupon_tag, true);
            // Status 4 picks signet_bg1 and any other status picks signet_bg2, so expired rows can
            // show two different stamps, while used rows always show signet_bg3.
            helper.setImageResource(R.id.img_myCoupon_tag, item.getStatus() == 4 ? R.mipmap.signet_bg1 : R.mipmap.signet_bg2);
            setUsedAndExpired(helper, item);
        }
    }

    /**
     * 未使用
     */
    private void setNotUsed(BaseViewHolder helper, MyCouponBean.DataBean item) {
        // One builder per TextView: priceSpan holds the amount block, and typeSpan holds the label
        // plus the date lines. Each SpanUtils setter styles the segment most recently appended, so
        // every colour or size call must follow the append it belongs to.
        SpanUtils priceSpan = new SpanUtils();
        SpanUtils typeSpan = new SpanUtils();
        TextView priceView = helper.getView(R.id.tv_myCoupon_price);
        TextView typeView = helper.getView(R.id.tv_myCoupon_type);
        // 现金券
        if (CouponTypeEnum.CASH.getType().equals(item.getUseWay())) {
            // Cash coupon: a small ￥ followed by the bold ins cash amount, so 50 shows as "￥50"
            // with the digits at 22sp.
            priceSpan.append("￥").setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color)).setFontSize(SizeUtils.sp2px(preCashSize))
                    .append(String.valueOf(item.getInsCashNum())).setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color)).setBold()
                    .setFontSize(SizeUtils.sp2px(cashSize));
            typeSpan.append(CouponTypeEnum.CASH.getDes()).setFontSize(SizeUtils.sp2px(typeSize)).setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.gray_one));
        } else if (CouponTypeEnum.OKBUY.getType().equals(item.getUseWay())) {  // 现价券
            // Current-price coupons reuse the cash layout and the same amount field; only the
            // label text differs.
            priceSpan.append("￥").setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color)).setFontSize(SizeUtils.sp2px(preCashSize))
                    .append(String.valueOf(item.getInsCashNum())).setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color)).setBold()
                    .setFontSize(SizeUtils.sp2px(cashSize));
            typeSpan.append(CouponTypeEnum.OKBUY.getDes()).setFontSize(SizeUtils.sp2px(typeSize)).setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.gray_one));
        } else if (CouponTypeEnum.CUT.getType().equals(item.getUseWay())) {   // 满减券
            // Full-reduction coupon: the cut amount, then a second 13sp line with the threshold,
            // so overCutNum 20 and overNum 100 read "￥20" above "满100可用".
            priceSpan.append("￥").setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color)).setFontSize(SizeUtils.sp2px(preCashSize))
                    .append(String.valueOf(item.getOverCutNum())).setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color)).setFontSize(SizeUtils.sp2px(cashSize))
                    .setBold().appendLine().append(String.format(Locale.CHINA, "满%s可用", item.getOverNum())).setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color))
                    .setFontSize(SizeUtils.sp2px(typeDes));
            // This label is drawn at 15sp, one step below the 16sp used for the other type labels
            // here.
            typeSpan.append(CouponTypeEnum.CUT.getDes()).setFontSize(SizeUtils.sp2px(preCashSize)).setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.gray_one));
        } else if (CouponTypeEnum.DISCOUNT.getType().equals(item.getUseWay())) {  // 折扣券
            // Discount coupon: there is no currency sign, only the discount number followed by "
            // 折", so 8.5 shows as "8.5 折".
            priceSpan.append(String.valueOf(item.getDiscountNum())).setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color))
                    .setFontSize(SizeUtils.sp2px(cashSize))
                    .setBold()
                    .append(" 折")
                    .setForegroundColor(CommonUtil.getColor(R.color.favourable_price_color))
                    .setFontSize(SizeUtils.sp2px(typeSize));
            typeSpan.append(CouponTypeEnum.DISCOUNT.getDes()).setFontSize(SizeUtils.sp2px(typeSize)).setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.gray_one));
        }

        // 优惠券开始时间
        if (CheckUtil.isNotEmpty(item.getTimeLimitFrom())) {
            // Each date goes on its own line under the label in grey at 12sp; a value that
            // CheckUtil reports empty adds no line.
            typeSpan.appendLine().append("开始日期：" + item.getTimeLimitFrom()).setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time)).setFontSize(SizeUtils.sp2px(12));
        }

        // 优惠券结束时间
        if (CheckUtil.isNotEmpty(item.getTimeLimitTo())) {
            typeSpan.appendLine().append("有效期至：" + item.getTimeLimitTo()).setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time)).setFontSize(SizeUtils.sp2px(12));
        }

        // If the use way matches none of the four types, both spans are built only from the
        // optional date lines, so the price view is cleared and the type view may begin with a
        // line break.
        priceView.setText(priceSpan.create());
        typeView.setText(typeSpan.create());
    }

    /**
     * 已使用和已过期的样式一致
     */
    private void setUsedAndExpired(BaseViewHolder helper, MyCouponBean.DataBean item) {
        // Mirrors setNotUsed but paints every segment, amounts included, in the grey time colour.
        // Its discount branch uses 13sp for both the " 折" suffix and the label, where the unused
        // style uses 16sp.
        SpanUtils priceSpan = new SpanUtils();
        SpanUtils typeSpan = new SpanUtils();
        TextView priceView = helper.getView(R.id.tv_myCoupon_price);
        TextView typeView = helper.getView(R.id.tv_myCoupon_type);
        if (CouponTypeEnum.CASH.getType().equals(item.getUseWay())) {
            priceSpan.append("￥").setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time)).setFontSize(SizeUtils.sp2px(preCashSize))
                    .append(String.valueOf(item.getInsCashNum())).setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time)).setBold()
                    .setFontSize(SizeUtils.sp2px(cashSize));
            typeSpan.append(CouponTypeEnum.CASH.getDes()).setFontSize(SizeUtils.sp2px(typeSize)).setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time));
        } else if (CouponTypeEnum.CUT.getType().equals(item.getUseWay())) {
            priceSpan.append("￥").setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time)).setFontSize(SizeUtils.sp2px(preCashSize))
                    .append(String.valueOf(item.getOverCutNum())).setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time))
                    .setFontSize(SizeUtils.sp2px(cashSize))
                    .setBold()
                    .appendLine()
                    .append(String.format(Locale.CHINA, "满%s可用", item.getOverNum()))
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time))
                    .setFontSize(SizeUtils.sp2px(typeDes));
            typeSpan.append(CouponTypeEnum.CUT.getDes()).setFontSize(SizeUtils.sp2px(preCashSize)).setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time));
        } else if (CouponTypeEnum.DISCOUNT.getType().equals(item.getUseWay())) {
            priceSpan.append(String.valueOf(item.getDiscountNum())).setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time))
                    .setFontSize(SizeUtils.sp2px(cashSize))
                    .setBold()
                    .append(" 折")
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time))
                    .setFontSize(SizeUtils.sp2px(typeDes));
            typeSpan.append(CouponTypeEnum.DISCOUNT.getDes()).setFontSize(SizeUtils.sp2px(typeDes)).setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time));
        } else if (CouponTypeEnum.OKBUY.getType().equals(item.getUseWay())) {  // 现价券
            priceSpan.append("￥").setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time)).setFontSize(SizeUtils.sp2px(preCashSize))
                    .append(String.valueOf(item.getInsCashNum())).setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time)).setBold()
                    .setFontSize(SizeUtils.sp2px(cashSize));
            typeSpan.append(CouponTypeEnum.OKBUY.getDes()).setFontSize(SizeUtils.sp2px(typeSize)).setBold()
                    .setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time));
        }

        // 优惠券开始时间
        if (CheckUtil.isNotEmpty(item.getTimeLimitFrom())) {
            typeSpan.appendLine().append("开始日期：" + item.getTimeLimitFrom()).setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time)).setFontSize(SizeUtils.sp2px(12));
        }

        // 优惠券结束时间
        if (CheckUtil.isNotEmpty(item.getTimeLimitTo())) {
            typeSpan.appendLine().append("有效期至：" + item.getTimeLimitTo()).setForegroundColor(CommonUtil.getColor(R.color.grey_coupon_time)).setFontSize(SizeUtils.sp2px(12));
        }

        // Both views are set on every bind, so a recycled row never keeps the text of an earlier
        // coupon.
        priceView.setText(priceSpan.create());
        typeView.setText(typeSpan.create());
    }

}
