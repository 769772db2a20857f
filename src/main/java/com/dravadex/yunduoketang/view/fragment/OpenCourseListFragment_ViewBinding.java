/*
 * Binds the open course list's toolbar, recycler view, empty-state view and refresh layout from
 * the inflated layout onto the fragment's fields, on top of the base binding. unbind nulls these
 * fields before the base ones, and a second call throws IllegalStateException because the target
 * is already cleared. Once unbound, the fragment's view fields read null.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.CustomToolbar;

public class OpenCourseListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OpenCourseListFragment target;

  @UiThread
  public OpenCourseListFragment_ViewBinding(OpenCourseListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    // Kept as a plain View, since the fragment only toggles its visibility.
    target.emptyView = Utils.findRequiredView(source, R.id.my_favorite_empty, "field 'emptyView'");
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OpenCourseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.recyclerview = null;
    target.emptyView = null;
    target.swipeToLoadLayout = null;

    super.unbind();
  }
}
