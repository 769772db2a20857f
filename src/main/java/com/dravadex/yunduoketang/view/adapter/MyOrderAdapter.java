/*
 * Renders order rows and also styles the dividers between them. convert fills each row from an
 * OrderBean and wires three taps, while the three provider methods tell the divider decoration to
 * draw a full-width 10dp gray band under every row. For package orders, the package name passed to
 * the constructor replaces the type label. Cancelling is left to the listener set through
 * setmOnItemClickListener, while opening the details and paying start activities from the stored
 * context.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.OrderBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.activity.OrderDetailActivity;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.divider.FlexibleDividerDecoration;
import com.dravadex.yunduoketang.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.yunduoketang.view.typeEnum.CommdityTypeEnum;

import java.util.List;

/**
 * The user's orders: number, pay status, what was bought (packages under the school's own name
 * for them) and the price. A row opens the order's detail; an unpaid order can be cancelled through
 * the listener or paid on the payment page.
 */
public class MyOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder>
        implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider,
        HorizontalDividerItemDecoration.MarginProvider {
    /**
     * Pay status value that means paid. It is compared without regard to case, and any other
     * value, null included, counts as unpaid.
     */
    private static final String PAY_SUCCESS = "PAY_SUCCESS";
    private final Context context;
    private final String mPackageName;
    /**
     * Receives cancel taps; while it is null, the cancel button does nothing.
     */
    private OnButtonClickListener mOnItemClickListener;

    public MyOrderAdapter(Context context, String packageName) {
        super(R.layout.item_my_order, null);
        this.context = context;
        mPackageName = packageName;
    }

    public void setmOnItemClickListener(OnButtonClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setData(List<OrderBean> orders) {
        setNewData(orders);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        CommdityTypeEnum type = CommdityTypeEnum.getTypeEnumByName(item.getCommdityType());
        boolean paid = PAY_SUCCESS.equalsIgnoreCase(item.getPayStatus());
        // The cancel and pay buttons are shown for unpaid orders and are gone for paid ones.
        helper.setText(R.id.tv_order_num, "订单号：" + item.getOrderNum())
                .setText(R.id.tv_order_status, paid ? "已支付" : "未支付")
                .setText(R.id.tv_order_name, item.getCommodityName())
                .setText(R.id.tv_order_type, type == CommdityTypeEnum.COMMODITY_PACKAGE ? mPackageName : type.getDesc())
                .setText(R.id.tv_order_price, "￥" + CommonUtil.covertYuanToString(item.getPayPrice()))
                .setGone(R.id.btn_cancel_order, !paid)
                .setGone(R.id.btn_pay_order, !paid);
        // Turns the holder's adapter position into a data index by removing header rows, e.g.
        // adapter position 3 with one header gives 2. The index is taken at bind time and captured
        // by the cancel lambda.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.getView(R.id.btn_cancel_order).setOnClickListener(view -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(view, item, position);
        });
        // Listeners are set again on every bind, so a recycled row always acts on the order it now
        // shows.
        helper.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            // The detail page receives the whole order as JSON under the key data, while the
            // payment page below gets only the order id.
            intent.putExtra("data", JsonUtil.bean2Json(item));
            context.startActivity(intent);
        });
        helper.getView(R.id.btn_pay_order).setOnClickListener(view -> {
            Intent intent = new Intent(context, PayNewActivity.class);
            intent.putExtra("orderId", item.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A new Paint is made on each call, 10dp wide in gray_five, so the gap between orders
        // reads as a thick band.
        Paint paint = new Paint();
        paint.setStrokeWidth(CommonUtil.dip2px(context, 10));
        paint.setColor(CommonUtil.getColor(R.color.gray_five));
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // No divider is ever hidden, and the margins below are zero on both sides.
        return false;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }

    public interface OnButtonClickListener {
        void onItemClick(View view, OrderBean bean, int position);
    }
}
