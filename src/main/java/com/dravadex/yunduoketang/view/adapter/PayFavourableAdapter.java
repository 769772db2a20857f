/*
 * Fills the shared payment row layout with a discount's name and value, and hides the row's
 * checkbox because these rows only show a choice. The adapter also provides the dividers: every
 * row gets a 1px gray_five line that starts 15dp from the left edge and runs to the right edge.
 * The activity passed in is used only to convert that inset from dp to pixels.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.bean.PayFavourableInfoBean;
import com.dravadex.yunduoketang.view.divider.FlexibleDividerDecoration;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;

/**
 * The discount rows of the payment page (coupons, balance, points), each with what is chosen or
 * available; the page opens the discount panel on a tap. Rows are parted by a thin inset line.
 */
public class PayFavourableAdapter extends BaseQuickAdapter<PayFavourableInfoBean, BaseViewHolder>
        implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider,
        HorizontalDividerItemDecoration.MarginProvider {
    private final PayNewActivity mActivity;

    public PayFavourableAdapter(PayNewActivity activity) {
        super(R.layout.item_pay_row, null);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayFavourableInfoBean item) {
        // The value text comes from getSpCoupon for every kind of discount row.
        helper.setText(R.id.tv_pay_name, item.getName())
                .setText(R.id.tv_pay_value, item.getSpCoupon())
                .setGone(R.id.cb_pay_select, false);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        // Paint stroke width is in pixels, so the line stays one pixel thick at any screen
        // density.
        paint.setStrokeWidth(1);
        paint.setColor(CommonUtil.getColor(R.color.gray_five));
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // A divider is drawn under every row.
        return false;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // The 15dp are converted with the activity's density, e.g. to 45px on a 3x screen.
        return CommonUtil.dip2px(mActivity, 15);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }
}
