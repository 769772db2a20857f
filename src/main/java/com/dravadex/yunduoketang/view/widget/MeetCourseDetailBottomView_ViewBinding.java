/*
 * Connects the bottom view's fields to its child views and routes clicks on the buy, Q&A, main
 * button and collect views to viewClick. The constructor looks up each required view, casts it to
 * the field's type and keeps the four clickable ones, so unbind can clear every field and detach
 * each listener exactly once.
 */
package com.dravadex.yunduoketang.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class MeetCourseDetailBottomView_ViewBinding implements Unbinder {
  private MeetCourseDetailBottomView target;

  /**
   * Each of these four fields keeps one clickable view so unbind can remove its click listener.
   */
  private View view2131298362;

  private View view2131298395;

  private View view2131299722;

  private View view2131298367;

  @UiThread
  public MeetCourseDetailBottomView_ViewBinding(MeetCourseDetailBottomView target) {
    // The target is a view itself, so it also serves as the root in which child views are found.
    this(target, target);
  }

  @UiThread
  public MeetCourseDetailBottomView_ViewBinding(
      final MeetCourseDetailBottomView target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is missing or the view has the wrong type; the string
    // names the field in that error.
    target.img_collect_icon =
        Utils.findRequiredViewAsType(source, R.id.img_collect_icon, "field 'img_collect_icon'", ImageView.class);
    target.tv_collect_state =
        Utils.findRequiredViewAsType(source, R.id.tv_collect_state, "field 'tv_collect_state'", TextView.class);
    target.tv_qa_state =
        Utils.findRequiredViewAsType(source, R.id.tv_qa_state, "field 'tv_qa_state'", TextView.class);
    target.tv_buy_price =
        Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tv_buy_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tv_appointment' and method 'viewClick'");
    target.tv_appointment = Utils.castView(view, R.id.tv_appointment, "field 'tv_appointment'", TextView.class);
    view2131299722 = view;
    // The debouncing listener ignores rapid repeated taps before passing the click to viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tv_buy_hint =
        Utils.findRequiredViewAsType(source, R.id.tv_buy_hint, "field 'tv_buy_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_buy, "field 'li_buy' and method 'viewClick'");
    target.li_buy = view;
    view2131298362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_qa, "field 'li_qa' and method 'viewClick'");
    target.li_qa = Utils.castView(view, R.id.li_qa, "field 'li_qa'", LinearLayout.class);
    view2131298395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    // The collect layout is looked up only to attach the click handler; no field on the target
    // holds it.
    view = Utils.findRequiredView(source, R.id.li_collect, "method 'viewClick'");
    view2131298367 = view;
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
    MeetCourseDetailBottomView target = this.target;
    // A second call throws because the target was already cleared to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_collect_icon = null;
    target.tv_collect_state = null;
    target.tv_qa_state = null;
    target.tv_buy_price = null;
    target.tv_appointment = null;
    target.tv_buy_hint = null;
    target.li_buy = null;
    target.li_qa = null;
    target.line0 = null;

    // Detaching the listeners drops their references to the target so the view can be released.
    view2131299722.setOnClickListener(null);
    view2131299722 = null;
    view2131298362.setOnClickListener(null);
    view2131298362 = null;
    view2131298395.setOnClickListener(null);
    view2131298395 = null;
    view2131298367.setOnClickListener(null);
    view2131298367 = null;
  }
}
