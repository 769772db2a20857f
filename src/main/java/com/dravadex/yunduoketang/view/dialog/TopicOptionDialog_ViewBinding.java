/*
 * ButterKnife binder for TopicOptionDialog. It binds fl_all and routes clicks on fl_all and sb_ks
 * to viewClick through debouncing listeners; unbind() clears the field and listeners once. The
 * dialog passes its inflated root as source, so the second constructor is the one in use.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class TopicOptionDialog_ViewBinding implements Unbinder {
  private TopicOptionDialog target;

  private View flAllView;
  private View sbKsView;

  @UiThread
  public TopicOptionDialog_ViewBinding(TopicOptionDialog target) {
    // Searches the window's decor view, which only works once content has been set on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicOptionDialog_ViewBinding(final TopicOptionDialog target, View source) {
    this.target = target;

    View view;
    // fl_all is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.fl_all, "field 'fl_all' and method 'viewClick'");
    target.fl_all = view;
    flAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    // sb_ks is bound only for its click, so no field on the dialog receives it.
    view = Utils.findRequiredView(source, R.id.sb_ks, "method 'viewClick'");
    sbKsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicOptionDialog target = this.target;
    // A second unbind() throws instead of touching listeners that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_all = null;

    flAllView.setOnClickListener(null);
    flAllView = null;
    sbKsView.setOnClickListener(null);
    sbKsView = null;
  }
}
