/*
 * Fills the fragment's course list and refresh layout fields from the given view and empties them
 * on unbind, after which the base class unbinds. The base constructor runs first, so its own
 * bindings exist before these.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

public class HomeModeFourFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeModeFourFragment target;

  @UiThread
  public HomeModeFourFragment_ViewBinding(HomeModeFourFragment target, View source) {
    super(target, source);
    this.target = target;

    // Fails immediately if swipe_target is missing or is not a RecyclerView, with the error naming
    // mCourseList.
    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mCourseList'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeModeFourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here marks this binding as spent, so a later unbind call throws instead of
    // clearing fields twice.
    this.target = null;

    target.mCourseList = null;
    target.swipeToLoadLayout = null;

    super.unbind();
  }
}
