/*
 * Butter Knife binding for YunduoBrowerActivity. The constructor finds the title text, the
 * fl_top_view container and the X5WebView under the given root and assigns them to the activity.
 * It also routes clicks on the toolbar back button to viewClick, passing the clicked view. unbind
 * nulls those fields and removes the listener, and throws if it is called twice.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

public class YunduoBrowerActivity_ViewBinding implements Unbinder {
  private YunduoBrowerActivity target;

  private View toolbarBackView;

  @UiThread
  public YunduoBrowerActivity_ViewBinding(YunduoBrowerActivity target) {
    // Binds against the window's decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YunduoBrowerActivity_ViewBinding(final YunduoBrowerActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.fl_top_view = Utils.findRequiredView(source, R.id.fl_top_view, "field 'fl_top_view'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'viewClick'");
    // Held only here, since no activity field stores this view, so that unbind can detach its
    // listener.
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YunduoBrowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.fl_top_view = null;
    target.webView = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
