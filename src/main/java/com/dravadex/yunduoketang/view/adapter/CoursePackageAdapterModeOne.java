/*
 * Binds one course package into the mode-1 list row: cover image, name, one summary line and a
 * price. Unlike the other package modes, the learner count is folded into the summary string
 * rather than shown in its own view. The price is built only for sellType 0, so any other sell
 * type leaves the price view empty.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;

public class CoursePackageAdapterModeOne extends BaseQuickAdapter<CoursePackageNewBean, BaseViewHolder> {

    public CoursePackageAdapterModeOne() {
        super(R.layout.item_course_package_mode1);
    }

    @Override
    protected void convert(BaseViewHolder holder, CoursePackageNewBean item) {
        ImageView image = holder.getView(R.id.item_image);
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getCover())).
                placeholder(R.mipmap.img_default).
                error(R.mipmap.img_default).into(image);
        // Counts that CheckUtil reports as empty fall back to 0 before they are summed.
        int baseCount = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0;
        int buyCount = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0;
        int totalCount = baseCount + buyCount;

        // With 3 stages, 5 courses and 12 learners this reads "阶段 3 • 课程 5 • 12人已学习".
        String tbPhaseDetail = "阶段 " + item.getStageCount() + " • " + "课程 " + item.getClassTypeCount() + " • " + totalCount + "人已学习";
        SpanUtils spanPriceBuilder = new SpanUtils();
        if (item.getSellType() == 0) {
            // A real price of exactly 0 shows 免费 in bold free_color. Any other price shows ￥ plus
            // the converted amount at 12sp, not bold.
            if (item.getRealPrice() == 0) {
                spanPriceBuilder.append("免费").setForegroundColor(CommonUtil.getColor(R.color.free_color))
        .setFontSize(SizeUtils.sp2px(14)).setBold();
            } else {
                spanPriceBuilder.append("￥" + CommonUtil.covertYuanToString(item.getRealPrice()))
                        .setForegroundColor(CommonUtil.getColor(R.color.price_color))
                        .setFontSize(SizeUtils.sp2px(12));
            }


        }
        holder.setText(R.id.tv_price, spanPriceBuilder.create()).setText(R.id.tv_tip, tbPhaseDetail)
                .setText(R.id.tv_name, item.getName());

    }
}
