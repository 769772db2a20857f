/*
 * Binds ZsConfirmDialogZs's annotated fields and click methods to the views in its window. The
 * constructor looks up each required view by id, casts it to the field's type, stores it on the
 * target and wires both buttons through debouncing click listeners. unbind reverses all of this
 * and may run only once.
 */
package com.gensee.rtdemo.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.demo.R;

public class ZsConfirmDialogZs_ViewBinding implements Unbinder {
  private ZsConfirmDialogZs target;

  private View cancelClickView;

  private View confirmClickView;

  @UiThread
  public ZsConfirmDialogZs_ViewBinding(ZsConfirmDialogZs target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZsConfirmDialogZs_ViewBinding(final ZsConfirmDialogZs target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is missing or has
    // the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.zs_confirm_dialog_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.zs_confirm_dialog_content, "field 'content'", TextView.class);
    target.view_space = Utils.findRequiredView(source, R.id.zs_view_space, "field 'view_space'");
    View view;
    view = Utils.findRequiredView(source, R.id.zs_confirm_dialog_cancel, "field 'cancel' and method 'cancelClick'");
    target.cancel = Utils.castView(view, R.id.zs_confirm_dialog_cancel, "field 'cancel'", Button.class);
    cancelClickView = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a
    // double tap does not call cancelClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zs_confirm_dialog_configm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.zs_confirm_dialog_configm, "field 'confirm'", Button.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZsConfirmDialogZs target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.view_space = null;
    target.cancel = null;
    target.confirm = null;

    // Removing the click listeners stops the button views from keeping references to the dialog.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
