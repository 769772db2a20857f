/*
 * Connects CourseClassifyActivity's view fields and back-button click to its layout, and undoes
 * that in unbind. The one-argument constructor searches the window's decor view. The four optional
 * lookups leave a field null when the id is absent, while toolbar_back is required and its click
 * is routed to finishAct.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class CourseClassifyActivity_ViewBinding implements Unbinder {
  private CourseClassifyActivity target;

  /**
   * Holds the toolbar_back view so that unbind can detach the click listener installed on it.
   */
  private View view7f090d2a;

  @UiThread
  public CourseClassifyActivity_ViewBinding(CourseClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseClassifyActivity_ViewBinding(final CourseClassifyActivity target, View source) {
    this.target = target;

    View view;
    target.filterbar = Utils.findOptionalViewAsType(source, R.id.filter_bar, "field 'filterbar'", FrameLayout.class);
    target.mTypeLayout = Utils.findOptionalViewAsType(source, R.id.course_type_layout, "field 'mTypeLayout'", FrameLayout.class);
    target.mCourseTypeList = Utils.findOptionalViewAsType(source, R.id.course_type_list, "field 'mCourseTypeList'", RecyclerView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'finishAct'");
    view7f090d2a = view;
    // The debouncing listener drops clicks that arrive before the first one has been handled, so
    // rapid taps do not call finishAct repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishAct();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseClassifyActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterbar = null;
    target.mTypeLayout = null;
    target.mCourseTypeList = null;
    target.title = null;

    // Removing the listener keeps the view from holding a reference to the activity after
    // unbinding.
    view7f090d2a.setOnClickListener(null);
    view7f090d2a = null;
  }
}
