/*
 * Connects SubjectListItemFragment to its layout: the constructor finds the RecyclerView, the
 * empty image and the SmartRefreshLayout by id and assigns them to the fragment's fields, and
 * unbind clears them again.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

public class SubjectListItemFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SubjectListItemFragment target;

  @UiThread
  public SubjectListItemFragment_ViewBinding(SubjectListItemFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", ImageView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SubjectListItemFragment target = this.target;
    // The first call sets target to null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.emptyView = null;
    target.swipeToLoadLayout = null;

    // The superclass bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
