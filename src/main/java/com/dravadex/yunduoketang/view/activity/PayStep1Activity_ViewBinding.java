/*
 * Connects the first payment step screen's views to fields of PayStep1Activity, sends clicks on
 * three views to its handlers, and undoes all of it in unbind. The one-argument constructor
 * searches the activity window's decor view. The two-argument constructor looks up each id, casts
 * the view to its field type and keeps each clickable view in a field, so unbind can later remove
 * its listener. unbind works only once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class PayStep1Activity_ViewBinding implements Unbinder {
  private PayStep1Activity target;

  private View view2131296963;

  private View view2131298529;

  private View view2131298562;

  @UiThread
  public PayStep1Activity_ViewBinding(PayStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayStep1Activity_ViewBinding(final PayStep1Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Each required lookup fails at bind time if the id is missing from source, so the layout must
    // contain every id used here.
    view = Utils.findRequiredView(source, R.id.img_pay, "field 'img_pay' and method 'onViewClick'");
    target.img_pay = Utils.castView(view, R.id.img_pay, "field 'img_pay'", ImageView.class);
    view2131296963 = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a fast double tap on img_pay calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    view2131298529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_pay_number = Utils.findRequiredViewAsType(source, R.id.tv_pay_number, "field 'tv_pay_number'", TextView.class);
    target.tv_item1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tv_item1'", TextView.class);
    target.tv_item2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tv_item2'", TextView.class);
    target.tv_item3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tv_item3'", TextView.class);
    target.tv_bottom_hint = Utils.findRequiredViewAsType(source, R.id.tv_bottom_hint, "field 'tv_bottom_hint'", TextView.class);
    target.li_content = Utils.findRequiredView(source, R.id.li_content, "field 'li_content'");
    // login_enter_btn has no field and shares onViewClick with img_pay, so onViewClick must tell
    // the two apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.login_enter_btn, "method 'onViewClick'");
    view2131298562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the resets makes any later unbind call throw instead of running the
    // resets twice.
    this.target = null;

    target.title = null;
    target.img_pay = null;
    target.mBack = null;
    target.tv_hint = null;
    target.tv_pay_number = null;
    target.tv_item1 = null;
    target.tv_item2 = null;
    target.tv_item3 = null;
    target.tv_bottom_hint = null;
    target.li_content = null;

    // The listeners capture the activity, so removing them means these views no longer refer to it
    // after unbind.
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131298529.setOnClickListener(null);
    view2131298529 = null;
    view2131298562.setOnClickListener(null);
    view2131298562 = null;
  }
}
