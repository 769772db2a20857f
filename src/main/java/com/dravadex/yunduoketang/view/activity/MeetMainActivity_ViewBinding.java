/*
 * Looks up MeetMainActivity's views by id under a root view, casts each one to its field type and
 * assigns it. Clicks on the back button and on the view_bg backdrop are routed to the activity's
 * viewClick. unbind later nulls every field and detaches both listeners, and it may be called only
 * once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.MeetShopCartContentView;
import com.dravadex.yunduoketang.view.widget.MeetShopCartHeadView;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;
import com.dravadex.yunduoketang.view.widget.slidingdrawer.SlidingDrawer;

public class MeetMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value makes a later unbind throw.
   */
  private MeetMainActivity target;

  private View mBackView;

  private View viewBgView;

  @UiThread
  public MeetMainActivity_ViewBinding(MeetMainActivity target) {
    // Uses the window's decor view as the search root, which requires setContentView to have run
    // before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetMainActivity_ViewBinding(final MeetMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no such id, so a missing view fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'viewClick'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segmentTabLayout, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", SlidingDrawer.class);
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg' and method 'viewClick'");
    // view_bg is kept as a plain View, so no cast is done for it.
    target.view_bg = view;
    viewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", MeetShopCartHeadView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", MeetShopCartContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetMainActivity target = this.target;
    // Prevents a double unbind from passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.segmentTabLayout = null;
    target.view_pager = null;
    target.drawer = null;
    target.view_bg = null;
    target.handle = null;
    target.content = null;

    // Detaching the listeners drops each view's hold on the activity, which the listeners capture.
    mBackView.setOnClickListener(null);
    mBackView = null;
    viewBgView.setOnClickListener(null);
    viewBgView = null;
  }
}
