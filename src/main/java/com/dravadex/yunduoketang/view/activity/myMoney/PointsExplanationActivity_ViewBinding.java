/*
 * Connects PointsExplanationActivity's title, web view and back button to views in a layout tree,
 * and sends back-button clicks to the activity's back method. The views are found by id, so the
 * layout must already be in place when the constructor runs. unbind undoes every assignment,
 * detaches the click listener and may be called only once.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

public class PointsExplanationActivity_ViewBinding implements Unbinder {
  private PointsExplanationActivity target;

  /**
   * Kept so unbind can clear the back button's click listener even after the target's own field
   * has been nulled.
   */
  private View view7f0803a7;

  @UiThread
  public PointsExplanationActivity_ViewBinding(PointsExplanationActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsExplanationActivity_ViewBinding(final PointsExplanationActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    view7f0803a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsExplanationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;
    target.mBack = null;

    view7f0803a7.setOnClickListener(null);
    view7f0803a7 = null;
  }
}
