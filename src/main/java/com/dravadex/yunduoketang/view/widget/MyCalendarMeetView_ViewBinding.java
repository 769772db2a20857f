/*
 * Connects MyCalendarMeetView's fields to views in its layout and routes taps on both calendar
 * arrows to its viewClick method. The constructor looks up each view by id, and unbind clears the
 * fields and click listeners so the view tree is no longer held. Binding and unbinding are meant
 * for the UI thread, and unbind may run once.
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
import com.necer.calendar.MonthCalendar;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class MyCalendarMeetView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private MyCalendarMeetView target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewImgCalendarPre;

  private View viewImgCalendarNext;

  @UiThread
  public MyCalendarMeetView_ViewBinding(MyCalendarMeetView target) {
    // Binding to the view itself looks the ids up in its own children.
    this(target, target);
  }

  @UiThread
  public MyCalendarMeetView_ViewBinding(final MyCalendarMeetView target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is missing or its view has another type.
    target.monthcalendar = Utils.findRequiredViewAsType(source, R.id.monthcalendar, "field 'monthcalendar'", MonthCalendar.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_calendar_pre, "field 'img_calendar_pre' and method 'viewClick'");
    target.img_calendar_pre = Utils.castView(view, R.id.img_calendar_pre, "field 'img_calendar_pre'", ImageView.class);
    viewImgCalendarPre = view;
    // ButterKnife's debouncing listener drops repeat taps that come in quick succession. Both
    // arrows call viewClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_calendar_next, "field 'img_calendar_next' and method 'viewClick'");
    target.img_calendar_next = Utils.castView(view, R.id.img_calendar_next, "field 'img_calendar_next'", ImageView.class);
    viewImgCalendarNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tv_time_title = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tv_time_title'", TextView.class);
    target.li_times = Utils.findRequiredViewAsType(source, R.id.li_times, "field 'li_times'", LinearLayout.class);
    target.li_time_content = Utils.findRequiredViewAsType(source, R.id.li_time_content, "field 'li_time_content'", LinearLayout.class);
    target.li_hint_empty = Utils.findRequiredViewAsType(source, R.id.li_hint_empty, "field 'li_hint_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCalendarMeetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthcalendar = null;
    target.tv_date = null;
    target.img_calendar_pre = null;
    target.img_calendar_next = null;
    target.tv_time_title = null;
    target.li_times = null;
    target.li_time_content = null;
    target.li_hint_empty = null;

    // The listeners are removed so the views no longer keep this target alive.
    viewImgCalendarPre.setOnClickListener(null);
    viewImgCalendarPre = null;
    viewImgCalendarNext.setOnClickListener(null);
    viewImgCalendarNext = null;
  }
}
