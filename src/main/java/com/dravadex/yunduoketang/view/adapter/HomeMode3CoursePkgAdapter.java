/*
 * Binds course-package sections for home style 3, with a title-only header and item rows showing
 * teacher names, buyer count, name and prices. Unlike style 2, teachers are listed by name only in
 * a MultiTextViews that is hidden when no names remain, the lesson-count view is always hidden,
 * and paid prices carry an "RMB" suffix instead of a currency sign. The space dimensions are read
 * once, as pixels, in the constructor.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBeanSection;
import com.dravadex.yunduoketang.net.response.bean.RelatedTeachers;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.widget.MultiTextViews;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页样式3课程包Adapter
 */
public class HomeMode3CoursePkgAdapter extends BaseSectionQuickAdapter<CoursePackageBeanSection, BaseViewHolder> {

    public static final int TYPE_SHOW_COURSEPACKAGE = 1001;
    public static final int TYPE_MYCOURSEPACKAGE = 1002;
    public static final int TYPE_FAVORITE_COURSEPACKAGE = 1003;
    int type = TYPE_SHOW_COURSEPACKAGE;
    Context context;
    int home_bottom_space, home_space;
    public int mStatus = 0;
    ViewClickListener viewClickListener;
    boolean visAgreement = false;

    public HomeMode3CoursePkgAdapter(Context context, List<CoursePackageBeanSection> data) {
        super(R.layout.item_home_mode3_course_pkg, R.layout.item_home_mode3_title, data);
        this.context = context;
        // getDimension returns pixels as a float, which is truncated to int here.
        home_space = (int) context.getResources().getDimension(R.dimen.home_space);
        home_bottom_space = (int) context.getResources().getDimension(R.dimen.home_bottom_space);
        type = TYPE_SHOW_COURSEPACKAGE;
    }

    public void setVisAgreement(boolean visAgreement) {
        this.visAgreement = visAgreement;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CoursePackageBeanSection item) {
        helper.setText(R.id.item_home_title_name, item.header);
        // The header sets only the title text, but still routes taps on the more view to the
        // child-click listener.
        helper.addOnClickListener(R.id.item_home_title_more);
    }

    /**
     * 课程包
     */
    @Override
    protected void convert(BaseViewHolder helper, CoursePackageBeanSection item) {
        CoursePackageBean data = item.t;
        helper.addOnClickListener(R.id.item_course_agreement);
        MultiTextViews multiTextViews = helper.getView(R.id.multi_text_teacher);
        // Set on every bind, so recycled views always get the teacher color.
        multiTextViews.setCurrentTextColor(CommonUtil.getColor(R.color.course_teacher_color));
        List<String> linkedHashMap = new ArrayList<>();
        if (CheckUtil.isNotEmpty(data.getRelatedTeachers())) {
            for (RelatedTeachers bean : data.getRelatedTeachers()) {
                // Only non-empty names are kept; duplicates stay, since this is a list.
                if (!TextUtils.isEmpty(bean.getName()))
                    linkedHashMap.add(bean.getName());
            }
        }
        // When no names remain, for example every teacher has an empty name, the teacher view is
        // hidden rather than left showing names from a recycled row.
        if (linkedHashMap.size() > 0) {
            multiTextViews.setList(linkedHashMap);
            multiTextViews.setVisibility(View.VISIBLE);
        } else {
            multiTextViews.setVisibility(View.GONE);
        }
        TextView mPrice = helper.getView(R.id.item_course_free);
        TextView mOldPrice = helper.getView(R.id.item_course_old_price);
        helper.getView(R.id.item_course_time).setVisibility(View.GONE);
        helper.setText(R.id.item_course_name, data.getName());
        // A total of 35 gives "已有35人购买".
        helper.setText(R.id.item_course_people, String.format("已有%d人购买", data.getTotalCount()));
        double realPrice = data.getRealPrice();
        // Prices are shown only for sell type 0.
        mPrice.setText("");
        // Reset for recycled rows, so sell types other than 0 show no price at all.
        mOldPrice.setVisibility(View.GONE);
        if (data.getSellType() == 0) {
            // The original price is struck through only when both prices are nonzero and the hide
            // flag is 0; with original 299 and real 199 it shows the formatted 299 with no
            // currency sign.
            if (data.getOriginalPrice() != 0 && realPrice != 0 && data.getIsHideOriginalPrice() == 0) {
                mOldPrice.setVisibility(View.VISIBLE);
                mOldPrice.getPaint().setAntiAlias(true);
                mOldPrice.getPaint().setFlags(mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mOldPrice.setText(CommonUtil.covertYuanToString(data.getOriginalPrice()));
            }
            // Free shows "免费" in the free color, and any other price shows the formatted amount
            // plus "RMB" in the price color; the text size is left as the layout sets it.
            if (realPrice == 0) {
                mPrice.setText("免费");
                mPrice.setTextColor(CommonUtil.getColor(R.color.free_color));
            } else {
                mPrice.setText(CommonUtil.covertYuanToString(realPrice)+"RMB");
                mPrice.setTextColor(CommonUtil.getColor(R.color.price_color));
            }
        }


    }


    /**
     * Callback that hands back the package bean of a row.
     */
    public interface ViewClickListener {
        void onClick(CoursePackageBean data);
    }
}
