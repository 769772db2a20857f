/*
 * Binds CoursePackageNewBean items into item_home_mode5_footer_course rows. Each convert call
 * loads the cover through GlideApp with a placeholder and an error image, and builds a summary of
 * stages, courses and learners. It also builds a one-line price span and writes the name, summary
 * and price into the row.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;

public class CoursePackageAdapterModeFive extends BaseQuickAdapter<CoursePackageNewBean, BaseViewHolder> {
    public CoursePackageAdapterModeFive() {
        // Only the layout is passed, so the adapter starts with no items.
        super(R.layout.item_home_mode5_footer_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageNewBean item) {
        ImageView imgCover = helper.getView(R.id.item_course_image);
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getCover()))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(imgCover);

        int baseNums;
        // A missing base count or buy count counts as 0, so the learner total is always a plain
        // sum.
        if (CheckUtil.isNotEmpty(item.getBaseNums())) {
            baseNums = item.getBaseNums();
        } else {
            baseNums = 0;
        }
        int by = 0;
        if (CheckUtil.isNotEmpty(item.getBuyNums())) {
            by = item.getBuyNums();
        }

        // For example, 3 stages, 12 courses, base 100 and buy 20 give "阶段 3 | 课程 12 | 120人已学习".
        String strPaperNum = "阶段 " + item.getStageCount() + " | 课程 " + item.getClassTypeCount() + " | " + (baseNums + by) + "人已学习";


        SpanUtils spannableStringBuilder = new SpanUtils();
        // Only sellType 0 gets a price. A free price is drawn in black_2a rather than a highlight
        // color, and other sell types leave the span empty.
        if (item.getSellType() == 0) {
            if (item.getRealPrice() == 0) {
                //免费
                spannableStringBuilder.append("免费")
                        .setForegroundColor(CommonUtil.getColor(R.color.black_2a))
                        .setFontSize(SizeUtils.sp2px(14))
                        .setBold();
            } else {
                //付费
                if (item.getIsHideOriginalPrice() == 0) {
                    // Two spaces separate the bold real price from the smaller, struck-through
                    // original price on a single line.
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
                    spannableStringBuilder.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(14))
                            .setBold();
                }

            }
        }

        // All three texts are written on every bind, so a reused row always shows the current
        // item's values.
        helper.setText(R.id.item_course_free, spannableStringBuilder.create())
                .setText(R.id.item_course_people, strPaperNum)
                .setText(R.id.item_home_title_name, item.getName());


    }


}
