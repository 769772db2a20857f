/*
 * Binds CourseNewBean items into item_home_mode2_course rows. Each convert call fills a strip of
 * teacher names and head pictures, builds a two-line price span, and shows a VIP badge for member
 * courses. It also writes a schedule line that joins a live date range and a lesson count. Every
 * view is shown or hidden on each call, so a reused row keeps nothing from the item it showed
 * before.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CourseNewBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.widget.MultiHorizontalTextImageViews;

import java.util.LinkedHashMap;
import java.util.List;

public class CourseListAdapterModeThree extends BaseQuickAdapter<CourseNewBean, BaseViewHolder> {

    public CourseListAdapterModeThree() {
        super(R.layout.item_home_mode2_course, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseNewBean item) {
        MultiHorizontalTextImageViews peopleViews = helper.getView(R.id.item_course_people);
        // The map is keyed by teacher name and keeps the order in which names arrive. A repeated
        // name keeps its first position, but its picture URL is replaced by the later one.
        LinkedHashMap<String, String> stringStringLinkedHashMap = new LinkedHashMap<>();
        List<CourseNewBean.RelatedTeachersBean> teachers = item.getRelatedTeachers();
        if (CheckUtil.isNotEmpty(teachers)) {
            for (CourseNewBean.RelatedTeachersBean teacher : teachers) {
                if (CheckUtil.isNotEmpty(teacher)) {
                    // Teachers with an empty name are skipped, so they take no slot in the strip.
                    if (!TextUtils.isEmpty(teacher.getName())){
                        String headPic = teacher.getHeadPic();
                        String name = teacher.getName();
                        stringStringLinkedHashMap.put(name, CommonUtil.getImageUrl(headPic));
                    }
                }
            }
        }
        peopleViews.setList(stringStringLinkedHashMap);
        // The strip is hidden when no named teacher remains, including when the teacher list is
        // empty or absent.
        peopleViews.setVisibility(stringStringLinkedHashMap.size() > 0 ? View.VISIBLE : View.GONE);

        SpanUtils spannableStringBuilder = new SpanUtils();
        if (item.getSellType() == 0) {
            if (item.getRealPrice() == 0) {
                //免费
                spannableStringBuilder.append("免费")
                        .setForegroundColor(CommonUtil.getColor(R.color.free_color))
                        .setFontSize(SizeUtils.sp2px(16))
                        .setBold();
            } else {
                //付费
                if (item.getIsHideOriginalPrice() == 0){
                    // appendLine puts the struck-through original price on a second line under the
                    // real price, aligned to the opposite edge.
                    spannableStringBuilder
                            .append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(14))
                            .setBold()
                            .appendLine()
                            .append("￥" + CommonUtil.covertYuanToString(item.getOriginalPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
                            .setFontSize(SizeUtils.sp2px(10))
                            .setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE)
                            .setStrikethrough();
                }else {
                    spannableStringBuilder
                            .append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(14))
                            .setBold();
                }
            }

        } else {
            // Rows that are not sellType 0 still get two lines of blank spaces, so the price text
            // spans the same two lines as a priced row.
            spannableStringBuilder.append(" ")
                    .appendLine()
                    .append(" ")
            ;
        }
        // Only a memberFlag of exactly 1 counts as a member. Any other value hides the badge.
        boolean memberFlag = 1 == item.getMemberFlag();
        TextView tvVip = helper.getView(R.id.tv_vip);
        // The badge background is set on every bind, whether or not the badge ends up visible.
        CommonUtil.setGradientDrawable(tvVip,R.color.blue);
        tvVip.setVisibility(memberFlag ? View.VISIBLE : View.GONE);

        helper.setText(R.id.item_course_name, item.getName())
                .setText(R.id.item_course_free, spannableStringBuilder.create())
        ;

        String beginDate = item.getBeginDate();
        String endDate = item.getEndDate();
        StringBuilder stringBuilder = new StringBuilder();
        // The date range is written only for live courses that have both a begin date and an end
        // date. Otherwise the builder stays empty here.
        if (item.getLiveFlag() == 1 && CheckUtil.isNotEmpty(beginDate) && CheckUtil.isNotEmpty(endDate)) {
            stringBuilder.append(beginDate);
            stringBuilder.append("～");
            stringBuilder.append(endDate);
        }
        // Separator follows the date range only when one was written and a lesson count follows.
        if (item.getRemoteFlag() == 0 && CheckUtil.isNotEmpty(stringBuilder.toString())) {
            stringBuilder.append(" · ");
        }

        TextView tv = helper.getView(R.id.item_course_time);
        int countLesson = item.getCountLesson();
        // Non-remote courses add the lesson count. For example, a live course with dates A and B,
        // remoteFlag 0 and 8 lessons gives "A～B · 8次课". The same course with liveFlag 0 gives
        // "8次课".
        if (item.getRemoteFlag() == 0) {
            stringBuilder.append(countLesson);
            stringBuilder.append("次课");
        }
        // The line is hidden only when it is empty, meaning the course is neither live with both
        // dates nor has remoteFlag 0.
        if (CheckUtil.isNotEmpty(stringBuilder.toString())) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(stringBuilder.toString());
        } else {
            tv.setVisibility(View.GONE);
        }

    }

}
