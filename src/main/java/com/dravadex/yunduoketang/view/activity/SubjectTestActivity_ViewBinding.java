/*
 * Binds SubjectTestActivity's back button and title from its view tree and sends back-button
 * clicks, filtered by a debouncing listener, to back(). unbind reverses this by clearing both
 * fields and removing the listener, and a second call throws.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class SubjectTestActivity_ViewBinding implements Unbinder {
  private SubjectTestActivity target;

  private View view7f090d2c;

  @UiThread
  public SubjectTestActivity_ViewBinding(SubjectTestActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectTestActivity_ViewBinding(final SubjectTestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    view7f090d2c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Throws if R.id.title is missing or is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;

    // The kept view reference lets the listener be removed after the target's fields are nulled.
    view7f090d2c.setOnClickListener(null);
    view7f090d2c = null;
  }
}
