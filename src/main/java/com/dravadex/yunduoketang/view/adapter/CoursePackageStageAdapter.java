/*
 * Binds course entries to the rows of a course package stage. Each row gets a shadowed card and a
 * title that starts with a type-label image. The right-hand texts depend on whether the package is
 * paid: unpaid rows show a learner count and a price, while paid rows hide the count and show
 * learning progress taken from ctLearnCount. Tapping a row opens the course detail by class type
 * id.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.widget.ShadowDrawable;

import java.util.Locale;

public class CoursePackageStageAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    /**
     * Set once in the constructor; it decides whether setPaid or setUnpaid fills every row this
     * adapter binds.
     */
    private boolean isPaid;

    public CoursePackageStageAdapter(int layoutResId, boolean isPaid) {
        super(layoutResId);
        this.isPaid = isPaid;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        TextView name = helper.getView(R.id.title);
        LinearLayout child = helper.getView(R.id.course_pk_two);
        // The card shadow is set again on every bind because row views are recycled.
        ShadowDrawable.setShadowDrawable(child, Color.parseColor("#ffffff"), 8, Color.parseColor("#26858689"), 8, 0, 0);
        name.setText(getTitle(item));
        TextView amount = helper.getView(R.id.amount);
        TextView price = helper.getView(R.id.price);

        if (isPaid){
            setPaid(amount, price, item);
        }else {
            setUnpaid(amount, price, item);
        }
        // When the item reports invalid data, a toast is shown first; the detail screen is opened
        // in both cases.
        helper.itemView.setOnClickListener(v -> {
            if (!item.isDataValid()){
                ToastUtil.showStringToast(YunApplation.context, "课程已过期");
            }
            ModeController.startCourseDetailActivity(mContext, item.getClassTypeId());
        });
    }

    /**
     * 处理标题
     * @param item
     * @return
     */
    private SpannableString getTitle(CourseBean item){
        String typeName = item.getTypeName();
        // The label drawable is built by DrawableUtils from the type name, with the value 一对一约课
        // shortened to 一对一 first.
        Drawable drawable = DrawableUtils.getShapeDrawable("一对一约课".equalsIgnoreCase(typeName) ? "一对一" : typeName, mContext, R.color.blue, R.color.select_blue);
        // The placeholder "[icon]" is six characters long, so the span from 0 to 6 covers exactly
        // it and leaves the space as a gap before the course name.
        typeName = "[icon] " + item.getName();
        SpannableString spannableString = new SpannableString(typeName);
        // Bounds must be set here, because the span draws the drawable at its bounds and a new
        // drawable's bounds are empty.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannableString.setSpan(new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 未购买时课程右上角和右下角显示
     * @param amount
     * @param price
     * @param item
     */
    private void setUnpaid(TextView amount, TextView price, CourseBean item){
        amount.setVisibility(View.VISIBLE);
        // A missing count counts as 0; for example, baseNums 120 and buyNums 30 give 150人学习.
        int baseNums = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0;
        int buyNums = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0;
        int total = baseNums + buyNums;
        amount.setText(String.format(Locale.CHINA, "%s人学习", total));
        SpanUtils spanUtils = new SpanUtils();
        Double realPrice = item.getRealPrice();
        // Price text is built only for sellType 0 with a price present; otherwise an empty span is
        // set, which clears any text left from a recycled row.
        if (CheckUtil.isNotEmpty(realPrice) && item.getSellType() == 0){
            // A positive price shows the yuan sign and the amount from covertYuanToString in bold
            // red; zero or a negative value shows the free label instead.
            if (realPrice > 0){
                spanUtils.append(String.format(Locale.CHINA, "\uffe5%s", CommonUtil.covertYuanToString(item.getRealPrice())))
                        .setBold()
                        .setForegroundColor(CommonUtil.getColor(R.color.red));
            }else {
                spanUtils.append("免费").setBold().setForegroundColor(CommonUtil.getColor(R.color.free_color));
            }
        }
        price.setText(spanUtils.create());
    }

    /**
     * 购买后右上角和右下角显示
     * @param amount
     * @param price
     * @param item
     */
    private void setPaid(TextView amount, TextView price, CourseBean item){
        // INVISIBLE, unlike GONE, keeps the count's space in the layout.
        amount.setVisibility(View.INVISIBLE);
        SpanUtils spanUtils = new SpanUtils();
        String ctLearnCount = item.getCtLearnCount();
        // Stays 0 when ctLearnCount is null or not a number, which leads to the 未学习 branch.
        float count = 0;
            try {
                count = Float.valueOf(ctLearnCount);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
        // The raw string is shown, not the parsed float, so "42.5" gives 已学42.5%. A value of 100
        // or more shows 已学完, and 0 or below shows 未学习 in blue.
        if (count > 0 && count < 100){
            spanUtils.append(String.format(Locale.CHINA, "已学%s%%", ctLearnCount))
                    .setForegroundColor(CommonUtil.getColor(R.color.gray_four));
        }else if (count >= 100){
            spanUtils.append("已学完")
                    .setForegroundColor(CommonUtil.getColor(R.color.gray_four));
        }else {
            spanUtils.append("未学习")
                    .setForegroundColor(CommonUtil.getColor(R.color.blue));
        }
        price.setText(spanUtils.create());
    }

    /**
     * ImageSpan that centres the drawable on the middle of the text line; this draw override never
     * reads the vertical alignment passed in.
     */
    class CenterAlignImageSpan extends ImageSpan{

        CenterAlignImageSpan(@NonNull Drawable b, int verticalAlignment) {
            super(b, verticalAlignment);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            //calculate y position
            int transY = ((y + fm.descent+y + fm.ascent) / 2 - b.getBounds().bottom / 2);
            // save and restore undo the translate so later drawing on the canvas is not shifted.
            canvas.save();
            canvas.translate(x,transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
