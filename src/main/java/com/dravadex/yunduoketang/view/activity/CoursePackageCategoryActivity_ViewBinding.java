/*
 * ButterKnife binding for CoursePackageCategoryActivity. The constructor finds each required view
 * under a root view, casts it and stores it in the matching field. It also connects the back
 * button to target.back() through a debouncing listener. unbind clears every field and that
 * listener, and it can succeed only once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class CoursePackageCategoryActivity_ViewBinding implements Unbinder {
  private CoursePackageCategoryActivity target;

  private View toolbarLeftView;

  @UiThread
  public CoursePackageCategoryActivity_ViewBinding(CoursePackageCategoryActivity target) {
    // With only an activity given, its window decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePackageCategoryActivity_ViewBinding(final CoursePackageCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a missing view
    // fails during binding rather than later.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    // Kept so unbind can remove the listener afterwards.
    toolbarLeftView = view;
    // The debouncing listener drops clicks that come in quick succession, so back() is not run
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.rv_left = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rv_left'", RecyclerView.class);
    target.rv_right = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rv_right'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePackageCategoryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.rv_left = null;
    target.rv_right = null;
    target.emptyView = null;

    // Removing the listener stops the button from holding a reference to the finished activity.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
