/*
 * Binds this activity's own views on top of what SubjectPaperTypeBaseActivity_ViewBinding binds
 * through super. The constructor finds required views in the source view and stores the back
 * button and content view on the target. It also attaches debouncing click listeners that call
 * back, option and clickTitle. Each clicked view is kept in a field so unbind can remove its
 * listener, and after that the super unbind clears the base bindings.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class SubjectPaperTypeTwoActivity_ViewBinding extends SubjectPaperTypeBaseActivity_ViewBinding {
  private SubjectPaperTypeTwoActivity target;

  private View view7f090d2c;

  private View view7f090d2f;

  private View view7f090d17;

  @UiThread
  public SubjectPaperTypeTwoActivity_ViewBinding(SubjectPaperTypeTwoActivity target) {
    // With no explicit root, the window decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectPaperTypeTwoActivity_ViewBinding(final SubjectPaperTypeTwoActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    view7f090d2c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.li_content = Utils.findRequiredView(source, R.id.li_content, "field 'li_content'");
    view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'option'");
    view7f090d2f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.option();
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "method 'clickTitle'");
    view7f090d17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle();
      }
    });
  }

  @Override
  public void unbind() {
    SubjectPaperTypeTwoActivity target = this.target;
    // A second unbind fails at once instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.li_content = null;

    view7f090d2c.setOnClickListener(null);
    view7f090d2c = null;
    view7f090d2f.setOnClickListener(null);
    view7f090d2f = null;
    view7f090d17.setOnClickListener(null);
    view7f090d17 = null;

    // Base bindings are cleared after this class's own, the reverse of the constructor order.
    super.unbind();
  }
}
