/*
 * Attaches a debounced click listener that calls start() to SubjectQuickTwoFragment's quick_start
 * view, and removes it on unbind; no field of the fragment is assigned.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class SubjectQuickTwoFragment_ViewBinding extends SubjectQuickBaseFragment_ViewBinding {
  private SubjectQuickTwoFragment target;

  private View view7f090ae1;

  @UiThread
  public SubjectQuickTwoFragment_ViewBinding(final SubjectQuickTwoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.quick_start, "method 'start'");
    view7f090ae1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override
  public void unbind() {
    // There are no fragment fields to clear, so the target is nulled directly; a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view7f090ae1.setOnClickListener(null);
    view7f090ae1 = null;

    super.unbind();
  }
}
