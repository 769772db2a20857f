/*
 * Binds the BridgeWebView of TopicFragment and clears it on unbind, after calling up to
 * BaseFragment's binding. Unbind clears this class's field first and then calls the parent's
 * unbind.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class TopicFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TopicFragment target;

  @UiThread
  public TopicFragment_ViewBinding(final TopicFragment target, View source) {
    // The parent binding is built first, keeping the same chain order that unbind undoes.
    super(target, source);

    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    TopicFragment target = this.target;
    // This class's own check throws on a second unbind before the parent's check is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    // Called last, so this class's field is cleared before the parent drops its target.
    super.unbind();
  }
}
