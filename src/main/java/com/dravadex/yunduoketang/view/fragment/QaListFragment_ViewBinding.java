/*
 * Looks up each view that QaListFragment needs by its resource id in the inflated layout and
 * assigns it to the fragment's fields. It sends clicks on the toolbar right button, post button,
 * search box, type label and search label to the fragment's single onViewClicked handler, and
 * editor actions on the search box to onEditorAction. The constructor does the binding and unbind
 * reverses it: unbind nulls the fields, detaches the listeners, then lets the base binding clean
 * up. Calling unbind a second time throws.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.BbsQaFilterPopWin;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

public class QaListFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared first thing in unbind, so a non-null value means the
   * bindings are still live.
   */
  private QaListFragment target;

  /**
   * Views that got listeners are kept in these fields so unbind can remove the listeners after the
   * fragment's fields have been set to null.
   */
  private View toolbarRightView;

  private View btnPushQaView;

  private View edSearchView;

  private View tvTypeView;

  private View tvSearchView;

  @UiThread
  public QaListFragment_ViewBinding(QaListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // Looks the view up without a type so the same reference can get the listener;
    // findRequiredView throws when the id is missing, with the description text naming the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", Button.class);
    toolbarRightView = view;
    // One click listener is shared across several views, so onViewClicked has to tell them apart
    // by the View it receives; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push_qa, "field 'btn_push_qa' and method 'onViewClicked'");
    target.btn_push_qa = Utils.castView(view, R.id.btn_push_qa, "field 'btn_push_qa'", Button.class);
    btnPushQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search box is bound twice, once for taps and once for the keyboard action key, so its
    // text field also needs the cast to TextView below.
    view = Utils.findRequiredView(source, R.id.ed_search, "field 'edSearch', method 'onViewClicked', and method 'onEditorAction'");
    target.edSearch = Utils.castView(view, R.id.ed_search, "field 'edSearch'", EditText.class);
    edSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's boolean is passed back as is; true tells the TextView that the action was
        // handled.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClicked'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // The RecyclerView field is filled from the view with id swipe_target, not from an id matching
    // its name.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvList'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SmartRefreshLayout.class);
    target.content_empty = Utils.findRequiredViewAsType(source, R.id.content_empty, "field 'content_empty'", EmptyHintView.class);
    target.bbs_filter = Utils.findRequiredViewAsType(source, R.id.bbs_filter, "field 'bbs_filter'", BbsQaFilterPopWin.class);
  }

  @Override
  public void unbind() {
    QaListFragment target = this.target;
    // A second unbind call lands here because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails the check above instead of
    // working on a half-cleared fragment.
    this.target = null;

    target.toolbarLeft = null;
    target.title = null;
    target.toolbarRight = null;
    target.btn_push_qa = null;
    target.edSearch = null;
    target.tv_type = null;
    target.tv_search = null;
    target.rlSearch = null;
    target.rvList = null;
    target.mSwipeToLoadLayout = null;
    target.content_empty = null;
    target.bbs_filter = null;

    // Each listener is removed before its view reference is dropped; the search box loses both its
    // click and its editor-action listeners.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    btnPushQaView.setOnClickListener(null);
    btnPushQaView = null;
    edSearchView.setOnClickListener(null);
    ((TextView) edSearchView).setOnEditorActionListener(null);
    edSearchView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    // The base class is cleaned up last, after every view and listener owned here has been
    // released.
    super.unbind();
  }
}
