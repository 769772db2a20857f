/*
 * Binds course cards showing a cover, a name, a price line, a learner count and a recommended
 * label. convert takes the cover from getCover, or from getCoverUrl when getCover is empty. It
 * builds a styled price span with SpanUtils according to the sell type and price. The learner
 * count is the sum of the base and bought numbers, each taken as 0 when empty.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;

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

import java.util.ArrayList;
import java.util.Locale;

public class HomeMode4TechAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    boolean showCurrentPrice;
    Context context;

    public void setShowCurrentPrice(boolean showCurrentPrice) {
        this.showCurrentPrice = showCurrentPrice;
    }

    public HomeMode4TechAdapter(Context context,@Nullable ArrayList<CourseBean> datas) {
        super(R.layout.item_home_mode4_course, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean listBean) {

        //是否显示推荐
        helper.setGone(R.id.courseTvRecommended, listBean.getRecommendFlag()==1);

        RoundedImageView courseImgBackG = helper.getView(R.id.imgBackG);
        // getCoverUrl is used only when getCover is empty, and the chosen value goes through
        // CommonUtil.getImageUrl before loading.
        String cover = listBean.getCover();
        if (CheckUtil.isEmpty(cover)) {
            cover = listBean.getCoverUrl();
        }

        String coverUrl = CommonUtil.getImageUrl(cover);

        // This load uses the base adapter's mContext rather than the context field stored by the
        // constructor.
        GlideApp.with(mContext).load(coverUrl)
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(courseImgBackG);

        SpanUtils builder = new SpanUtils();
        // A price is built only for sell type 0; for any other sell type the span stays empty and
        // the price view shows no text.
        if (listBean.getSellType() == 0) {
            // A real price of exactly 0 shows the free label in the free color at 15 sp; any other
            // value shows the real price, formatted in yuan, in the price color.
            if (listBean.getRealPrice().doubleValue() == 0) {//收费金额=0
                builder.append("免费").setForegroundColor(CommonUtil.getColor(R.color.free_color)).setFontSize(SizeUtils.sp2px(15)).setBold();
            } else {//收费金额不为0
                builder.append("￥" + CommonUtil.covertYuanToString(listBean.getRealPrice())).setForegroundColor(CommonUtil.getColor(R.color.price_color)).setFontSize(SizeUtils.sp2px(15)).setBold();
                // When the flag is 0, the original price follows after two spaces, smaller, grey
                // and struck through, beside the real price.
                if (listBean.getIsHideOriginalPrice() == 0) {//显示原价
                    builder.append("  ").append("￥" + CommonUtil.covertYuanToString(listBean.getOriginalPrice())).setForegroundColor(CommonUtil.getColor(R.color.gray_four)).setFontSize(SizeUtils.sp2px(12)).setStrikethrough();//加删除线
                }
            }
        }
        // Both counts start at 0 so an empty base or buy number still sums: a base of 120 and a
        // buy of 35 give "155人学习".
        int baseNums = 0;
        int buyNums = 0;
        if(CheckUtil.isNotEmpty(listBean.getBaseNums())) baseNums = listBean.getBaseNums();
        if(CheckUtil.isNotEmpty(listBean.getBuyNums())) buyNums = listBean.getBuyNums();

        String stuCountStr = String.format(Locale.CHINA, "%1$d人学习", baseNums+buyNums);

        // The type name is set, but its view is then hidden with GONE. The recommended text is the
        // same on every row; setGone above leaves it visible only when the flag is 1.
        helper.setText(R.id.courseType, listBean.getTypeName())
                .setGone(R.id.courseType, false)
                .setText(R.id.courseTvName, listBean.getName())
                .setText(R.id.tvShowMoney, builder.create())
                .setText(R.id.courseTvPNumber, stuCountStr).setText(R.id.courseTvRecommended, "推荐");
    }

}
