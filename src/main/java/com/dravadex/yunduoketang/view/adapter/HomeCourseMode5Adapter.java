/*
 * Binds a sectioned home course list. Header sections show a bold title through convertHead, and
 * content sections unwrap their CourseBean in convert to show cover, bold name, learner count, a
 * price span and a VIP badge. Two flags shape every content row: showVip, fixed at construction,
 * sets the badge's visibility, and showCurrentPrice, set later, chooses which price decides the
 * free case. Both flags are read during binding, so changing showCurrentPrice only affects rows
 * bound afterwards.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBeanSection;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;

import java.util.List;

public class HomeCourseMode5Adapter extends BaseSectionQuickAdapter<CourseBeanSection, BaseViewHolder> {

    /**
     * This applies to every content row alike, not to each course.
     */
    boolean showVip;
    boolean showCurrentPrice; //是否显示现价
    Context context;
    /**
     * 构造函数
     */
    public HomeCourseMode5Adapter(Context context, boolean showVip, List<CourseBeanSection> data) {
        // The first layout is for content rows and the second for section headers.
        super(R.layout.item_home_mdoe5_course, R.layout.item_home_mode5_title, data);
        this.context = context;
        this.showVip = showVip;
    }

    /**
     * Rows already on screen keep their old price until they are rebound, so set this before the
     * data is shown or refresh the list afterwards.
     */
    public void setShowCurrentPrice(boolean showCurrentPrice) {
        this.showCurrentPrice = showCurrentPrice;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CourseBeanSection item) {
        TextView textView = helper.getView(R.id.item_home_title_name);
        TextViewUtils.setTextStyle(textView, 1);
        textView.setText(item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBeanSection item) {
        CourseBean courseBean = item.t;
        ImageView itemImg = helper.getView(R.id.item_course_image);
        TextView textPrice = helper.getView(R.id.item_course_free);
        TextView textName = helper.getView(R.id.item_course_name);
        TextViewUtils.setTextStyle(textName, 1);

        String coverUrl;
        if (CheckUtil.isEmpty(courseBean.getCover())) {
            coverUrl = courseBean.getCoverUrl();
        } else {
            coverUrl = courseBean.getCover();
        }
        GlideApp.with(context)
                .load(coverUrl)
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(itemImg);
        textName.setText(courseBean.getName());

        /**
         * 参加人数
         */
        int baseNum = CheckUtil.isNotEmpty(courseBean.getBaseNums()) ? courseBean.getBaseNums() : 0;
        // Counts that CheckUtil reports empty are taken as 0. For example, 200 base plus 50 bought
        // gives "250人已学习".
        int buyNum = CheckUtil.isNotEmpty(courseBean.getBuyNums()) ? courseBean.getBuyNums() : 0;
        int total = baseNum + buyNum;
        helper.setText(R.id.item_course_people, String.format("%d人已学习", total));
        /**
         * 价格显示
         */
        double price = showCurrentPrice ? courseBean.getCurrentPrice() : courseBean.getRealPrice().doubleValue();
        // With showCurrentPrice on, the free test uses getCurrentPrice. The amounts shown in the
        // paid branches come from getRealPrice and getOriginalPrice.
        if (courseBean.getSellType() == 0) {
            if (price == 0) {
                textPrice.setText("免费");
                textPrice.setTextColor(CommonUtil.getColor(R.color.free_color));
                textPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                // When getIsHideOriginalPrice is 0, the bold 14sp real price is followed by two
                // spaces and a grey 12sp struck-through original price. Any other value shows the
                // real price alone.
                if (courseBean.getIsHideOriginalPrice() == 0) {
                    SpanUtils mSpanUtils = new SpanUtils();
                    mSpanUtils.append("￥" + CommonUtil.covertYuanToString(courseBean.getRealPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(14))
                            .setBold()
                            .append("  ")
                            .append("￥" + CommonUtil.covertYuanToString(courseBean.getOriginalPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.gray_four))
                            .setFontSize(SizeUtils.sp2px(12))
                            .setStrikethrough();
                    textPrice.setText(mSpanUtils.create());
                } else {
                    SpanUtils mSpanUtils = new SpanUtils();
                    mSpanUtils.append("￥" + CommonUtil.covertYuanToString(courseBean.getRealPrice()))
                            .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(14))
                            .setBold();
                    textPrice.setText(mSpanUtils.create());
                }
            }
        } else {
            // Sell types other than 0 clear the text, so a reused row does not keep an earlier
            // course's price.
            textPrice.setText("");
        }

        SuperButton imgVip = helper.getView(R.id.img_vip);
        // The badge text is fixed; only its visibility follows showVip.
        imgVip.setText("VIP ");
        helper.setVisible(R.id.img_vip, showVip);
    }
}
