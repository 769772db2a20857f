/*
 * Connects the three "more" arrows of Home5CoursePackageTypeFragment to its moreA, moreB and moreC
 * handlers through debouncing click listeners, on top of the field bindings done by the base
 * binding. It keeps each arrow view so unbind can detach the listeners before the base binding
 * clears the fields.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class Home5CoursePackageTypeFragment_ViewBinding extends Home5BaseCourseTypeFragment_ViewBinding {
  private Home5CoursePackageTypeFragment target;

  private View typeMoreAView;

  private View typeMoreBView;

  private View typeMoreCView;

  @UiThread
  public Home5CoursePackageTypeFragment_ViewBinding(final Home5CoursePackageTypeFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if type_moreA is missing from the layout; the message names the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.type_moreA, "method 'moreA'");
    typeMoreAView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap toggles the level only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreA();
      }
    });
    view = Utils.findRequiredView(source, R.id.type_moreB, "method 'moreB'");
    typeMoreBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreB();
      }
    });
    view = Utils.findRequiredView(source, R.id.type_moreC, "method 'moreC'");
    typeMoreCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreC();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of detaching listeners twice.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each anonymous listener holds the fragment, so removing it lets the arrow views stop
    // referring to the fragment.
    typeMoreAView.setOnClickListener(null);
    typeMoreAView = null;
    typeMoreBView.setOnClickListener(null);
    typeMoreBView = null;
    typeMoreCView.setOnClickListener(null);
    typeMoreCView = null;

    // The base binding then nulls the widget fields and clears its own target.
    super.unbind();
  }
}
