/*
 * Binds CourseNewBean items into item_course_course_mode2 rows. convert fills a text strip of
 * teacher names, takes a two-line price span from getPriceContent, builds a purchase-count line
 * with an optional purchase limit, toggles the VIP badge and writes a live date range.
 * getPriceContent depends only on its item, so the price can be built before or after the other
 * views are set. Each view's visibility is set on every call, so reused rows carry nothing from
 * their previous item.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CourseNewBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.widget.MultiTextViews;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CourseListAdapterModeTwo extends BaseQuickAdapter<CourseNewBean, BaseViewHolder> {

    public CourseListAdapterModeTwo() {
        super(R.layout.item_course_course_mode2, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseNewBean item) {
        MultiTextViews teacherView = helper.getView(R.id.multi_text_teacher);
        // Despite its name, this is a list of names. Repeated names are kept and stay in the order
        // they arrive.
        List<String> stringStringLinkedHashMap = new ArrayList<>();
        List<CourseNewBean.RelatedTeachersBean> teachers = item.getRelatedTeachers();
        if (CheckUtil.isNotEmpty(teachers)) {
            for (CourseNewBean.RelatedTeachersBean teacher : teachers) {
                String name = teacher.getName();
                // Empty or absent names are skipped, and the strip is hidden below when none
                // remain.
                if (CheckUtil.isNotEmpty(name)) {
                    stringStringLinkedHashMap.add(name);
                }
            }
        }
        teacherView.setCurrentTextColor(CommonUtil.getColor(R.color.course_teacher_color));
        teacherView.setList(stringStringLinkedHashMap);
        teacherView.setVisibility(stringStringLinkedHashMap.size() > 0 ? View.VISIBLE : View.GONE);

        SpanUtils spannableStringBuilder = getPriceContent(item);


        boolean memberFlag = 1 == item.getMemberFlag();
        int baseNums;
        // A missing base count or buy count is treated as 0 before the two are added.
        if (CheckUtil.isNotEmpty(item.getBaseNums())) {
            baseNums = item.getBaseNums();
        } else {
            baseNums = 0;
        }
        int by = 0;
        if (CheckUtil.isNotEmpty(item.getBuyNums())) {
            by = item.getBuyNums();
        }

        int buyNumMax = item.getBuyNumMax();
        String strPeople;
        // A positive purchase limit adds a "限购" prefix. For example, a limit of 50, base 10 and
        // buy 5 give "限购50人   已有15人购买". A limit of 0 or less gives just "已有15人购买".
        if (buyNumMax > 0) {
            strPeople = String.format(Locale.CHINA, "限购%1$d人   已有%2$d人购买", buyNumMax, (baseNums + by));
        } else {
            strPeople = String.format(Locale.CHINA, "已有%1$d人购买", (baseNums + by));
        }

        TextView tvVip = helper.getView(R.id.img_vip);
        // The badge background is applied on every bind, whether or not the badge is shown.
        CommonUtil.setGradientDrawable(tvVip,R.color.blue);

        // setGone with memberFlag shows the badge for members and removes it otherwise.
        helper
                .setText(R.id.item_course_name, item.getName())
                .setText(R.id.item_course_free, spannableStringBuilder.create())
                .setText(R.id.item_course_people, strPeople)
                .setGone(R.id.img_vip,memberFlag)
        ;

        String beginDate = item.getBeginDate();
        String endDate = item.getEndDate();
        StringBuilder stringBuilder = new StringBuilder();
        // Only live courses that have both dates get text here. Unlike the mode-three row, no
        // lesson count is added, so an empty builder hides the time view.
        if (item.getLiveFlag() == 1 && CheckUtil.isNotEmpty(beginDate) && CheckUtil.isNotEmpty(endDate)) {
            stringBuilder.append(beginDate);
            stringBuilder.append("～");
            stringBuilder.append(endDate);
        }

        TextView tv = helper.getView(R.id.item_course_time);
        if (CheckUtil.isNotEmpty(stringBuilder.toString())) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(stringBuilder.toString());
        } else {
            tv.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a price that always spans two lines. A free course gets a small white blank line
     * above "免费". A paid course with a visible original price gets that price struck through on
     * the top line, then the real price followed by " RMB". A paid course with a hidden original
     * gets a white blank line above the real price. Any other sell type gets two blank lines. The
     * real price carries no "￥" sign and ends in " RMB" instead.
     */
    @NonNull
    private SpanUtils getPriceContent(CourseNewBean item) {
        SpanUtils spannableStringBuilder = new SpanUtils();
        if (item.getSellType() == 0) {
            if (item.getRealPrice() == 0) {
                //免费
                spannableStringBuilder
                        .append(" ")
                        .setForegroundColor(CommonUtil.getColor(R.color.white))
                        .setFontSize(SizeUtils.sp2px(10))
                        .appendLine()
                        .append("免费")
                        .setForegroundColor(CommonUtil.getColor(R.color.free_color))
                        .setFontSize(SizeUtils.sp2px(12))
                        .setBold();
            } else {
                //付费
                if (item.getIsHideOriginalPrice() == 0) {
                    // The original price goes first here, struck through, with the real price on
                    // the next line. This is the reverse of the mode-three order.
                    spannableStringBuilder
                            .append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
                            .setFontSize(SizeUtils.sp2px(10))
                            .setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE)
                            .setStrikethrough()
                            .appendLine()
                            .append(CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setBold()
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(12))
                            .append(" RMB")
                            .setBold()
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(10))
                            .setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE)
                    ;
                } else {
                    spannableStringBuilder
                            .append(" ")
                            .setForegroundColor(CommonUtil.getColor(R.color.white))
                            .setFontSize(SizeUtils.sp2px(10))
                            .appendLine()
                            .append(CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setBold()
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(12))
                            .append(" RMB")
                            .setBold()
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(10))
                            .setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE)
                    ;

                }

            }
        } else {
            // Two spaces split by a line break keep the price area as tall as a priced row's when
            // sellType is not 0.
            spannableStringBuilder
                    .append(" ")
                    .appendLine()
                    .append(" ")
            ;
        }
        return spannableStringBuilder;
    }


}
