/*
 * Binds each CourseBean to one row of the home course list. The cover falls back from getCover to
 * getCoverUrl, and a numbered badge follows the row's position. The price becomes a styled span, a
 * category label joins two item names, and the learner count adds base and purchase counts.
 * BaseQuickAdapter inflates the row layout given in the constructor and calls convert for each
 * bound row, so every view must be set there because holders are reused.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.allen.library.SuperButton;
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

public class HomeCourseMode4Adapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    /**
     * 构造函数
     */
    public HomeCourseMode4Adapter(FragmentActivity context, List<CourseBean> data) {
        super(R.layout.item_home_mode4_recoment_course, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        RoundedImageView icon = (RoundedImageView) helper.getView(R.id.coursePKImageIcon);
        String coverUrl;
        if (CheckUtil.isEmpty(item.getCover())) {
            coverUrl = item.getCoverUrl();
        } else {
            coverUrl = item.getCover();
        }
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(coverUrl))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(icon);
        helper.setTextColor(R.id.coursePKTvPhase, CommonUtil.getColor(R.color.blue));
        // The badge receives the name prefix plus the 1-based layout position, so the first row
        // passes 1 and the second passes 2.
        helper.setBackgroundRes(R.id.course_pkg_number, CommonUtil.getResId("yd_home_item_pkg_icon_", helper.getLayoutPosition() + 1));
        SpanUtils spanUtils = new SpanUtils();
        // Only sellType 0 fills the span. Other sell types leave it empty, so the money view is
        // set to empty text instead of keeping a recycled row's price.
        if (item.getSellType() == 0) {
            if (item.getRealPrice().doubleValue() == 0) {
                spanUtils.append("免费").setForegroundColor(CommonUtil.getColor(R.color.price_color)).setFontSize(SizeUtils.sp2px(13)).setBold();
            } else {
                spanUtils.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                        .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                        .setFontSize(SizeUtils.sp2px(13));
            }
        }
        SuperButton countNumberLabel = helper.getView(R.id.coursePKTvPhase);
        countNumberLabel
                .setShapeStrokeColor(CommonUtil.getColor(R.color.blue))
                .setShapeSolidColor(CommonUtil.getColor(R.color.blue_t10))
                .setShapeCornersRadius(3)
                .setShapeStrokeWidth(1)
                .setUseShape();
        // The label is made INVISIBLE rather than GONE when both names are empty, so it keeps its
        // space. With only one name present the dash still shows: a first name A alone gives "A-".
        if(CheckUtil.isEmpty(item.getItemOneName()) && CheckUtil.isEmpty(item.getItemSecondName())) {
            countNumberLabel.setVisibility(View.INVISIBLE);
        } else {
            countNumberLabel.setVisibility(View.VISIBLE);
            countNumberLabel.setText((CheckUtil.isNotEmpty(item.getItemOneName()) ? item.getItemOneName() : "") + "-" +
                    (CheckUtil.isNotEmpty(item.getItemSecondName()) ? item.getItemSecondName() : ""));
        }
        // Counts that CheckUtil reports empty are taken as 0. For example, 120 base plus 35 bought
        // shows "155人已学习".
        int baseNum = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0;
        int buyNum = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0;
        int total = baseNum + buyNum;
        helper.setText(R.id.coursePKTvMoney, spanUtils.create())
                .setText(R.id.coursePKTvName, item.getName())
                .setText(R.id.coursePkTvPNumber, total + "人已学习");
    }
}
