/*
 * Wires a HomeModeTwoFragment's course list and refresh layout to its fields and its scan button
 * to scanClass, then undoes this on unbind. The constructor looks each view up by id in the source
 * view and fails if one is missing or has the wrong type. unbind clears the fields and the click
 * listener, then lets the base binding clear its own.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

public class HomeModeTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeModeTwoFragment target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View scanView;

  @UiThread
  public HomeModeTwoFragment_ViewBinding(final HomeModeTwoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mCourseList'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.scan, "method 'scanClass'");
    scanView = view;
    // A debouncing listener drops rapid repeated taps, so one press does not call scanClass
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanClass();
      }
    });
  }

  @Override
  public void unbind() {
    HomeModeTwoFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseList = null;
    target.swipeToLoadLayout = null;

    scanView.setOnClickListener(null);
    scanView = null;

    super.unbind();
  }
}
