/*
 * Binds the views of MeetLiveFragment's layout onto its fields with ButterKnife after the base
 * binding has run. The scroll view, page-wide hint and content layout are bound singly, and the
 * per-section hint, load-more, title and list views as three-element lists; unbind clears every
 * one of them again.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

public class MeetLiveFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MeetLiveFragment target;

  /**
   * Marked for the UI thread; the base binding is set up before any of these fields are assigned.
   */
  @UiThread
  public MeetLiveFragment_ViewBinding(MeetLiveFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.tv_hint_msg = Utils.findRequiredViewAsType(source, R.id.tv_hint_msg, "field 'tv_hint_msg'", EmptyHintView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_meet_course_live_content, "field 'contentLayout'", LinearLayout.class);
    // Each list is built in id order 0, 1, 2, which the fragment indexes as today, upcoming and
    // history; a missing required view fails the binding instead of leaving a gap.
    target.tv_empty_hints = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_empty_hint0, "field 'tv_empty_hints'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_empty_hint1, "field 'tv_empty_hints'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_empty_hint2, "field 'tv_empty_hints'", TextView.class));
    target.tv_load_mores = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_load_more0, "field 'tv_load_mores'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_load_more1, "field 'tv_load_mores'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_load_more2, "field 'tv_load_mores'", TextView.class));
    target.tv_head_titles = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_head_title0, "field 'tv_head_titles'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_head_title1, "field 'tv_head_titles'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_head_title2, "field 'tv_head_titles'", TextView.class));
    target.recyclerViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.recyclerview0, "field 'recyclerViews'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerViews'", RecyclerView.class), Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerViews'", RecyclerView.class));
  }

  @Override
  public void unbind() {
    MeetLiveFragment target = this.target;
    // A second unbind finds the target already cleared and throws, so the binding is released only
    // once; the target reference is dropped before its fields are nulled, and the base binding is
    // unbound last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.tv_hint_msg = null;
    target.contentLayout = null;
    target.tv_empty_hints = null;
    target.tv_load_mores = null;
    target.tv_head_titles = null;
    target.recyclerViews = null;

    super.unbind();
  }
}
