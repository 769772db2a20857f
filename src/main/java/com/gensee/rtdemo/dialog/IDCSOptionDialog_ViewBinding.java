/*
 * Binds the IDC dialog's title, list and confirm button by id. It routes the confirm and cancel
 * buttons to the dialog's confirm and cancelClick methods through debouncing click listeners. The
 * two clickable views are kept in fields, so unbind can detach their listeners as well as null the
 * dialog's fields.
 */
package com.gensee.rtdemo.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.demo.R;

public class IDCSOptionDialog_ViewBinding implements Unbinder {
  private IDCSOptionDialog target;

  private View view85;

  private View view84;

  /**
   * Binding from a dialog uses its window's decor view as the root to search, so the content view
   * must already be set.
   */
  @UiThread
  public IDCSOptionDialog_ViewBinding(IDCSOptionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCSOptionDialog_ViewBinding(final IDCSOptionDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.zs_confirm_dialog_title, "field 'title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.zs_recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The confirm view is looked up once and serves both as the confirm field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.zs_confirm_dialog_configm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.zs_confirm_dialog_configm, "field 'confirm'", Button.class);
    view85 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.zs_confirm_dialog_cancel, "method 'cancelClick'");
    view84 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCSOptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerview = null;
    target.confirm = null;

    // Clearing the listeners drops the references they hold to the dialog.
    view85.setOnClickListener(null);
    view85 = null;
    view84.setOnClickListener(null);
    view84 = null;
  }
}
