/*
 * Wires the fragment's two "more" views after the base binding: each is looked up in the source
 * view by id, and its debounced clicks call moreA or moreB. unbind removes both listeners, drops
 * the references and then runs the base unbind.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class CourseTypeFragment_ViewBinding extends BaseCourseTypeFragment_ViewBinding {
  private CourseTypeFragment target;

  private View typeMoreAView;

  private View typeMoreBView;

  @UiThread
  public CourseTypeFragment_ViewBinding(final CourseTypeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, naming moreA in the error.
    view = Utils.findRequiredView(source, R.id.type_moreA, "method 'moreA'");
    typeMoreAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.moreA();
      }
    });
    view = Utils.findRequiredView(source, R.id.type_moreB, "method 'moreB'");
    typeMoreBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.moreB();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks bindings already cleared, so a second unbind throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    typeMoreAView.setOnClickListener(null);
    typeMoreAView = null;
    typeMoreBView.setOnClickListener(null);
    typeMoreBView = null;

    super.unbind();
  }
}
