/*
 * Binds SubjectHistoryActivity's toolbar back button, title, menu button, paper pager and tab
 * strip to its fields, and sends back-button clicks to the activity's back(). The two-argument
 * constructor does the work, and unbind() clears every field it set and removes the click
 * listener.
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
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.ViewPager;
import com.dravadex.yunduoketang.view.widget.YunduoSlidingTabLayout;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class SubjectHistoryActivity_ViewBinding implements Unbinder {
  private SubjectHistoryActivity target;

  private View viewToolbarLeft;

  @UiThread
  public SubjectHistoryActivity_ViewBinding(SubjectHistoryActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs; otherwise findRequiredView cannot find the toolbar views and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectHistoryActivity_ViewBinding(final SubjectHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    // Only the back button is kept, so that unbind can remove its listener; the other views get no
    // listener and need no reference here.
    viewToolbarLeft = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'mMenu'", Button.class);
    target.mPaperViewPager = Utils.findRequiredViewAsType(source, R.id.subject_history_vp, "field 'mPaperViewPager'", ViewPager.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", YunduoSlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectHistoryActivity target = this.target;
    // target is set to null just below, so a second unbind() call throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mMenu = null;
    target.mPaperViewPager = null;
    target.slidingtablayout = null;

    // Removing the listener lets the button stop holding this binding, and through it the
    // activity, after unbind.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
  }
}
