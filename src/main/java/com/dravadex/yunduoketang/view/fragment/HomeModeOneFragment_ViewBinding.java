/*
 * Wires the fragment to its layout: three view fields are filled from the source view, and the
 * scan view gets a click listener that calls the fragment's scanClass. The scan view is kept in a
 * field so that unbind can detach the listener, null the fragment's view fields and then call the
 * base unbind.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

public class HomeModeOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeModeOneFragment target;

  /**
   * Holds the scan view only so unbind can remove its click listener.
   */
  private View view7f090c20;

  @UiThread
  public HomeModeOneFragment_ViewBinding(final HomeModeOneFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mCourseList'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The description names scanClass, so a missing scan id is reported against that method.
    view = Utils.findRequiredView(source, R.id.scan, "method 'scanClass'");
    view7f090c20 = view;
    // The debouncing listener ignores clicks arriving too soon after the previous one, so a rapid
    // double tap calls scanClass once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanClass();
      }
    });
  }

  @Override
  public void unbind() {
    HomeModeOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseList = null;
    target.swipeToLoadLayout = null;
    target.mTitle = null;

    // Removing the listener stops the scan view from keeping the captured fragment reachable after
    // unbind.
    view7f090c20.setOnClickListener(null);
    view7f090c20 = null;

    super.unbind();
  }
}
