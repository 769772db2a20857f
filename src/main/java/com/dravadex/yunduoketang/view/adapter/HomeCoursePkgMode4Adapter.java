/*
 * Binds each CoursePackageBean to one row of a home course-package list. It loads the same cover
 * into a front image and two images behind it, and sets a numbered badge from the row position. It
 * also sets a blue stage-and-course label, a price span and the learner total. BaseQuickAdapter
 * inflates the layout given in the constructor and calls convert for each bound row.
 */
package com.dravadex.yunduoketang.view.adapter;

import androidx.fragment.app.FragmentActivity;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBean;
import com.dravadex.yunduoketang.util.CommonUtil;

import java.util.ArrayList;

public class HomeCoursePkgMode4Adapter extends BaseQuickAdapter<CoursePackageBean, BaseViewHolder> {

    /**
     * 构造函数
     */
    public HomeCoursePkgMode4Adapter(FragmentActivity context, ArrayList<CoursePackageBean> data) {
        super(R.layout.item_home_mode4_course_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageBean item) {
        CoursePackageBean coursePackageBean = item;
        RoundedImageView icon = (RoundedImageView) helper.getView(R.id.coursePKImageIcon);
        RoundedImageView icon0 = (RoundedImageView) helper.getView(R.id.coursePKImageIconHind0);
        RoundedImageView icon1 = (RoundedImageView) helper.getView(R.id.coursePKImageIconHind1);
        // The two back images use DiskCacheStrategy.ALL, so Glide keeps both the source data and
        // the resized result on disk. The front image keeps the default strategy.
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(coursePackageBean.getCover()))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(icon0);
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(coursePackageBean.getCover()))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(icon1);
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(coursePackageBean.getCover()))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(icon);
        // The lesson figure comes from getClassTypeCount. For example, 2 stages and 5 class types
        // give "阶段 2 • 课程 5".
        String str = "阶段 " + coursePackageBean.getStageCount() + " • 课程 " + coursePackageBean.getClassTypeCount();
        helper.setTextColor(R.id.coursePKTvPhase, CommonUtil.getColor(R.color.blue));
        // The badge receives the prefix plus the 1-based layout position, so the first row passes
        // 1.
        helper.setBackgroundRes(R.id.course_pkg_number, CommonUtil.getResId("yd_home_item_pkg_icon_", helper.getLayoutPosition() + 1));
        SpanUtils spanUtils = new SpanUtils();
        // Only sellType 0 fills the span: a realPrice of 0 gives a bold "免费", and any other price
        // gives "￥" plus the converted amount. Other sell types leave the money text empty.
        if (coursePackageBean.getSellType() == 0) {
            if (coursePackageBean.getRealPrice() == 0) {
                spanUtils.append("免费").setForegroundColor(CommonUtil.getColor(R.color.price_color)).setFontSize(SizeUtils.sp2px(13)).setBold();

            } else {
                spanUtils.append("￥" + CommonUtil.covertYuanToString(coursePackageBean.getRealPrice()))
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
        countNumberLabel.setText(str);
        // The learner count is taken whole from getTotalCount rather than summed here.
        helper.setText(R.id.coursePKTvMoney, spanUtils.create())
                .setText(R.id.coursePKTvName, coursePackageBean.getName())
                .setText(R.id.coursePkTvPNumber, coursePackageBean.getTotalCount() + "人已学习");
    }
}
