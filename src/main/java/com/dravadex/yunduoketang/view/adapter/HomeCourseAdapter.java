/*
 * Binds a sectioned course list: header rows show a title with a clickable "more" control, and
 * course rows show type, cover, name, buyer count, price and a VIP badge. The constructor reads
 * the spacing dimensions once, and convert uses them to pad each cell by its column parity. Call
 * setShowCurrentPrice before binding, or refresh afterwards, to switch the price source from real
 * price to current price.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBeanSection;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;

import java.util.List;

public class HomeCourseAdapter extends BaseSectionQuickAdapter<CourseBeanSection, BaseViewHolder> {
    Context context;

    boolean showVip;//是否显示VIP
    boolean showCurrentPrice;//显示现价
    /**
     * Pixel values, truncated from the dimension resources in the constructor; home_bottom_space
     * is the gap below each cell.
     */
    int home_space;//间隔
    int home_bottom_space;

    public HomeCourseAdapter(Context context, boolean showVip, int resid, int header_resid, List<CourseBeanSection> data) {
        super(resid, header_resid, data);
        this.context = context;
        this.showVip = showVip;
        home_space = (int) (context.getResources().getDimension(R.dimen.home_space));
        home_bottom_space = (int) (context.getResources().getDimension(R.dimen.home_bottom_space));
    }

    public void setShowCurrentPrice(boolean showCurrentPrice) {
        this.showCurrentPrice = showCurrentPrice;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CourseBeanSection item) {
        helper.setText(R.id.item_home_title_name, item.header);
        // The "more" tap is delivered through the adapter's item-child click listener, not handled
        // here.
        helper.addOnClickListener(R.id.item_home_title_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBeanSection item) {
        SuperButton item_course_type = (SuperButton) helper.getView(R.id.item_course_type);
        CourseBean data = item.t;
        item_course_type.setText(data.getTypeName());
        LinearLayout item_course_root = helper.getView(R.id.item_course_root);
        // An even postion gets half the gap on the left and a full gap on the right, and an odd
        // one gets the mirror; with home_space 15 px an even cell pads 7, 0, 15 and an odd cell
        // 15, 0, 7.
        if (item.postion % 2 == 0) {
            item_course_root.setPadding((int) (home_space / 2f), 0, home_space, home_bottom_space);
        } else {
            item_course_root.setPadding(home_space, 0, (int) (home_space / 2f), home_bottom_space);
        }

        ImageView item_course_image = (ImageView) helper.getView(R.id.item_course_image);
        TextView item_course_free = (TextView) helper.getView(R.id.item_course_free);

        String imageUrl = data.getCover();
        // Falls back to coverUrl when cover is empty per CheckUtil; Glide shows the default image
        // while loading and when the load fails.
        if (CheckUtil.isEmpty(imageUrl)) {
            imageUrl = data.getCoverUrl();
        }
        GlideApp.with(context).load(imageUrl).placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(item_course_image);

        helper.setText(R.id.item_course_name, data.getName());
        // Empty counts are taken as 0, so baseNums 100 and buyNums 23 show "123".
        int buyCount = (CheckUtil.isNotEmpty(data.getBaseNums()) ? data.getBaseNums() : 0) + (CheckUtil.isNotEmpty(data.getBuyNums()) ? data.getBuyNums() : 0);
        helper.setText(R.id.item_course_people, String.format("%d", buyCount));

        double currentPrice;
        // showCurrentPrice starts false, so realPrice is used until setShowCurrentPrice(true) is
        // called.
        if (showCurrentPrice) {
            currentPrice = data.getCurrentPrice();
        } else {
            currentPrice = data.getRealPrice();
        }
        // Only an exact zero gets the free label in blue; any other amount gets a yuan sign in
        // red.
        if (currentPrice == 0) {
            item_course_free.setText("免费");
            item_course_free.setTextColor(CommonUtil.getColor(R.color.blue));
        } else {
            item_course_free.setText("￥" + CommonUtil.covertYuanToString(currentPrice));
            item_course_free.setTextColor(CommonUtil.getColor(R.color.red));
        }

        // The badge shows when the section item reports VIP or when the course's memberFlag is 1;
        // an empty memberFlag counts as not set.
        boolean showVipIcon = CheckUtil.isNotEmpty(data.getMemberFlag()) && 1 == data.getMemberFlag();
        helper.setVisible(R.id.img_vip, item.isVip() || showVipIcon);


    }

}
