/*
 * ButterKnife binding for ConfirmDialog: it looks up the title, content, button, button-row and
 * spacer views and assigns them to the dialog's fields. It routes the two button clicks to
 * cancelClick and confirm. unbind clears every field and detaches both listeners.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    // ButterKnife.bind(this) in ConfirmDialog takes this path: views come from the window's decor
    // view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if its id is absent, so the layout must contain all seven
    // views.
    target.title = Utils.findRequiredViewAsType(source, R.id.confirm_dialog_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.confirm_dialog_content, "field 'content'", TextView.class);
    target.view_space = Utils.findRequiredView(source, R.id.view_space, "field 'view_space'");
    view = Utils.findRequiredView(source, R.id.confirm_dialog_cancel, "field 'cancel' and method 'cancelClick'");
    target.cancel = Utils.castView(view, R.id.confirm_dialog_cancel, "field 'cancel'", Button.class);
    cancelView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click is
    // handled, so one tap dismisses and notifies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    target.ydDialogll = Utils.findRequiredViewAsType(source, R.id.yd_dialog_ll, "field 'ydDialogll'", LinearLayout.class);
    target.ydDialogView0 = Utils.findRequiredView(source, R.id.yd_dialog_view0, "field 'ydDialogView0'");
    view = Utils.findRequiredView(source, R.id.confirm_dialog_configm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm_dialog_configm, "field 'confirm'", Button.class);
    confirmView = view;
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
    ConfirmDialog target = this.target;
    // Target is set to null on the first unbind, so a second call throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.view_space = null;
    target.cancel = null;
    target.ydDialogll = null;
    target.ydDialogView0 = null;
    target.confirm = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
