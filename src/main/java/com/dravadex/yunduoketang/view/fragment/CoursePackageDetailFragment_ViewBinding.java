/*
 * Connects the fragment's annotated fields to their views by id when the binding is created, and
 * sets them back to null in unbind. Each lookup is required, and the view is cast to the field's
 * type. The superclass handles the bindings that belong to the base fragment.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

public class CoursePackageDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CoursePackageDetailFragment target;

  @UiThread
  public CoursePackageDetailFragment_ViewBinding(CoursePackageDetailFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here with the
    // quoted field name.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_pkg_info = Utils.findRequiredViewAsType(source, R.id.tv_pkg_info, "field 'tv_pkg_info'", TextView.class);
    target.liDesc = Utils.findRequiredViewAsType(source, R.id.li_desc, "field 'liDesc'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.liTeacher = Utils.findRequiredViewAsType(source, R.id.li_teacher, "field 'liTeacher'", LinearLayout.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.course_detail_describe, "field 'mDescribe'", X5WebView.class);
    target.sb_valid_time = Utils.findRequiredViewAsType(source, R.id.sb_valid_time, "field 'sb_valid_time'", SuperButton.class);
  }

  @Override
  public void unbind() {
    CoursePackageDetailFragment target = this.target;
    // target is cleared before the fields, so a second call to unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tv_pkg_info = null;
    target.liDesc = null;
    target.recyclerview = null;
    target.liTeacher = null;
    target.mDescribe = null;
    target.sb_valid_time = null;

    // The superclass clears its own bindings only after this class has released its fields.
    super.unbind();
  }
}
