/*
 * Binds the activity's views and click handlers from a source view, then undoes it in unbind. The
 * constructor finds each view by id, casts it to the field's type and attaches debounced
 * listeners. Those listeners call back, sortCancel, filter (from two views) and toSearch (from two
 * views). Every view field holding a listener is kept so unbind can detach it after the activity
 * fields are cleared.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;
import com.dravadex.yunduoketang.view.widget.Home4SlidingTabLayout;

public class HomeMode5CourseOrCoursePkActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private HomeMode5CourseOrCoursePkActivity target;

  /**
   * Views that got click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131299626;

  private View view2131299462;

  private View view2131299637;

  private View view2131299638;

  private View view2131299633;

  private View view2131299632;

  @UiThread
  public HomeMode5CourseOrCoursePkActivity_ViewBinding(HomeMode5CourseOrCoursePkActivity target) {
    // Searches the whole window's decor view, so it has to run after setContentView or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMode5CourseOrCoursePkActivity_ViewBinding(final HomeMode5CourseOrCoursePkActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout. The debouncing listener
    // ignores a click that comes right after another debounced click, so a double tap does not
    // finish the activity twice.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    view2131299626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sort_layout, "field 'mSortLayout' and method 'sortCancel'");
    target.mSortLayout = Utils.castView(view, R.id.sort_layout, "field 'mSortLayout'", FrameLayout.class);
    view2131299462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortCancel();
      }
    });
    // Both this checkbox and toolbar_sort_4_5 call filter, so either one toggles the same panel.
    view = Utils.findRequiredView(source, R.id.toolbar_sort, "field 'mSortBox' and method 'filter'");
    target.mSortBox = Utils.castView(view, R.id.toolbar_sort, "field 'mSortBox'", CheckBox.class);
    view2131299637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    target.searchLinear = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'searchLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_search_edit4_5, "field 'toolbarSearchEdit4_5' and method 'toSearch'");
    target.toolbarSearchEdit4_5 = Utils.castView(view, R.id.toolbar_search_edit4_5, "field 'toolbarSearchEdit4_5'", TextView.class);
    view2131299633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_sort_4_5, "field 'toolbarSort_4_5' and method 'filter'");
    target.toolbarSort_4_5 = Utils.castView(view, R.id.toolbar_sort_4_5, "field 'toolbarSort_4_5'", CheckBox.class);
    view2131299638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    target.toolbarSearchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_search_layout, "field 'toolbarSearchLayout'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
    target.courseSlidingTablayout = Utils.findRequiredViewAsType(source, R.id.course_sliding_tablayout, "field 'courseSlidingTablayout'", Home4SlidingTabLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.courseOrPkRv = Utils.findRequiredViewAsType(source, R.id.course_or_pk_rv, "field 'courseOrPkRv'", RecyclerView.class);
    target.imageCouseSearchIcon = Utils.findRequiredViewAsType(source, R.id.image_couse_search_icon, "field 'imageCouseSearchIcon'", ImageView.class);
    // This view has no field, only a listener; it still has to be in the layout because the lookup
    // is required.
    view = Utils.findRequiredView(source, R.id.toolbar_search_edit, "method 'toSearch'");
    view2131299632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMode5CourseOrCoursePkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mSortLayout = null;
    target.mSortBox = null;
    target.searchLinear = null;
    target.toolbarSearchEdit4_5 = null;
    target.toolbarSort_4_5 = null;
    target.toolbarSearchLayout = null;
    target.emptyView = null;
    target.courseSlidingTablayout = null;
    target.swipeToLoadLayout = null;
    target.courseOrPkRv = null;
    target.imageCouseSearchIcon = null;

    view2131299626.setOnClickListener(null);
    view2131299626 = null;
    view2131299462.setOnClickListener(null);
    view2131299462 = null;
    view2131299637.setOnClickListener(null);
    view2131299637 = null;
    view2131299633.setOnClickListener(null);
    view2131299633 = null;
    view2131299638.setOnClickListener(null);
    view2131299638 = null;
    view2131299632.setOnClickListener(null);
    view2131299632 = null;
  }
}
