/*
 * Wires CoursePackageDetailActivityModeTwo's view fields to its layout and sends taps on the
 * move-top text to toTop and taps on the back view to back. The binding keeps both clicked views
 * so that unbind can detach their listeners. unbind then clears every field it set, and it may run
 * only once.
 */
package com.dravadex.yunduoketang.view.activity.coursePackage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.CoursePackageBottomView;
import com.flyco.tablayout.CommonTabLayout;

/**
 * ButterKnife binding: the constructor assigns the required views and throws if one is missing
 * from the layout.
 */
public class CoursePackageDetailActivityModeTwo_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind sees this and throws.
   */
  private CoursePackageDetailActivityModeTwo target;

  /**
   * Held only so unbind can remove the click listener; the target keeps its own reference in
   * yd_tv_move_top.
   */
  private View viewYdTvMoveTop;

  private View viewBack;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public CoursePackageDetailActivityModeTwo_ViewBinding(CoursePackageDetailActivityModeTwo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePackageDetailActivityModeTwo_ViewBinding(final CoursePackageDetailActivityModeTwo target, View source) {
    this.target = target;

    View view;
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", CoursePackageBottomView.class);
    target.linearView = Utils.findRequiredViewAsType(source, R.id.linearView, "field 'linearView'", LinearLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", View.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.activityScroll = Utils.findRequiredViewAsType(source, R.id.activityScroll, "field 'activityScroll'", ScrollView.class);
    // This id is both a field and a click target. It is found once as a plain View, cast for the
    // field, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.yd_tv_move_top, "field 'yd_tv_move_top' and method 'toTop'");
    target.yd_tv_move_top = Utils.castView(view, R.id.yd_tv_move_top, "field 'yd_tv_move_top'", TextView.class);
    viewYdTvMoveTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTop();
      }
    });
    // back has no field in the target, so only the listener is bound and the view is kept here
    // alone.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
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
    CoursePackageDetailActivityModeTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomView = null;
    target.linearView = null;
    target.ll_tab = null;
    target.tabLayout = null;
    target.activityScroll = null;
    target.yd_tv_move_top = null;

    // Removing the listeners stops the views from referencing the target after unbind.
    viewYdTvMoveTop.setOnClickListener(null);
    viewYdTvMoveTop = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
