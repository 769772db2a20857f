/*
 * Binds a sectioned list of course packages. Header rows show a bold title. Item rows show a
 * cover, a name, stage, lesson and learner counts, and a status line whose content depends on the
 * type field. With the show type the status line is a price, with the my-courses type it is a
 * learning percentage, and with the favorite type it is an unfavorite action that hands the bean
 * to ViewClickListener. mStatus shows or hides each row's check box, and the box writes its state
 * back into the bean's chosen flag. The setters only change fields that are read during binding,
 * so they affect rows bound after the call unless the caller refreshes the list.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBeanSection;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;

import java.util.List;

public class HomeCoursePkgMode5Adapter extends BaseSectionQuickAdapter<CoursePackageBeanSection, BaseViewHolder> {
    Context context;
    /**
     * These are the values for type; any other value leaves the status line untouched by the type
     * branches in convert.
     */
    public static final int TYPE_SHOW_COURSEPACKAGE = 1001;
    public static final int TYPE_MYCOURSEPACKAGE = 1002;
    public static final int TYPE_FAVORITE_COURSEPACKAGE = 1003;
    /**
     * 0 hides the check box layout on every row; any other value shows it.
     */
    public int mStatus = 0;//是否显示选择框
    boolean visAgreement = false;//是否显示协议
    ViewClickListener viewClickListener;
    /**
     * Defaults to the price display, and the constructor assigns the same value again.
     */
    int type = TYPE_SHOW_COURSEPACKAGE;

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

    public HomeCoursePkgMode5Adapter(Context context, List<CoursePackageBeanSection> data) {
        // Item rows inflate the course layout and header rows inflate the title layout.
        super(R.layout.item_home_mode5_footer_course, R.layout.item_home_mode5_title, data);
        this.context = context;
        type = TYPE_SHOW_COURSEPACKAGE;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CoursePackageBeanSection item) {
        // Header rows use the same item_home_title_name id that item rows use for the course name,
        // each within its own layout.
        TextView textView = helper.getView(R.id.item_home_title_name);
        TextViewUtils.setTextStyle(textView, Typeface.BOLD);
        textView.setText(item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageBeanSection item) {
        CoursePackageBean coursePackageBean = item.t;
        ImageView imageView = helper.getView(R.id.item_course_image);
        TextView tvName = helper.getView(R.id.item_home_title_name);
        TextView tvCount = helper.getView(R.id.item_course_people);
        TextView tvPrise = helper.getView(R.id.item_course_free);
        LinearLayout linearLayout = helper.getView(R.id.item_course_agreement);
        // The agreement row needs both the bean's protocol flag and the adapter-wide visAgreement;
        // for example, visAgreement false hides it even when the bean asks for it.
        linearLayout.setVisibility(coursePackageBean.isShowProtocol() && visAgreement ? View.VISIBLE : View.GONE);

        // Clicks on the agreement row go to the base adapter's child-click listener, not to
        // ViewClickListener.
        helper.addOnClickListener(R.id.item_course_agreement);
        FrameLayout frameLayout = helper.getView(R.id.item_course_check_layout);
        CheckBox checkBox = helper.getView(R.id.item_course_check);

        /*课程名称*/
        TextViewUtils.setTextStyle(tvName, Typeface.BOLD);
        TextViewUtils.setText(tvName, coursePackageBean.getName());
        GlideApp.with(context).load(CommonUtil.getImageUrl(coursePackageBean.getCover()))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(imageView);
        /*学习人数*/
        TextViewUtils.setText(tvCount, " 阶段  " + coursePackageBean.getStageCount() + "  |  课程 " + coursePackageBean.getCountLesson() + "  |  " + coursePackageBean.getTotalCount() + "人已学习");
        if (type == TYPE_SHOW_COURSEPACKAGE) {
            // Only sellType 0 writes a price here; any other sellType clears tvPrise.
            if(coursePackageBean.getSellType()==0){
                // A real price of 0 prints the free label in the free colour; any other value
                // builds a price span.
                if (coursePackageBean.getRealPrice() == 0) {
                    tvPrise.setText("免费");
                    tvPrise.setTextColor(CommonUtil.getColor(R.color.free_color));
                } else {
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils.append("￥" + CommonUtil.covertYuanToString(coursePackageBean.getRealPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(14))
                            .setBold();
                    // 0 means the original price follows the real one, smaller, grey and struck
                    // through; any other value shows the real price alone.
                    if(coursePackageBean.getIsHideOriginalPrice()==0){
                        spanUtils.append("  ")
                                .append("￥" + CommonUtil.covertYuanToString(coursePackageBean.getOriginalPrice()))
                                .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
                                .setFontSize(SizeUtils.sp2px(12))
                                .setStrikethrough();
                    }
                    tvPrise.setText(spanUtils.create());
                }
            } else {
                tvPrise.setText("");
            }
        } else if (type == TYPE_MYCOURSEPACKAGE) {
            // The percentage is appended exactly as the bean returns it, followed by a percent
            // sign.
            tvPrise.setText("学习进度：" + coursePackageBean.getClassPackageLearnPercent() + "%");
            tvPrise.setTextColor(CommonUtil.getColor(R.color.blue));
        } else if (type == TYPE_FAVORITE_COURSEPACKAGE) {
            /*我的收藏*/
            Drawable drawable = context.getResources().getDrawable(R.mipmap.pitchon);
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // set to its minimum size here; without bounds the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPrise.setCompoundDrawables(drawable, null, null, null);
            tvPrise.setText("取消收藏");
            tvPrise.setTextColor(CommonUtil.getColor(R.color.gray_four));
            // A fresh listener replaces the old one on each bind, so a recycled view reports its
            // current bean. viewClickListener is read at click time, so it may be set after
            // binding, and clicks do nothing while it is unset.
            tvPrise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CheckUtil.isNotEmpty(viewClickListener)) {
                        viewClickListener.onClick(coursePackageBean);
                    }
                }
            });
        }
        /*是否显示选择框*/
        if (mStatus == 0) {
            frameLayout.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
        }
        /*选择框状态*/
        checkBox.setOnCheckedChangeListener(null);
        if (coursePackageBean.isChose()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean owns the selection, so the checked state survives scrolling and can be
                // read back from the data list.
                coursePackageBean.setChose(isChecked);
            }
        });
    }

    public interface ViewClickListener {
        void onClick(CoursePackageBean coursePackageBean);
    }
}
