/*
 * Binds MyMoneyActivity's view fields and its two click handlers to the views in its layout, and
 * clears them again on unbind. The constructor looks up each view by id in the given root, which
 * is the window's decor view when only the activity is passed. The back and recharge buttons call
 * the activity's back and recharge methods. unbind nulls every bound field and removes both
 * listeners, and may run only once.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

public class MyMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private MyMoneyActivity target;

  /**
   * The back and recharge buttons are kept here so that unbind can remove their listeners.
   */
  private View toolbarLeftView;

  private View toolbarRightView;

  @UiThread
  public MyMoneyActivity_ViewBinding(MyMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMoneyActivity_ViewBinding(final MyMoneyActivity target, View source) {
    this.target = target;

    // findRequiredView throws with the quoted field description if the layout has no view with
    // this id, so a missing view shows up as an error here and not as a null field later.
    target.li_all = Utils.findRequiredView(source, R.id.li_all, "field 'li_all'");
    target.ic_desc = Utils.findRequiredViewAsType(source, R.id.ic_desc, "field 'ic_desc'", ImageView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", TextView.class);
    target.ration = Utils.findRequiredViewAsType(source, R.id.ration, "field 'ration'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'back'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", Button.class);
    toolbarLeftView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap calls back only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    // toolbar_right is bound only for its click handler; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'recharge'");
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMoneyActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.li_all = null;
    target.ic_desc = null;
    target.points = null;
    target.desc = null;
    target.record = null;
    target.ration = null;
    target.toolbarLeft = null;
    target.bottom = null;
    target.mRecyclerView = null;
    target.emptyView = null;
    target.swipeToLoadLayout = null;

    // Removing the listeners lets the buttons drop their references to the activity.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
