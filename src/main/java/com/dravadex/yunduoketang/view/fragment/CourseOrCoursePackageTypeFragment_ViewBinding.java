/*
 * Binds CourseOrCoursePackageTypeFragment's annotated fields to views in its layout. It routes
 * clicks on the reset and confirm buttons to onViewClicked, which tells them apart by view id.
 * unbind clears the fields, detaches both listeners and then runs the base class's unbind.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

public class CourseOrCoursePackageTypeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * unbind sets this to null, so a second unbind call finds it null and throws.
   */
  private CourseOrCoursePackageTypeFragment target;

  /**
   * The reset and confirm buttons have no field in the fragment, so these two references are the
   * only way unbind can reach them to remove their listeners.
   */
  private View view2131297181;

  private View view2131297043;

  @UiThread
  public CourseOrCoursePackageTypeFragment_ViewBinding(
      final CourseOrCoursePackageTypeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted field name if the id is missing or
    // the view has another type, so a constructor that finishes leaves none of these fields null.
    target.rgCourseOrCoursepk = Utils.findRequiredViewAsType(source, R.id.rg_course_or_coursepk, "field 'rgCourseOrCoursepk'", RadioGroup.class);
    target.rbCourse = Utils.findRequiredViewAsType(source, R.id.rb_course, "field 'rbCourse'", RadioButton.class);
    target.rbCoursepk = Utils.findRequiredViewAsType(source, R.id.rb_coursepk, "field 'rbCoursepk'", RadioButton.class);
    target.courseOrCoursepkClose = Utils.findRequiredViewAsType(source, R.id.course_or_coursepk_close, "field 'courseOrCoursepkClose'", ImageView.class);
    target.titleConstraint = Utils.findRequiredViewAsType(source, R.id.title_constraint, "field 'titleConstraint'", ConstraintLayout.class);
    target.home5BottomLinear = Utils.findRequiredViewAsType(source, R.id.home5_bottom_linear, "field 'home5BottomLinear'", LinearLayout.class);
    target.course_or_coursepk_tv = Utils.findRequiredViewAsType(source, R.id.course_or_coursepk_tv, "field 'course_or_coursepk_tv'", TextView.class);
    target.tv5TypeTitle = Utils.findRequiredViewAsType(source, R.id.tv5_type_title, "field 'tv5TypeTitle'", TextView.class);
    // The clicked view is passed through because one handler serves both buttons and switches on
    // its id. The listener is debounced, so a second tap arriving before clicks are re-enabled is
    // dropped.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseOrCoursePackageTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgCourseOrCoursepk = null;
    target.rbCourse = null;
    target.rbCoursepk = null;
    target.courseOrCoursepkClose = null;
    target.titleConstraint = null;
    target.home5BottomLinear = null;
    target.course_or_coursepk_tv = null;
    target.tv5TypeTitle = null;

    // Listeners are detached through the binder's own references because each anonymous listener
    // captures the fragment and would otherwise keep it reachable from the button.
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;

    super.unbind();
  }
}
