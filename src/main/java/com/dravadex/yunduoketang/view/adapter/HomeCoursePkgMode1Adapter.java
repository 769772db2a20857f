/*
 * Binds a sectioned list of course packages. Header sections show a title with a tappable "more"
 * view. Content sections show cover, name, stage and lesson counts, learners, an optional
 * agreement row, a mode-dependent text and a selection checkbox. The mode in type decides whether
 * that text is the price, the learning progress, or an unfavourite action that reports the bean to
 * ViewClickListener. mStatus toggles the checkbox area for all rows, and ticking a box writes
 * straight into the bound bean's chose flag, so the beans hold the selection. The setters only
 * change fields, so rows on screen update once they are rebound.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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

public class HomeCoursePkgMode1Adapter extends BaseSectionQuickAdapter<CoursePackageBeanSection, BaseViewHolder> {

    /**
     * These are the values for setType. The adapter starts in the price mode, and a type outside
     * these three leaves the text view as it was last bound.
     */
    public static final int TYPE_SHOW_COURSEPACKAGE = 1001;
    public static final int TYPE_MYCOURSEPACKAGE = 1002;
    public static final int TYPE_FAVORITE_COURSEPACKAGE = 1003;

    int type = TYPE_SHOW_COURSEPACKAGE;

    /**
     * A value of 0 hides the selection area on every row; any other value shows it.
     */
    public int mStatus;
    boolean visAgreement = false;
    ViewClickListener viewClickListener;
    Context context;
    /**
     * 构造函数
     */
    public HomeCoursePkgMode1Adapter(Context context, List<CoursePackageBeanSection> data) {
        super(R.layout.item_home_mode1_footer_course, R.layout.item_home_mode1_title, data);
        this.mStatus = 0;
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
        // Taps on this view reach the adapter's item-child click listener rather than a listener
        // set here.
        helper.addOnClickListener(R.id.item_home_title_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageBeanSection item) {
        CoursePackageBean mPackageBean = item.t;
        ImageView itemImg = helper.getView(R.id.item_course_image);
        TextView textTitle = helper.getView(R.id.item_home_title_name);
        TextView textPrice = helper.getView(R.id.item_course_free);
        TextView textPeopleNum = helper.getView(R.id.item_course_people);
        LinearLayout  linearLayout = helper.getView(R.id.item_course_agreement);
        // The agreement row needs both the package's showProtocol flag and the adapter-wide
        // visAgreement switch.
        linearLayout.setVisibility((item.t.isShowProtocol() && visAgreement) ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.item_course_agreement);
        FrameLayout checkLayout = helper.getView(R.id.item_course_check_layout);
        CheckBox checkBox = helper.getView(R.id.item_course_check);
        TextViewUtils.setText(textTitle,mPackageBean.getName());
        GlideApp.with(context).load(CommonUtil.getImageUrl(mPackageBean.getCover())).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(itemImg);
        String str="";
        // This gives text such as "阶段 3 • 课程 12 • 580人已学习" for 3 stages, 12 lessons and 580
        // learners.
        str=str+"阶段 "+mPackageBean.getStageCount()+" • 课程 "+mPackageBean.getCountLesson()+" • ";
        TextViewUtils.setText(textPeopleNum, String.valueOf(str+mPackageBean.getTotalCount()+"人已学习"));

        if (type == TYPE_SHOW_COURSEPACKAGE){
            /**
             * 价格显示
             */
            if (mPackageBean.getSellType() == 0) {
                if (mPackageBean.getRealPrice() == 0) {
                    textPrice.setText("免费");
                    textPrice.setTextColor(CommonUtil.getColor(R.color.free_color));
                } else {
                    String price = CommonUtil.covertYuanToString(mPackageBean.getRealPrice());
                    String num = "";
                    // The amount string is split at the dot so the fraction can be drawn smaller.
                    // For "99.5" the span becomes a bold 14sp "￥99", then ".", then a 12sp "5".
                    // Without a dot, num stays empty and both trailing appends add nothing.
                    if (price.contains(".")) {
                        String prices[] = price.split("\\.");
                        if (prices.length > 1) {
                            price = prices[0];
                            num = prices[1];
                        }
                    }
                    SpanUtils mSpanUtils = new SpanUtils();
                    mSpanUtils.append("￥" + price)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(14))
                            .setBold()
                            .append(num.isEmpty() ? "" : ".")
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .append(num)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(12));
                    textPrice.setText(mSpanUtils.create());
                }
            } else {
                textPrice.setText("");
            }
        }else if (type == TYPE_MYCOURSEPACKAGE){
            /**
             * 学习进度显示
             */
            textPrice.setText("学习进度："+mPackageBean.getClassPackageLearnPercent()+"%");
            textPrice.setTextColor(CommonUtil.getColor(R.color.blue));
        }else if (type == TYPE_FAVORITE_COURSEPACKAGE){
            /**
             * 取消收藏
             */
            Drawable drawable=context.getResources().getDrawable(R.mipmap.pitchon);
            // setCompoundDrawables draws nothing without bounds, so the icon is given its own
            // minimum size.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            textPrice.setCompoundDrawables(drawable,null,null,null);
            textPrice.setText("取消收藏");
            textPrice.setTextColor(CommonUtil.getColor(R.color.gray_four));
            // The tap does nothing until setViewClickListener supplies a callback. It passes the
            // bean bound to this row.
            textPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CheckUtil.isNotEmpty(viewClickListener)){
                        viewClickListener.onClick(mPackageBean);
                    }
                }
            });
        }
        /**
         * 选中效果
         */
        if (mStatus==0){
            checkLayout.setVisibility(android.view.View.GONE);
        }else {
            checkLayout.setVisibility(android.view.View.VISIBLE);
        }
        // The old listener is removed before setChecked. This keeps the reused row's restored
        // state from being written into the bean that last used this holder.
        checkBox.setOnCheckedChangeListener(null);
        if (mPackageBean.isChose()){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }
        // From here on, user taps update the bean, so the selection survives scrolling.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            mPackageBean.setChose(b);
        });
    }

    /**
     * 生成白底镂空文字的位图
     */
    public Bitmap createBitmap(String content, int textSize){
        Bitmap bmp = null;
        Paint p = new Paint();
        p.setTextSize(textSize);
        // With SRC_OUT, the text pixels clear the opaque white already on the canvas, so the
        // letters come out transparent on white.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        p.setAntiAlias(true);
        p.setFakeBoldText(true);
        float width = p.measureText(content);
        // The bitmap is 10 px wider than the measured text and textSize + 10 high, with the text
        // drawn 5 px in and its baseline at textSize. For example, size 30 and width 62.4 give a
        // 72 by 40 bitmap.
        bmp = Bitmap.createBitmap((int)width + 10, textSize + 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(content, 5, textSize, p);
        return  bmp;
    }

    /**
     * Receives the package whose unfavourite text was tapped in the TYPE_FAVORITE_COURSEPACKAGE
     * mode.
     */
    public interface ViewClickListener{
        void onClick(CoursePackageBean packageBean);
    }
}
