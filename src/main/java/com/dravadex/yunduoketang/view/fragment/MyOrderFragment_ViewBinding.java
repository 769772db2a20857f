/*
 * Binds MyOrderFragment's empty hint, list and refresh layout by id, and nulls all three in unbind
 * before releasing the base binding.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class MyOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(final MyOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    // The empty hint is found under my_favorite_empty and must be an EmptyHintView, or the typed
    // lookup fails.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
    // The list and the refresh layout use the ids swipe_target and swipeToLoadLayout. The other
    // refreshable lists in these files look up the same ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderFragment target = this.target;
    // unbind may run only once, because this check turns a second call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    super.unbind();
  }
}
