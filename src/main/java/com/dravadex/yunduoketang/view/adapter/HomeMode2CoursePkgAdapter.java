/*
 * Binds course-package sections into a sectioned list, where header rows get a title, a "查看更多"
 * label and a click hook, and item rows get teachers, lesson count, name and prices. The library
 * calls convertHead for header sections and convert for the others, each time a row is shown or
 * reused. The setters only store type, status, listener and agreement flag for callers to change
 * between binds.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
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
import com.dravadex.yunduoketang.view.widget.MultiHorizontalTextImageViews;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 首页样式2课程包Adapter
 */
public class HomeMode2CoursePkgAdapter extends BaseSectionQuickAdapter<CoursePackageBeanSection, BaseViewHolder> {

    /**
     * Type codes that setType stores into type; rows start as TYPE_SHOW_COURSEPACKAGE.
     */
    public static final int TYPE_SHOW_COURSEPACKAGE = 1001;
    public static final int TYPE_MYCOURSEPACKAGE = 1002;
    public static final int TYPE_FAVORITE_COURSEPACKAGE = 1003;
    int type = TYPE_SHOW_COURSEPACKAGE;
    Context context;
    public int mStatus = 0;
    ViewClickListener viewClickListener;
    boolean visAgreement = false;

    public HomeMode2CoursePkgAdapter(Context context, List<CoursePackageBeanSection> data) {
        // The first layout is used for item rows and the second for section header rows.
        super(R.layout.item_home_mode2_course, R.layout.item_home_mode2_course_title, data);
        this.context = context;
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
        helper.setText(R.id.item_home_title_more, "查看更多");
        // Taps on "查看更多" go to the adapter's child-click listener rather than the row click, so
        // the host tells header clicks apart by view id.
        helper.addOnClickListener(R.id.item_home_title_more);
    }

    /**
     * 课程包
     */
    @Override
    protected void convert(BaseViewHolder helper, CoursePackageBeanSection item) {
        // For a non-header section the bean is carried in t.
        CoursePackageBean data = item.t;
        helper.addOnClickListener(R.id.item_course_agreement);
        MultiHorizontalTextImageViews multiHorizontalTextImageViews = helper.getView(R.id.item_course_people);
        // Insertion order keeps the teachers in server order, and keying by name merges same-name
        // teachers: two teachers named A leave one entry holding the later head picture URL.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        if (CheckUtil.isNotEmpty(data.getRelatedTeachers())) {
            for (RelatedTeachers bean : data.getRelatedTeachers()) {
                // Null teacher entries are skipped instead of being put into the map.
                if (CheckUtil.isNotEmpty(bean))
                    linkedHashMap.put(bean.getName(), CommonUtil.getImageUrl(bean.getHeadPic()));
            }
        }
        multiHorizontalTextImageViews.setList(linkedHashMap);
        TextView mPrice = helper.getView(R.id.item_course_free);
        TextView mOldPrice = helper.getView(R.id.item_course_old_price);
        // A count of 12 is shown as "12次课".
        helper.setText(R.id.item_course_time, data.getCountLesson() + "次课");
        helper.setText(R.id.item_course_name, data.getName());
        // Prices are shown only for sell type 0; other sell types show none.
        mPrice.setText("");
        // Views are recycled, so the price text and original-price visibility are reset here;
        // without it a row reused from a priced package would keep the old prices when its new
        // package has another sell type.
        mOldPrice.setVisibility(View.GONE);
        if (data.getSellType() == 0) {
            double realPrice = data.getRealPrice();
            // The struck-through original price appears only when both prices are nonzero and the
            // hide flag is 0; with original 199 and real 99 it shows "￥" plus the formatted 199,
            // while a real price of 0 hides it.
            if (data.getOriginalPrice() != 0 && realPrice != 0 && data.getIsHideOriginalPrice() == 0) {
                mOldPrice.setVisibility(View.VISIBLE);
                mOldPrice.getPaint().setAntiAlias(true);
                mOldPrice.getPaint().setFlags(mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mOldPrice.setTextColor(CommonUtil.getColor(R.color.free_def_color));
                mOldPrice.setText("￥" + CommonUtil.covertYuanToString(data.getOriginalPrice()));
            }
            // Free packages show "免费" at 16sp in the free color, and paid ones show "￥" plus the
            // formatted price at 12sp in the price color.
            if (realPrice == 0) {
                mPrice.setText("免费");
                mPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mPrice.setTextColor(CommonUtil.getColor(R.color.free_color));
            } else {

                mPrice.setText("￥" + CommonUtil.covertYuanToString(realPrice));
                mPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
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
