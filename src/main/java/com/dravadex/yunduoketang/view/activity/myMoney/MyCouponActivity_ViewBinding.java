/*
 * Connects MyCouponActivity to its layout. It looks up the toolbar buttons, title, pager and tab
 * strip by id, stores them in the activity's fields, and routes the two button clicks to back and
 * showExchange. unbind reverses all of this once, clearing the fields and the click listeners.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravadex.yunduoketang.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  private View mBackView;

  private View mExchangeView;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // With only the activity given, the decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    mBackView = view;
    // The debouncing listener keeps a quick double tap from calling back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mExchange' and method 'showExchange'");
    target.mExchange = Utils.castView(view, R.id.toolbar_right, "field 'mExchange'", Button.class);
    mExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showExchange();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'mTabs'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind throws instead of failing quietly on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mExchange = null;
    target.mTitle = null;
    target.mViewPager = null;
    target.mTabs = null;

    // Removing the listeners means the views no longer refer to the activity through these click
    // handlers.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mExchangeView.setOnClickListener(null);
    mExchangeView = null;
  }
}
