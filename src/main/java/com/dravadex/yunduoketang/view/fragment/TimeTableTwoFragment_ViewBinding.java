/*
 * Connects TimeTableTwoFragment's annotated view fields and click handlers to the inflated layout,
 * then detaches them again. The constructor finds each required view by id and casts it to the
 * field's type. It wires the back button to viewClick and both calendar arrows to onViewClick.
 * unbind clears those fields and listeners, then lets the base binding clear its own.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.lqr.recyclerview.LQRRecyclerView;
import com.necer.calendar.Miui9Calendar;

public class TimeTableTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TimeTableTwoFragment target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View viewToolbarBack;

  private View viewImgCalendarPre;

  private View viewImgCalendarNext;

  @UiThread
  public TimeTableTwoFragment_ViewBinding(final TimeTableTwoFragment target, View source) {
    // The base binding goes first, so the fields inherited from the base fragment are bound before
    // this fragment's fields.
    super(target, source);

    this.target = target;

    View view;
    // A missing view throws at bind time, and the message names both the field and the handler
    // that need it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'viewClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", Button.class);
    viewToolbarBack = view;
    // ButterKnife's debouncing listener passes a click on to viewClick and drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.miui9calendar = Utils.findRequiredViewAsType(source, R.id.miui9calendar, "field 'miui9calendar'", Miui9Calendar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", LQRRecyclerView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_calendar_pre, "field 'img_calendar_pre' and method 'onViewClick'");
    target.img_calendar_pre = Utils.castView(view, R.id.img_calendar_pre, "field 'img_calendar_pre'", ImageView.class);
    viewImgCalendarPre = view;
    // Both arrows share onViewClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_calendar_next, "field 'img_calendar_next' and method 'onViewClick'");
    target.img_calendar_next = Utils.castView(view, R.id.img_calendar_next, "field 'img_calendar_next'", ImageView.class);
    viewImgCalendarNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.img_shouqi = Utils.findRequiredViewAsType(source, R.id.img_shouqi, "field 'img_shouqi'", ImageView.class);
    target.img_zhankai = Utils.findRequiredViewAsType(source, R.id.img_zhankai, "field 'img_zhankai'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimeTableTwoFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_back = null;
    target.miui9calendar = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.tv_date = null;
    target.img_calendar_pre = null;
    target.img_calendar_next = null;
    target.img_shouqi = null;
    target.img_zhankai = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewImgCalendarPre.setOnClickListener(null);
    viewImgCalendarPre = null;
    viewImgCalendarNext.setOnClickListener(null);
    viewImgCalendarNext = null;

    super.unbind();
  }
}
