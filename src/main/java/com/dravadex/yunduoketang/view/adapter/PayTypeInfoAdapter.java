/*
 * Shows the pay types in the shared payment row layout, with the value text hidden and the
 * checkbox checked only on the selected row. A row tap does not move the check by itself. It hands
 * the type and position to the activity's changeCanBuy, and the check moves only when
 * setSelectPosition is called. The dividers match the discount rows: 1px gray_five, inset 15dp on
 * the left.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.divider.FlexibleDividerDecoration;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.typeEnum.PayTypeInfoEnum;

/**
 * The pay types of an order, one checked at a time; a tap tells the payment page which type is
 * chosen. Rows are parted by a thin inset line.
 */
public class PayTypeInfoAdapter extends BaseQuickAdapter<PayTypeInfoEnum, BaseViewHolder>
        implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider,
        HorizontalDividerItemDecoration.MarginProvider {
    private final PayNewActivity mActivity;
    /**
     * Data index of the checked row; the starting value -1 leaves every row unchecked.
     */
    private int mSelectPosition = -1;

    public PayTypeInfoAdapter(PayNewActivity activity) {
        super(R.layout.item_pay_row, null);
        mActivity = activity;
        setOnItemClickListener((adapter, view, position) -> mActivity.changeCanBuy(getItem(position), position));
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        // Rebinds all rows so the old row loses its check while the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeInfoEnum item) {
        // The holder's adapter position minus the header rows is compared with the stored index,
        // e.g. with one header, adapter position 2 is checked when the selected index is 1.
        helper.setText(R.id.tv_pay_name, item.getName())
                .setGone(R.id.tv_pay_value, false)
                .setChecked(R.id.cb_pay_select, helper.getAdapterPosition() - getHeaderLayoutCount() == mSelectPosition);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(CommonUtil.getColor(R.color.gray_five));
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return CommonUtil.dip2px(mActivity, 15);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }
}
