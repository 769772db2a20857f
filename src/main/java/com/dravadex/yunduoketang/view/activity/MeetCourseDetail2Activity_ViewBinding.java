/*
 * Binds eight views of MeetCourseDetail2Activity: two image views, two linear layouts, a text
 * view, a tab layout, a scroll view and a bottom view. Each lookup finds the view by id and casts
 * it to the field's type, failing with the given field name if the view is missing. unbind nulls
 * each field once and has no listeners to detach.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.MeetCourseDetailBottom2View;

public class MeetCourseDetail2Activity_ViewBinding implements Unbinder {
  private MeetCourseDetail2Activity target;

  @UiThread
  public MeetCourseDetail2Activity_ViewBinding(MeetCourseDetail2Activity target) {
    // Binding from the decor view requires the layout to be inflated already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetCourseDetail2Activity_ViewBinding(MeetCourseDetail2Activity target, View source) {
    this.target = target;

    target.yd_iv_tab_back = Utils.findRequiredViewAsType(source, R.id.yd_iv_tab_back, "field 'yd_iv_tab_back'", ImageView.class);
    target.yd_app_bar_layout = Utils.findRequiredViewAsType(source, R.id.yd_app_bar_layout, "field 'yd_app_bar_layout'", LinearLayout.class);
    target.yd_tv_move_top = Utils.findRequiredViewAsType(source, R.id.yd_tv_move_top, "field 'yd_tv_move_top'", TextView.class);
    target.topNavTabLayout = Utils.findRequiredViewAsType(source, R.id.yd_detail_tabs, "field 'topNavTabLayout'", CommonTabLayout.class);
    target.yd_detail_more_butt_top = Utils.findRequiredViewAsType(source, R.id.yd_detail_more_butt_top, "field 'yd_detail_more_butt_top'", ImageView.class);
    // Here, and for the tab layout and the bottom view, the field name differs from the id, so
    // renaming ids means editing these lookups.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'scroll_view'", ScrollView.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.meetbottomview = Utils.findRequiredViewAsType(source, R.id.yd_detail_bottom_view, "field 'meetbottomview'", MeetCourseDetailBottom2View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetCourseDetail2Activity target = this.target;
    // A repeated unbind throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yd_iv_tab_back = null;
    target.yd_app_bar_layout = null;
    target.yd_tv_move_top = null;
    target.topNavTabLayout = null;
    target.yd_detail_more_butt_top = null;
    target.scroll_view = null;
    target.ll_list = null;
    target.meetbottomview = null;
  }
}
