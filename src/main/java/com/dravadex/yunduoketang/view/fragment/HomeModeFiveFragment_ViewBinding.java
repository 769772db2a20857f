/*
 * Puts the course list and the refresh layout from the inflated view into the fragment's fields,
 * then on unbind nulls both and hands off to the base binding. Construction is marked for the UI
 * thread, and each binding can be unbound only once.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

public class HomeModeFiveFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeModeFiveFragment target;

  @UiThread
  public HomeModeFiveFragment_ViewBinding(HomeModeFiveFragment target, View source) {
    super(target, source);
    this.target = target;

    // Both lookups are required, so a layout missing either id fails at construction rather than
    // leaving a field null.
    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mCourseList'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeModeFiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are reset makes any repeated unbind throw at the check
    // above.
    this.target = null;

    target.mCourseList = null;
    target.swipeToLoadLayout = null;

    super.unbind();
  }
}
