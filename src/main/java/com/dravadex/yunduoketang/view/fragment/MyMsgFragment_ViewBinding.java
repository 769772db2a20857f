/*
 * Connects MyMsgFragment's emptyView, recyclerView and swipeToLoadLayout fields to views in the
 * inflated layout and wires a click on the empty hint to refresh. unbind reverses all of this.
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
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

public class MyMsgFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyMsgFragment target;

  private View emptyViewClickTarget;

  @UiThread
  public MyMsgFragment_ViewBinding(final MyMsgFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks the view. The view is kept so its click listener can be cleared
    // in unbind.
    view = Utils.findRequiredView(source, R.id.my_favorite_empty, "field 'emptyView' and method 'refresh'");
    target.emptyView = Utils.castView(view, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
    emptyViewClickTarget = view;
    // The debouncing listener ignores a click that closely follows another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyMsgFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    emptyViewClickTarget.setOnClickListener(null);
    emptyViewClickTarget = null;

    super.unbind();
  }
}
