/*
 * Binds MyTimeTableActivity's viewPager from a view tree and clears it again on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class MyTimeTableActivity_ViewBinding implements Unbinder {
  private MyTimeTableActivity target;

  @UiThread
  public MyTimeTableActivity_ViewBinding(MyTimeTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTimeTableActivity_ViewBinding(final MyTimeTableActivity target, View source) {
    this.target = target;

    // Throws if vp_content is missing from the tree or is not a NoScrollViewPager; the quoted text
    // only feeds that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTimeTableActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
