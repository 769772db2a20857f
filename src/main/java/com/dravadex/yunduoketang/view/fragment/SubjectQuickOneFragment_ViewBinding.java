/*
 * Binds SubjectQuickOneFragment's quick_start view to its field and sends the view's clicks to
 * start(); unbind detaches both.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class SubjectQuickOneFragment_ViewBinding extends SubjectQuickBaseFragment_ViewBinding {
  private SubjectQuickOneFragment target;

  private View view7f090ae1;

  @UiThread
  public SubjectQuickOneFragment_ViewBinding(final SubjectQuickOneFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is required, so a missing id fails here with a message naming both the field and
    // the method.
    target.quick_start = Utils.findRequiredView(source, R.id.quick_start, "field 'quick_start' and method 'start'");
    view = target.quick_start;
    view7f090ae1 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling start().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override
  public void unbind() {
    SubjectQuickOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quick_start = null;

    // Removing the listener drops the view's reference to the fragment through the click callback.
    view7f090ae1.setOnClickListener(null);
    view7f090ae1 = null;

    super.unbind();
  }
}
