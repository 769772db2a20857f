/*
 * Connects CoursePackageFragment to its inflated layout. The constructor looks up each required
 * view by id and casts it into the fragment's fields. It also wires click handlers on six views to
 * the fragment's back, sortCancel, filter and toSearch methods. The clickable views are kept in
 * this binding's own fields so that unbind can detach their listeners. Construction happens on the
 * UI thread once the layout exists, and unbind may run only once; both chain to the base binding
 * for the fields it handles.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.Home4SlidingTabLayout;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

public class CoursePackageFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private CoursePackageFragment target;

  /**
   * Clickable views are held only so unbind can remove their listeners; nothing else in this class
   * reads them.
   */
  private View backView;

  private View sortLayoutView;

  private View sortBoxView;

  private View searchEditView4_5;

  private View sortView4_5;

  private View searchEditView;

  @UiThread
  public CoursePackageFragment_ViewBinding(final CoursePackageFragment target, View source) {
    // The base binding runs first, so fields declared on the base fragment are bound before this
    // class's own ones.
    super(target, source);

    this.target = target;

    View view;
    // A missing id fails here with an error that quotes the field and method names, rather than
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    backView = view;
    // The debouncing listener drops further clicks until it re-enables on a later main-thread
    // pass, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sort_layout, "field 'mSortLayout' and method 'sortCancel'");
    target.mSortLayout = Utils.castView(view, R.id.sort_layout, "field 'mSortLayout'", FrameLayout.class);
    sortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortCancel();
      }
    });
    // This check box and toolbar_sort_4_5 below both route to filter(), so either toolbar variant
    // reaches the same handler.
    view = Utils.findRequiredView(source, R.id.toolbar_sort, "field 'mSortBox' and method 'filter'");
    target.mSortBox = Utils.castView(view, R.id.toolbar_sort, "field 'mSortBox'", CheckBox.class);
    sortBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    target.searchLinear = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'searchLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_search_edit4_5, "field 'toolbarSearchEdit4_5' and method 'toSearch'");
    target.toolbarSearchEdit4_5 = Utils.castView(view, R.id.toolbar_search_edit4_5, "field 'toolbarSearchEdit4_5'", TextView.class);
    searchEditView4_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_sort_4_5, "field 'toolbarSort_4_5' and method 'filter'");
    target.toolbarSort_4_5 = Utils.castView(view, R.id.toolbar_sort_4_5, "field 'toolbarSort_4_5'", CheckBox.class);
    sortView4_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    target.toolbarSearchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_search_layout, "field 'toolbarSearchLayout'", LinearLayout.class);
    target.coursePackageSlidingTablayout = Utils.findRequiredViewAsType(source, R.id.course_sliding_tablayout, "field 'coursePackageSlidingTablayout'", Home4SlidingTabLayout.class);
    target.coursePackageViewPager = Utils.findRequiredViewAsType(source, R.id.course_package_view_pager, "field 'coursePackageViewPager'", NoScrollViewPager.class);
    target.imageCouseSearchIcon = Utils.findRequiredViewAsType(source, R.id.image_couse_search_icon, "field 'imageCouseSearchIcon'", ImageView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.courseOrCoursepkView = Utils.findRequiredView(source, R.id.course_or_coursepk_view, "field 'courseOrCoursepkView'");
    // This search field gets only a click handler and no fragment field, so its one reference is
    // searchEditView.
    view = Utils.findRequiredView(source, R.id.toolbar_search_edit, "method 'toSearch'");
    searchEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
  }

  @Override
  public void unbind() {
    CoursePackageFragment target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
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
    target.coursePackageSlidingTablayout = null;
    target.coursePackageViewPager = null;
    target.imageCouseSearchIcon = null;
    target.courseOrCoursepkView = null;

    // Listeners are removed before the references are dropped, so views that outlive the binding
    // no longer call into the fragment.
    backView.setOnClickListener(null);
    backView = null;
    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;
    sortBoxView.setOnClickListener(null);
    sortBoxView = null;
    searchEditView4_5.setOnClickListener(null);
    searchEditView4_5 = null;
    sortView4_5.setOnClickListener(null);
    sortView4_5 = null;
    searchEditView.setOnClickListener(null);
    searchEditView = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}
