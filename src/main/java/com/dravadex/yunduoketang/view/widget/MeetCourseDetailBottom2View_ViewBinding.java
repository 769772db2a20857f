/*
 * Links the layout views to MeetCourseDetailBottom2View's fields and sends taps on the appointment
 * button, the buy block and the collect area to its viewClick. The constructor finds each required
 * view by id, casts it to the field's type, and keeps the clickable ones. unbind clears the
 * target's fields and detaches those listeners, and works once: a second call throws.
 */
package com.dravadex.yunduoketang.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class MeetCourseDetailBottom2View_ViewBinding implements Unbinder {
  private MeetCourseDetailBottom2View target;

  /**
   * Kept only so unbind can remove their listeners; the collect area has no matching field on the
   * target.
   */
  private View appointmentView;
  private View buyView;
  private View collectView;

  @UiThread
  public MeetCourseDetailBottom2View_ViewBinding(MeetCourseDetailBottom2View target) {
    // Searches the target itself as the view tree, since the widget inflates its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public MeetCourseDetailBottom2View_ViewBinding(final MeetCourseDetailBottom2View target,
      View source) {
    this.target = target;

    View view;
    target.img_collect_icon = Utils.findRequiredViewAsType(source, R.id.img_collect_icon, "field 'img_collect_icon'", ImageView.class);
    target.tv_collect_state = Utils.findRequiredViewAsType(source, R.id.tv_collect_state, "field 'tv_collect_state'", TextView.class);
    target.tv_buy_price = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tv_buy_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tv_appointment' and method 'viewClick'");
    target.tv_appointment = Utils.castView(view, R.id.tv_appointment, "field 'tv_appointment'", TextView.class);
    appointmentView = view;
    // ButterKnife's debouncing listener drops taps that come in while a previous tap is still
    // being handled before it forwards the click to viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tv_buy_hint = Utils.findRequiredViewAsType(source, R.id.tv_buy_hint, "field 'tv_buy_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_buy, "field 'li_buy' and method 'viewClick'");
    target.li_buy = view;
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_collect, "method 'viewClick'");
    collectView = view;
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
    MeetCourseDetailBottom2View target = this.target;
    // target is set to null below, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_collect_icon = null;
    target.tv_collect_state = null;
    target.tv_buy_price = null;
    target.tv_appointment = null;
    target.tv_buy_hint = null;
    target.li_buy = null;

    // Removing the listeners drops their references to the target.
    appointmentView.setOnClickListener(null);
    appointmentView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    collectView.setOnClickListener(null);
    collectView = null;
  }
}
