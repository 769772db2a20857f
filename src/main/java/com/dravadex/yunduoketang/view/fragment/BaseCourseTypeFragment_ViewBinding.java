/*
 * Connects a BaseCourseTypeFragment to the views under a source view and wires its click handling.
 * The constructor looks up each required view by id, throwing if it is missing or of the wrong
 * type, and stores the views in the fragment's fields. Confirm, type_moreC, type_moreA, type_moreB
 * and reset each get a debouncing click listener that forwards to onViewClicked. unbind reverses
 * this by clearing the fields and listeners, and it can run only once.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagFlowLayout;

public class BaseCourseTypeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared in unbind, where a null value marks the bindings as already released.
   */
  private BaseCourseTypeFragment target;

  /**
   * These views are kept so unbind can detach their listeners after the fragment's own fields are
   * cleared.
   */
  private View confirmView;
  private View typeMoreCView;
  private View typeMoreAView;
  private View typeMoreBView;
  private View resetView;

  @UiThread
  public BaseCourseTypeFragment_ViewBinding(final BaseCourseTypeFragment target, View source) {
    // The base binding runs first, so inherited fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    target.titleA = Utils.findRequiredViewAsType(source, R.id.titleA, "field 'titleA'", TextView.class);
    target.flowlayoutA = Utils.findRequiredViewAsType(source, R.id.flowlayoutA, "field 'flowlayoutA'", CourseTagFlowLayout.class);
    target.titleB = Utils.findRequiredViewAsType(source, R.id.titleB, "field 'titleB'", TextView.class);
    target.flowlayoutB = Utils.findRequiredViewAsType(source, R.id.flowlayoutB, "field 'flowlayoutB'", CourseTagFlowLayout.class);
    target.partB = Utils.findRequiredViewAsType(source, R.id.partB, "field 'partB'", LinearLayout.class);
    target.titleC = Utils.findRequiredViewAsType(source, R.id.titleC, "field 'titleC'", TextView.class);
    target.flowlayoutC = Utils.findRequiredViewAsType(source, R.id.flowlayoutC, "field 'flowlayoutC'", CourseTagFlowLayout.class);
    target.partC = Utils.findRequiredViewAsType(source, R.id.partC, "field 'partC'", LinearLayout.class);
    target.titleD = Utils.findRequiredViewAsType(source, R.id.titleD, "field 'titleD'", TextView.class);
    target.recyclerSort = Utils.findRequiredViewAsType(source, R.id.recycler_sort, "field 'recyclerSort'", RecyclerView.class);
    target.titleE = Utils.findRequiredViewAsType(source, R.id.titleE, "field 'titleE'", TextView.class);
    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", RecyclerView.class);
    // confirm is both stored in a field and given a click listener, so its lookup message names
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_moreC, "field 'typeMoreC' and method 'onViewClicked'");
    target.typeMoreC = Utils.castView(view, R.id.type_moreC, "field 'typeMoreC'", ImageView.class);
    typeMoreCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // type_moreA and type_moreB get only a listener here. Their fragment fields are filled by
    // findViewById in initView instead.
    view = Utils.findRequiredView(source, R.id.type_moreA, "method 'onViewClicked'");
    typeMoreAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_moreB, "method 'onViewClicked'");
    typeMoreBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // reset has no field and is kept only in resetView, so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BaseCourseTypeFragment target = this.target;
    // target doubles as the bound flag. A second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleA = null;
    target.flowlayoutA = null;
    target.titleB = null;
    target.flowlayoutB = null;
    target.partB = null;
    target.titleC = null;
    target.flowlayoutC = null;
    target.partC = null;
    target.titleD = null;
    target.recyclerSort = null;
    target.titleE = null;
    target.recyclerType = null;
    target.confirm = null;
    target.typeMoreC = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous click
    // handlers.
    confirmView.setOnClickListener(null);
    confirmView = null;
    typeMoreCView.setOnClickListener(null);
    typeMoreCView = null;
    typeMoreAView.setOnClickListener(null);
    typeMoreAView = null;
    typeMoreBView.setOnClickListener(null);
    typeMoreBView = null;
    resetView.setOnClickListener(null);
    resetView = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
