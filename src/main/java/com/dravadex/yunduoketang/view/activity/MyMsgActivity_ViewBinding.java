/*
 * Connects MyMsgActivity to its layout. The constructor looks up the tab strip, title, back button
 * and pager by id, assigns them to the activity's fields, and routes back-button clicks to back().
 * unbind clears those fields and the click listener, and may run only once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

public class MyMsgActivity_ViewBinding implements Unbinder {
  private MyMsgActivity target;

  private View view7f090d2a;

  @UiThread
  public MyMsgActivity_ViewBinding(MyMsgActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMsgActivity_ViewBinding(MyMsgActivity target, View source) {
    this.target = target;

    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view;
    // A missing view throws here at bind time. The view is kept in view7f090d2a so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    view7f090d2a = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so back() is not
    // triggered twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMsgActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingtablayout = null;
    target.mTitle = null;
    target.mBack = null;
    target.mVpContent = null;

    view7f090d2a.setOnClickListener(null);
    view7f090d2a = null;
  }
}
