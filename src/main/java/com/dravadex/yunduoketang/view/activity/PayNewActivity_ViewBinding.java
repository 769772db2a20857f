/*
 * Links PayNewActivity's fields to views in a given tree and routes taps to the activity's handler
 * methods. The constructor looks up each required view and casts it to the field's type. For each
 * clickable view, it keeps the view in a private field and attaches a debouncing listener that
 * calls back into the activity. unbind() is meant to run once after construction: it nulls every
 * bound field on the activity, then removes each stored listener so the views stop referencing the
 * activity.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.MyChronometer;
import com.dravadex.yunduoketang.view.widget.PayFavourableView;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class PayNewActivity_ViewBinding implements Unbinder {
  private PayNewActivity target;

  /**
   * The view* fields keep only the views that have click handlers, so that unbind can detach their
   * listeners.
   */
  private View viewToolbarBack;

  private View viewLiTop;

  private View viewOrderTextPayProtocal;

  private View viewTvBuy;

  private View viewOrderTextTvYonghubiao;

  private View viewImgTopDelete;

  /**
   * Uses the window's decor view as the search root, which covers the whole screen.
   */
  @UiThread
  public PayNewActivity_ViewBinding(PayNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayNewActivity_ViewBinding(final PayNewActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception thrown when toolbar_back is absent from
    // the tree.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    viewToolbarBack = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap does not run
    // back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mExamTimer = Utils.findRequiredViewAsType(source, R.id.exam_timer, "field 'mExamTimer'", MyChronometer.class);
    // li_top, tv_buy and img_top_delete all route to viewClick, which receives the tapped view so
    // it can tell them apart.
    view = Utils.findRequiredView(source, R.id.li_top, "field 'li_top' and method 'viewClick'");
    target.li_top = Utils.castView(view, R.id.li_top, "field 'li_top'", View.class);
    viewLiTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.li_protocol = Utils.findRequiredViewAsType(source, R.id.li_protocol, "field 'li_protocol'", View.class);
    // This label both fills a field and calls agreeProtocol when tapped.
    view = Utils.findRequiredView(source, R.id.order_text_pay_protocal, "field 'order_text_pay_protocal' and method 'agreeProtocol'");
    target.order_text_pay_protocal = Utils.castView(view, R.id.order_text_pay_protocal, "field 'order_text_pay_protocal'", TextView.class);
    viewOrderTextPayProtocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeProtocol();
      }
    });
    target.mSelector = Utils.findRequiredViewAsType(source, R.id.order_img_pay_selector, "field 'mSelector'", ImageView.class);
    target.payWeb = Utils.findRequiredViewAsType(source, R.id.pay_webView, "field 'payWeb'", WebView.class);
    target.rv_pay_type = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rv_pay_type'", RecyclerView.class);
    target.rv_favourable = Utils.findRequiredViewAsType(source, R.id.rv_favourable, "field 'rv_favourable'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'viewClick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.payfavourableview = Utils.findRequiredViewAsType(source, R.id.payfavourableview, "field 'payfavourableview'", PayFavourableView.class);
    target.tv_commodity_price = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'tv_commodity_price'", TextView.class);
    target.tv_annul_payment = Utils.findRequiredViewAsType(source, R.id.tv_annul_payment, "field 'tv_annul_payment'", TextView.class);
    target.tv_actual_payment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tv_actual_payment'", TextView.class);
    // Bound only for its click; the activity has no field for this view, and the same holds for
    // img_top_delete below.
    view = Utils.findRequiredView(source, R.id.order_text_tv_yonghubiao, "method 'toProtocol'");
    viewOrderTextTvYonghubiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_top_delete, "method 'viewClick'");
    viewImgTopDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayNewActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.title = null;
    target.mExamTimer = null;
    target.li_top = null;
    target.img_icon = null;
    target.li_protocol = null;
    target.order_text_pay_protocal = null;
    target.mSelector = null;
    target.payWeb = null;
    target.rv_pay_type = null;
    target.rv_favourable = null;
    target.tv_buy = null;
    target.tv_order_id = null;
    target.tv_order_name = null;
    target.tv_order_price = null;
    target.payfavourableview = null;
    target.tv_commodity_price = null;
    target.tv_annul_payment = null;
    target.tv_actual_payment = null;

    // Listeners are removed after the fields are cleared, so the detached views no longer hold the
    // anonymous listeners that capture target.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewLiTop.setOnClickListener(null);
    viewLiTop = null;
    viewOrderTextPayProtocal.setOnClickListener(null);
    viewOrderTextPayProtocal = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewOrderTextTvYonghubiao.setOnClickListener(null);
    viewOrderTextTvYonghubiao = null;
    viewImgTopDelete.setOnClickListener(null);
    viewImgTopDelete = null;
  }
}
