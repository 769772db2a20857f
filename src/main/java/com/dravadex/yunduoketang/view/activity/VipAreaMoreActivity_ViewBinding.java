/*
 * Butter Knife binding for VipAreaMoreActivity. The constructor looks up the back button, the
 * title text, the view pager and the sliding tab layout under the given root, stores them in the
 * activity's fields, and routes back-button clicks to back(). unbind undoes this by nulling the
 * fields and removing the click listener.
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

public class VipAreaMoreActivity_ViewBinding implements Unbinder {
  private VipAreaMoreActivity target;

  private View toolbarLeftView;

  @UiThread
  public VipAreaMoreActivity_ViewBinding(VipAreaMoreActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipAreaMoreActivity_ViewBinding(final VipAreaMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    // Kept so unbind can remove the listener even after the activity's mBack field has been
    // nulled.
    toolbarLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not call back()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipAreaMoreActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mVpContent = null;
    target.slidingtablayout = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
