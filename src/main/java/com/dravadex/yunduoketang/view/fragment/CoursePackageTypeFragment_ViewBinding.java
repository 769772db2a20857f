/*
 * Wires the three more buttons of CoursePackageTypeFragment, found by id in the source view, to
 * moreA, moreB and moreC through debouncing click listeners, on top of the bindings the base class
 * sets up. Each found view is kept so that unbind can detach its listener before releasing the
 * base bindings.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class CoursePackageTypeFragment_ViewBinding extends BaseCourseTypeFragment_ViewBinding {
  private CoursePackageTypeFragment target;

  private View moreAView;

  private View moreBView;

  private View moreCView;

  @UiThread
  public CoursePackageTypeFragment_ViewBinding(final CoursePackageTypeFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, and the string names the bound method
    // for that error.
    view = Utils.findRequiredView(source, R.id.type_moreA, "method 'moreA'");
    moreAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreA();
      }
    });
    view = Utils.findRequiredView(source, R.id.type_moreB, "method 'moreB'");
    moreBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreB();
      }
    });
    view = Utils.findRequiredView(source, R.id.type_moreC, "method 'moreC'");
    moreCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreC();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails at once, because the first call sets target to null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    moreAView.setOnClickListener(null);
    moreAView = null;
    moreBView.setOnClickListener(null);
    moreBView = null;
    moreCView.setOnClickListener(null);
    moreCView = null;

    super.unbind();
  }
}
