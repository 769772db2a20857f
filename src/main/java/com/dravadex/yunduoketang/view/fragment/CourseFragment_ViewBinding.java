/*
 * Wires a CourseFragment to its layout. The constructor looks up each view by id in the source
 * view and stores it in the fragment's field. Five of those views also get click listeners that
 * call the fragment's handlers. The binder keeps its own reference to each of the five, so unbind
 * can detach the listeners after the fragment's fields are cleared. The constructor must run
 * before the fragment touches those fields, and unbind may run only once per binder.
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

public class CourseFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CourseFragment target;

  /**
   * Each of these five fields keeps one view that got a click listener, so unbind can still remove
   * the listener after the fragment's own field is nulled.
   */
  private View view2131296758;

  private View view2131296759;

  private View view2131296764;

  private View view2131297124;

  private View view2131296760;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView throws IllegalStateException naming
    // the quoted field and method. castView throws if the view is not a FrameLayout, so a layout
    // change fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.course_sort_layout, "field 'mSortLayout' and method 'sortCancel'");
    target.mSortLayout = Utils.castView(view, R.id.course_sort_layout, "field 'mSortLayout'", FrameLayout.class);
    view2131296758 = view;
    // ButterKnife's DebouncingOnClickListener drops a click from any debounced view that arrives
    // before clicks are re-enabled on the main thread, so a rapid double tap calls sortCancel
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_sort, "field 'mSortBox' and method 'filter'");
    target.mSortBox = Utils.castView(view, R.id.toolbar_sort, "field 'mSortBox'", CheckBox.class);
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    // This search field and toolbar_search_edit4_5 both route to startSearch; likewise
    // toolbar_sort and toolbar_sort_4_5 both route to filter.
    view = Utils.findRequiredView(source, R.id.toolbar_search_edit, "field 'mSearchEdit' and method 'startSearch'");
    target.mSearchEdit = Utils.castView(view, R.id.toolbar_search_edit, "field 'mSearchEdit'", TextView.class);
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSearch();
      }
    });
    // Views without a click handler are found and type-checked in one call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.toolbar_search_edit4_5, "field 'toolbar_search_edit4_5' and method 'startSearch'");
    target.toolbar_search_edit4_5 = Utils.castView(view, R.id.toolbar_search_edit4_5, "field 'toolbar_search_edit4_5'", TextView.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSearch();
      }
    });
    target.searchLinear = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'searchLinear'", LinearLayout.class);
    target.courseSlidingTablayout = Utils.findRequiredViewAsType(source, R.id.course_sliding_tablayout, "field 'courseSlidingTablayout'", Home4SlidingTabLayout.class);
    target.courseViewPager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'courseViewPager'", NoScrollViewPager.class);
    target.toolbarSearchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_search_layout, "field 'toolbarSearchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_sort_4_5, "field 'mSortBox4_5' and method 'filter'");
    target.mSortBox4_5 = Utils.castView(view, R.id.toolbar_sort_4_5, "field 'mSortBox4_5'", CheckBox.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    target.imageCouseSearchIcon = Utils.findRequiredViewAsType(source, R.id.image_couse_search_icon, "field 'imageCouseSearchIcon'", ImageView.class);
    // Bound as a plain View, so no type check applies.
    target.courseOrCoursepkView = Utils.findRequiredView(source, R.id.course_or_coursepk_view, "field 'courseOrCoursepkView'");
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from referencing views of a layout that is going away.
    target.mSortLayout = null;
    target.mSortBox = null;
    target.mSearchEdit = null;
    target.title = null;
    target.mBack = null;
    target.toolbar_search_edit4_5 = null;
    target.searchLinear = null;
    target.courseSlidingTablayout = null;
    target.courseViewPager = null;
    target.toolbarSearchLayout = null;
    target.mSortBox4_5 = null;
    target.imageCouseSearchIcon = null;
    target.courseOrCoursepkView = null;

    // Listeners are removed through the binder's own references because the fragment's fields were
    // just cleared. Each anonymous listener captures the fragment, so a listener left attached
    // would keep it reachable from the view.
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
