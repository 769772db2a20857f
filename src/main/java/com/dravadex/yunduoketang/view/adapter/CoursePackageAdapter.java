/*
 * Binds CoursePackageBean items into item_course_package rows. Each convert call sets the name,
 * the total count, the cover from GlideApp with a placeholder and an error image, a stage and
 * course summary, a price, and the agreement row. The agreement row's visibility depends on both
 * the item and the visAgreement field, and clicks on it are reported through the adapter's
 * child-click listener.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;

public class CoursePackageAdapter extends BaseQuickAdapter<CoursePackageBean, BaseViewHolder> {

    /**
     * Gates the agreement row for every item. While it is false, the row stays hidden even for
     * items whose showProtocol is true.
     */
    private boolean visAgreement = false;

    public CoursePackageAdapter() {
        // Only the layout is passed, so the adapter starts with no items.
        super(R.layout.item_course_package);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageBean item) {
        ImageView img = helper.getView(R.id.item_course_image);
        TextView titleName = helper.getView(R.id.item_home_title_name);
        TextView people = helper.getView(R.id.item_course_people);
        TextView number = helper.getView(R.id.item_course_free);
        TextView price = helper.getView(R.id.item_course_count);
        LinearLayout agreement = helper.getView(R.id.item_course_agreement);
        // Both conditions must hold for the row to be visible. Otherwise it is GONE and takes no
        // space.
        int isVisAgreement = item.isShowProtocol() && visAgreement ? View.VISIBLE : View.GONE;
        agreement.setVisibility(isVisAgreement);
        // The click is registered on every bind, even when the agreement row is hidden.
        helper.addOnClickListener(R.id.item_course_agreement);

        TextViewUtils.setText(titleName, item.getName());
        TextViewUtils.setText(people, String.valueOf(item.getTotalCount()));
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getCover()))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(img);
        // For example, 3 stages and 12 courses give "阶段 3 | 课程 12".
        TextViewUtils.setText(price, "阶段 " + item.getStageCount()
                + " | 课程 " + item.getClassTypeCount());
        // Price is shown only for sellType 0: free in blue, otherwise "￥" and the real price in red.
        // Other sell types get an empty price.
        if (item.getSellType() == 0) {
            if (item.getRealPrice() == 0) {
                number.setText("免费");
                number.setTextColor(CommonUtil.getColor(R.color.blue));
            } else {
                number.setText("￥" + CommonUtil.covertYuanToString(item.getRealPrice()));
                number.setTextColor(CommonUtil.getColor(R.color.red));
            }
        } else {
            number.setText("");
        }
    }
}
