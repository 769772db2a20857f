/*
 * Connects a HomeModeThreeFragment to its layout. The constructor finds the course list, refresh
 * layout and title by id, assigns them into the fragment, and makes the scan view call scanClass
 * when clicked. unbind undoes this by nulling those fields and the listener, then lets the base
 * binding clear its own.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

public class HomeModeThreeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeModeThreeFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View scanView;

  @UiThread
  public HomeModeThreeFragment_ViewBinding(final HomeModeThreeFragment target, View source) {
    // The base binding runs first, so inherited views are bound before this fragment's own.
    super(target, source);

    this.target = target;

    View view;
    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mCourseList'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // findRequiredView throws if the id is missing, and the quoted text names the method in the
    // error.
    view = Utils.findRequiredView(source, R.id.scan, "method 'scanClass'");
    scanView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.scanClass();
      }
    });
  }

  @Override
  public void unbind() {
    HomeModeThreeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseList = null;
    target.swipeToLoadLayout = null;
    target.mTitle = null;

    scanView.setOnClickListener(null);
    scanView = null;

    // The base binding is cleared last, after this subclass's fields.
    super.unbind();
  }
}
