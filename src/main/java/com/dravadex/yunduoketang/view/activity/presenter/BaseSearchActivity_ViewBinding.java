/*
 * Connects BaseSearchActivity's annotated fields and click handlers to views found under a root
 * view, and undoes that on unbind. The constructor looks up each id as required, so a layout
 * lacking any of them fails at bind time with a message naming the field. The three clickable
 * views get debouncing listeners that call back, cancelSearch and tvBack on the activity. unbind
 * clears the fields and listeners and may run only once.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

public class BaseSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks this binding as already released.
   */
  private BaseSearchActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these views.
   */
  private View backView;
  private View cancelView;
  private View tvBackView;

  @UiThread
  public BaseSearchActivity_ViewBinding(BaseSearchActivity target) {
    // Binds against the activity's window decor view, which holds the content from setContentView,
    // so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSearchActivity_ViewBinding(final BaseSearchActivity target, View source) {
    this.target = target;

    View view;
    // For views with both a field and a click handler, the view is found once, cast to the field's
    // type and stored so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    backView = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a double
    // tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // findRequiredViewAsType also checks the view's class, so a layout using another widget type
    // for this id fails here rather than on first use.
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit, "field 'mSearchEdit'", EditText.class);
    target.toolbarSearchEditNew = Utils.findRequiredViewAsType(source, R.id.toolbar_search_edit_new, "field 'toolbarSearchEditNew'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    // Fields declared as plain View need no cast.
    target.mRecylerPart = Utils.findRequiredView(source, R.id.recylerview_part, "field 'mRecylerPart'");
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'cancelSearch'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch();
      }
    });
    target.mRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recylerview_history, "field 'mRecyclerViewHistory'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", TextView.class);
    target.fl_top_view = Utils.findRequiredViewAsType(source, R.id.fl_top_view, "field 'fl_top_view'", FrameLayout.class);
    target.toolbar_search_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_search_layout, "field 'toolbar_search_layout'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.mHistoryPart = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'mHistoryPart'", LinearLayout.class);
    target.history_view = Utils.findRequiredView(source, R.id.history_view, "field 'history_view'");
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'tvBack'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBack();
      }
    });
    target.imgSearchIcon = Utils.findRequiredViewAsType(source, R.id.img_search_icon, "field 'imgSearchIcon'", ImageView.class);
    target.toolbarConstraintLayout = Utils.findRequiredViewAsType(source, R.id.toolbarConstraintLayout, "field 'toolbarConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding views after unbind; any later use of them
    // meets null.
    target.mBack = null;
    target.mSearchEdit = null;
    target.toolbarSearchEditNew = null;
    target.mRecyclerView = null;
    target.emptyView = null;
    target.swipeToLoadLayout = null;
    target.mHint = null;
    target.mRecylerPart = null;
    target.mCancel = null;
    target.mRecyclerViewHistory = null;
    target.mTitle = null;
    target.searchClear = null;
    target.fl_top_view = null;
    target.toolbar_search_layout = null;
    target.viewLine = null;
    target.mHistoryPart = null;
    target.history_view = null;
    target.tvHistory = null;
    target.tvBack = null;
    target.imgSearchIcon = null;
    target.toolbarConstraintLayout = null;

    // Listeners are removed too, since each anonymous listener holds a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
