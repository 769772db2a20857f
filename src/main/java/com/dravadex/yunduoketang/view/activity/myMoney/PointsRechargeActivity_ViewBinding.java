/*
 * Binds PointsRechargeActivity's seven view fields from a layout tree and wires three callbacks. A
 * text watcher on the amount field forwards to onTextChanged, and two click listeners call submit
 * and back. unbind nulls the fields, removes each listener it added and throws if called a second
 * time.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class PointsRechargeActivity_ViewBinding implements Unbinder {
  private PointsRechargeActivity target;

  /**
   * Each of these holds a view that was given a listener, so unbind can remove it after the
   * target's fields have been nulled.
   */
  private View view7f0803a7;

  private View view7f0801b1;

  private View view7f08061f;

  /**
   * Kept alongside the view because removeTextChangedListener needs the same watcher instance that
   * was added.
   */
  private TextWatcher view7f08061fTextWatcher;

  @UiThread
  public PointsRechargeActivity_ViewBinding(PointsRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsRechargeActivity_ViewBinding(final PointsRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ration = Utils.findRequiredViewAsType(source, R.id.ration, "field 'ration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input, "field 'input' and method 'onTextChanged'");
    target.input = Utils.castView(view, R.id.input, "field 'input'", EditText.class);
    view7f08061f = view;
    // Only onTextChanged forwards to the activity, passing just the new text; the before and after
    // callbacks do nothing.
    view7f08061fTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires on every edit, including deletions, so the price and the button state follow the
        // current text.
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f08061fTextWatcher);
    target.RMB = Utils.findRequiredViewAsType(source, R.id.RMB, "field 'RMB'", TextView.class);
    // The description names both the field and the method, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.btn_submit, "field 'submit'", Button.class);
    view7f0801b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.buy = Utils.findRequiredViewAsType(source, R.id.tv_points_buy, "field 'buy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    view7f0803a7 = view;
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
    PointsRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above instead of touching
    // released views.
    this.target = null;

    target.title = null;
    target.ration = null;
    target.input = null;
    target.RMB = null;
    target.submit = null;
    target.buy = null;
    target.mBack = null;

    ((TextView) view7f08061f).removeTextChangedListener(view7f08061fTextWatcher);
    view7f08061fTextWatcher = null;
    view7f08061f = null;

    view7f0801b1.setOnClickListener(null);
    view7f0801b1 = null;
    view7f0803a7.setOnClickListener(null);
    view7f0803a7 = null;
  }
}
