/*
 * Connects CoursePackageDetailActivity's @BindView fields and @OnClick methods to the views of its
 * layout. The constructor looks up each id in the source view and fails if a required view is
 * missing or has the wrong type. It installs debounced click listeners on the back, menu and start
 * views and keeps those views so unbind can detach them. unbind clears every field and listener
 * and may run only once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

public class CoursePackageDetailActivity_ViewBinding implements Unbinder {
  private CoursePackageDetailActivity target;

  private View backClickView;

  private View menuClickView;

  private View startClickView;

  @UiThread
  public CoursePackageDetailActivity_ViewBinding(CoursePackageDetailActivity target) {
    // With no explicit root, the activity's decor view is searched, so setContentView must run
    // first, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePackageDetailActivity_ViewBinding(CoursePackageDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    backClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mMenu' and method 'clickMenu'");
    target.mMenu = Utils.castView(view, R.id.toolbar_right, "field 'mMenu'", Button.class);
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu();
      }
    });
    target.free = Utils.findRequiredViewAsType(source, R.id.item_course_free, "field 'free'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.courseDetailStatus = Utils.findRequiredViewAsType(source, R.id.course_detail_status, "field 'courseDetailStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_detail_start, "field 'courseDetailStart' and method 'viewClick'");
    target.courseDetailStart = Utils.castView(view, R.id.course_detail_start, "field 'courseDetailStart'", TextView.class);
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePackageDetailActivity target = this.target;
    // A second unbind fails fast instead of clearing a target that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.slidingtablayout = null;
    target.vp_content = null;
    target.mMenu = null;
    target.free = null;
    target.imgCover = null;
    target.courseDetailStatus = null;
    target.courseDetailStart = null;

    // Removing the listeners stops these views from keeping references to the activity after
    // unbinding.
    backClickView.setOnClickListener(null);
    backClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
    startClickView.setOnClickListener(null);
    startClickView = null;
  }
}
