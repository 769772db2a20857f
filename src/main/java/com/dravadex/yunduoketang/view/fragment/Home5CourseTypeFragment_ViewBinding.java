/*
 * Connects the two more buttons of Home5CourseTypeFragment to its moreA and moreB methods through
 * debouncing click listeners, on top of the bindings made by the base class. The views are kept so
 * that unbind can detach their listeners, release them, and then hand over to the superclass.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class Home5CourseTypeFragment_ViewBinding extends Home5BaseCourseTypeFragment_ViewBinding {
  private Home5CourseTypeFragment target;

  private View view7f090f35;

  private View view7f090f36;

  @UiThread
  public Home5CourseTypeFragment_ViewBinding(final Home5CourseTypeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.type_moreA, "method 'moreA'");
    view7f090f35 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreA();
      }
    });
    view = Utils.findRequiredView(source, R.id.type_moreB, "method 'moreB'");
    view7f090f36 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreB();
      }
    });
  }

  @Override
  public void unbind() {
    Home5CourseTypeFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090f35.setOnClickListener(null);
    view7f090f35 = null;
    view7f090f36.setOnClickListener(null);
    view7f090f36 = null;

    super.unbind();
  }
}
