package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lqr.recyclerview.LQRRecyclerView;
import com.necer.calendar.Miui9Calendar;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

/**
 * Binds TimeTableTwoFragment's views by id. Every view here is required, so a layout missing any
 * of these ids fails when bound.
 */
public class TimeTableTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TimeTableTwoFragment target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View view7f090d2a;

  private View view7f090665;

  private View view7f090664;

  /**
   * Must run on the UI thread. The super call binds the base fragment's views first.
   */
  @UiThread
  public TimeTableTwoFragment_ViewBinding(final TimeTableTwoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", LQRRecyclerView.class);
    // toolbar_back is both a field and a click target. Clicks go through a debouncing listener to
    // viewClick.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'viewClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", Button.class);
    view7f090d2a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.miui9calendar = Utils.findRequiredViewAsType(source, R.id.miui9calendar, "field 'miui9calendar'", Miui9Calendar.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // Both calendar arrows share onViewClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.img_calendar_pre, "field 'img_calendar_pre' and method 'onViewClick'");
    target.img_calendar_pre = Utils.castView(view, R.id.img_calendar_pre, "field 'img_calendar_pre'", ImageView.class);
    view7f090665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_calendar_next, "field 'img_calendar_next' and method 'onViewClick'");
    target.img_calendar_next = Utils.castView(view, R.id.img_calendar_next, "field 'img_calendar_next'", ImageView.class);
    view7f090664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.img_shouqi = Utils.findRequiredViewAsType(source, R.id.img_shouqi, "field 'img_shouqi'", ImageView.class);
    target.img_zhankai = Utils.findRequiredViewAsType(source, R.id.img_zhankai, "field 'img_zhankai'", ImageView.class);
  }

  /**
   * A second unbind throws. Fields are nulled before listeners are detached, and the base class
   * unbinds last.
   */
  @Override
  public void unbind() {
    TimeTableTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.toolbar_back = null;
    target.miui9calendar = null;
    target.tv_date = null;
    target.img_calendar_pre = null;
    target.img_calendar_next = null;
    target.img_shouqi = null;
    target.img_zhankai = null;

    view7f090d2a.setOnClickListener(null);
    view7f090d2a = null;
    view7f090665.setOnClickListener(null);
    view7f090665 = null;
    view7f090664.setOnClickListener(null);
    view7f090664 = null;

    super.unbind();
  }
}
