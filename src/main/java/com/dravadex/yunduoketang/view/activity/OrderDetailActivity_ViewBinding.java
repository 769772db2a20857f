/*
 * Connects OrderDetailActivity to its layout. The constructor finds the four text fields and the
 * pay button under the given root, which is the window's decor view by default, and attaches
 * debouncing click listeners that call pay and back. Both clicked views are kept so unbind can
 * detach their listeners. unbind clears every bound field, and because it empties target on the
 * first call, calling it again throws.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    /**
     * Kept only so unbind can remove the pay button's click listener.
     */
    private View view7f090a0a;
    private View view7f090d2a;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.num = Utils.findRequiredViewAsType(source, R.id.order_detail_num, "field 'num'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.order_detail_info, "field 'info'", TextView.class);
        target.cost = Utils.findRequiredViewAsType(source, R.id.order_detail_cost, "field 'cost'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_detail_pay, "field 'pay' and method 'pay'");
        target.pay = Utils.castView(view, R.id.order_detail_pay, "field 'pay'", Button.class);
        view7f090a0a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
        // The toolbar back button is bound for its click only. No activity field holds it, so the
        // reference stored just below is the only one kept for unbinding.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        view7f090d2a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.num = null;
        target.info = null;
        target.cost = null;
        target.title = null;
        target.pay = null;

        view7f090a0a.setOnClickListener(null);
        view7f090a0a = null;
        view7f090d2a.setOnClickListener(null);
        view7f090d2a = null;
    }
}
