/*
 * Binds VipAreaFragment's six view fields from its layout after the base class has bound its own.
 * Every lookup here is required, so a missing id or a wrong view type fails at bind time. unbind
 * clears these fields first and then delegates to the base unbind.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.CustomToolbar;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

public class VipAreaFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VipAreaFragment target;

  @UiThread
  public VipAreaFragment_ViewBinding(VipAreaFragment target, View source) {
    super(target, source);
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.li_vip_disable_hint = Utils.findRequiredView(source, R.id.li_vip_disable_hint, "field 'li_vip_disable_hint'");
    target.emptyView = Utils.findRequiredView(source, R.id.li_empty, "field 'emptyView'");
    target.myEmptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'myEmptyView'", EmptyHintView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.tv_vip_disable_hint = Utils.findRequiredViewAsType(source, R.id.tv_vip_disable_hint, "field 'tv_vip_disable_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    VipAreaFragment target = this.target;
    // A second unbind throws here, before the base class is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.li_vip_disable_hint = null;
    target.emptyView = null;
    target.myEmptyView = null;
    target.mToolbar = null;
    target.tv_vip_disable_hint = null;

    // The base bindings are cleared last, after this class's fields.
    super.unbind();
  }
}
