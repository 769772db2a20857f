/*
 * Connects CoursePackageTabLayoutViewPagerFragment to its layout by looking up four required views
 * by id and casting them into the fragment's fields; no click handlers are set. The base binding
 * is built first and released last. Once unbind clears the fields, the fragment's null checks in
 * showListData, showEmptyHintView and upPackageData take effect. A second unbind throws because
 * target is already null.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

public class CoursePackageTabLayoutViewPagerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CoursePackageTabLayoutViewPagerFragment target;

  @UiThread
  public CoursePackageTabLayoutViewPagerFragment_ViewBinding(
      CoursePackageTabLayoutViewPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.course_package_swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.course_package_swipe_load_layout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.course_pk_bg = Utils.findRequiredViewAsType(source, R.id.course_pk_bg, "field 'course_pk_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CoursePackageTabLayoutViewPagerFragment target = this.target;
    // target serves as the flag that tells a live binding from one that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.emptyView = null;
    target.swipeToLoadLayout = null;
    target.course_pk_bg = null;

    super.unbind();
  }
}
