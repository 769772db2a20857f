/*
 * Binds the one view that the quick practice fragments share and clears it again on unbind. The
 * constructor fills the target's emptyView from the inflated layout, and unbind clears it once.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

/**
 * Binds the empty view of the quick practice fragments; the One and Two bindings extend it.
 */
public class SubjectQuickBaseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after the first unbind, and that is how a second unbind
   * is caught.
   */
  private SubjectQuickBaseFragment target;

  @UiThread
  public SubjectQuickBaseFragment_ViewBinding(SubjectQuickBaseFragment target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id, or when that view is not an ImageView.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectQuickBaseFragment target = this.target;
    // A second unbind fails here before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
  }
}
