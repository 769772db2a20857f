/*
 * Looks up the toolbar and the X5WebView under a root view and stores them in
 * WebViewProtocolActivity's fields. unbind clears both fields and throws if called again.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.CustomToolbar;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

public class WebViewProtocolActivity_ViewBinding implements Unbinder {
  private WebViewProtocolActivity target;

  @UiThread
  public WebViewProtocolActivity_ViewBinding(WebViewProtocolActivity target) {
    // Uses the window's decor view, so the layout must contain both ids before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewProtocolActivity_ViewBinding(WebViewProtocolActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the requested
    // class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mWebview = null;
  }
}
