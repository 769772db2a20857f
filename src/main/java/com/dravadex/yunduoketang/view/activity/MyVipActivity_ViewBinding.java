/*
 * Binds MyVipActivity's views from a root view and clears them again. The constructor looks up
 * each required view by id, casts it where a concrete type is needed, and wires the back button to
 * target.back() through a debouncing click listener. unbind nulls those fields and removes that
 * listener, and it may run only once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

public class MyVipActivity_ViewBinding implements Unbinder {
  private MyVipActivity target;

  private View mBackView;

  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target) {
    // This constructor binds against the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    mBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.li_vip_disable_hint = Utils.findRequiredView(source, R.id.li_vip_disable_hint, "field 'li_vip_disable_hint'");
    target.emptyView = Utils.findRequiredView(source, R.id.li_empty, "field 'emptyView'");
    target.myEmptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'myEmptyView'", EmptyHintView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.recyclerview = null;
    target.li_vip_disable_hint = null;
    target.emptyView = null;
    target.myEmptyView = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
