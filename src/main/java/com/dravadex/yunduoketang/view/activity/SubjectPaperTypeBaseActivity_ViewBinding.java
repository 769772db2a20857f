/*
 * Looks up the five views every paper-type page shares and stores them in the activity's fields.
 * unbind puts every field back to null. The constructor must run after the layout is set, and
 * unbind runs at most once per binding.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

/**
 * Binds the title, the options button, the empty view and the paper tabs of the base paper-type
 * activity; every id is required in the subclass's layout.
 */
public class SubjectPaperTypeBaseActivity_ViewBinding implements Unbinder {
  private SubjectPaperTypeBaseActivity target;

  @UiThread
  public SubjectPaperTypeBaseActivity_ViewBinding(SubjectPaperTypeBaseActivity target) {
    // Searches the window's decor view, so setContentView must already have run or every lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectPaperTypeBaseActivity_ViewBinding(SubjectPaperTypeBaseActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at once, and the message names the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'mMenu'", Button.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
    target.mPaperViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPaperViewPager'", ViewPager.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectPaperTypeBaseActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this binding single-use.
    this.target = null;

    // Dropping the references lets the views be freed while the activity object lives on.
    target.mTitle = null;
    target.mMenu = null;
    target.emptyView = null;
    target.mPaperViewPager = null;
    target.slidingtablayout = null;
  }
}
