/*
 * Binds a sectioned list of course packages whose price slot changes meaning with the mode set
 * through setType: a price in the browse mode, learning progress in the purchased mode, and an
 * unfavorite button in the favorites mode. Header rows show a title and a "more" control; package
 * rows show cover, title, stage and course counts, buyer count and an optional agreement link.
 * setType, setVisAgreement and setViewClickListener only store a field, so rows already bound keep
 * their old look until they bind again. An unfavorite tap reaches the host through
 * FavorClickListener with the row's adapter position.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBeanSection;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;
import com.dravadex.yunduoketang.view.widget.ImageTextView;

import java.util.List;

public class HomeCourseFooterAdapter extends BaseSectionQuickAdapter<CoursePackageBeanSection, BaseViewHolder> {
    /**
     * Read by convert on every bind to choose what the price slot shows; a value other than the
     * three constants below leaves that slot as it was.
     */
    int type = TYPE_SHOW_COURSEPACKAGE;//默认课程包
    //显示课程包
    public static final int TYPE_SHOW_COURSEPACKAGE = 1001;
    //我购买的课程包
    public static final int TYPE_MYCOURSEPACKAGE = 1002;
    //我收藏的课程包
    public static final int TYPE_FAVORITE_COURSEPACKAGE = 1003;


    Context context;

    int home_space;//间隔
    int home_bottom_space;

    public int mStatus;

    boolean visAgreement; //是否显示协议
    public HomeCourseFooterAdapter(Context context, int resid, int header_resid, List<CoursePackageBeanSection> data) {
        super(resid, header_resid, data);
        this.context = context;
        this.visAgreement = false;
        this.type = TYPE_SHOW_COURSEPACKAGE;
        mStatus = 0;
        home_space = (int) (context.getResources().getDimension(R.dimen.home_space));
        home_bottom_space = (int) (context.getResources().getDimension(R.dimen.home_bottom_space));
    }

    public void setVisAgreement(boolean visAgreement) {
        this.visAgreement = visAgreement;
    }

    FavorClickListener listener;

    public void setViewClickListener(FavorClickListener listener){
        this.listener = listener;
    }

    public void setmStatus(int status){
        this.mStatus = status;
    }
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CoursePackageBeanSection item) {
        helper.setText(R.id.item_home_title_name, item.header);
        // The "more" tap goes to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.item_home_title_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageBeanSection item) {
        CoursePackageBean coursePackageBean = item.t;
        final ImageView item_course_image = helper.getView(R.id.item_course_image);// 图片
        TextView item_title_name = helper.getView(R.id.item_home_title_name);// 课程包标题
        TextView item_course_people = helper.getView(R.id.item_course_people);// 购买人数
        ImageTextView item_course_free = helper.getView(R.id.item_course_free);// 价格or学习进度
        TextView item_course_count = helper.getView(R.id.item_course_count);// 课程的阶段、课程数量

        LinearLayout item_course_agreement = helper.getView(R.id.item_course_agreement);// 是否显示协议
        // The agreement row shows only when the package flags a protocol and visAgreement is on,
        // which it is not by default; its tap also goes to the item-child click listener.
        item_course_agreement.setVisibility(coursePackageBean.isShowProtocol() && visAgreement ? View.VISIBLE : View.GONE);//是否显示协议
        helper.addOnClickListener(R.id.item_course_agreement);

        FrameLayout rltCheck = helper.getView(R.id.item_course_check_layout); // 选择按钮
        CheckBox item_course_check = helper.getView(R.id.item_course_check); // 选择按钮

        TextViewUtils.setText(item_title_name, coursePackageBean.getName());// 课程包标题
        // 购买人数
        int buyCount = (CheckUtil.isNotEmpty(coursePackageBean.getBaseNums()) ? coursePackageBean.getBaseNums() : 0)
                + (CheckUtil.isNotEmpty(coursePackageBean.getBuyNums()) ? coursePackageBean.getBuyNums() : 0);
        // Buyer count is baseNums plus buyNums, with an empty value taken as 0.
        TextViewUtils.setText(item_course_people, String.valueOf(buyCount));

        // The cover is passed through CommonUtil.getImageUrl first; the default image shows while
        // loading and when the load fails.
        GlideApp.with(context).load(CommonUtil.getImageUrl(coursePackageBean.getCover()))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(item_course_image);// 图片

        // For example, 3 stages and 12 class types give "阶段 3 | 课程 12".
        TextViewUtils.setText(item_course_count, "阶段 " + coursePackageBean.getStageCount()+" | 课程 "+coursePackageBean.getClassTypeCount());// 课程的阶段、课程数量

        if(type == TYPE_SHOW_COURSEPACKAGE){
            // A price is shown only for sellType 0. Other sell types clear the text.
            if (coursePackageBean.getSellType() == 0) {
                // A real price of exactly zero shows the free label in blue; any other amount
                // shows a yuan sign in red.
                if (coursePackageBean.getRealPrice() == 0) {
                    item_course_free.setText("免费");
                    item_course_free.setTextColor(CommonUtil.getColor(R.color.blue));
                } else {
                    item_course_free.setText("￥" + CommonUtil.covertYuanToString(coursePackageBean.getRealPrice()));
                    item_course_free.setTextColor(CommonUtil.getColor(R.color.red));
                }
            } else {
                item_course_free.setText("");
            }
        }else if(type == TYPE_MYCOURSEPACKAGE){
            // The percent value is appended as returned, so 45 shows as "学习进度：45%".
            item_course_free.setText("学习进度："+coursePackageBean.getClassPackageLearnPercent()+"%");
            item_course_free.setTextColor(CommonUtil.getColor(R.color.red));

        }else if(type == TYPE_FAVORITE_COURSEPACKAGE){
            // Captured once at bind time; the position counts section header rows as well as
            // package rows, because headers are items in this adapter.
            final int position = helper.getAdapterPosition();
            Logger.d("取消收藏:"+position);
            // Turns the price slot into an unfavorite button with a left icon, gray text and its
            // own click handler.
            item_course_free.setDrawableLeft(context.getResources().getDrawable(R.mipmap.pitchon));
            item_course_free.setText("取消收藏");
            item_course_free.setTextColor(CommonUtil.getColor(R.color.gray_four));
            item_course_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is forwarded only when CheckUtil reports a listener as set,
                    // otherwise it is dropped.
                    if(CheckUtil.isNotEmpty(listener)){
                        listener.onClick(position);
                    }
                }
            });
        }

    }


    /**
     * Receives the adapter position captured when the tapped row was bound, not a position looked
     * up at tap time.
     */
    public interface FavorClickListener{
        void onClick(int position);
    }
}
