/*
 * Connects MyPointsActivity's view fields and click handlers to its inflated layout and
 * disconnects them again. The constructor finds each view by id under source, casts it to the
 * field's type and stores it on the activity, and four of the views also get click listeners that
 * call toDescription, recharge or back. unbind may be called only once: it nulls every field it
 * set and removes each listener through the views kept in the four private fields.
 */
package com.dravadex.yunduoketang.view.activity.myMoney;

import android.view.View;
import android.widget.Button;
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

public class MyPointsActivity_ViewBinding implements Unbinder {
  private MyPointsActivity target;

  private View icDescView;

  private View descView;

  private View toolbarRightView;

  private View toolbarLeftView;

  @UiThread
  public MyPointsActivity_ViewBinding(MyPointsActivity target) {
    // With no source given, views are searched under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointsActivity_ViewBinding(final MyPointsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws, with the given description in the message, if the id is not found in the
    // layout, and castView throws if the view has a different type.
    target.li_all = Utils.findRequiredView(source, R.id.li_all, "field 'li_all'");
    view = Utils.findRequiredView(source, R.id.ic_desc, "field 'ic_desc' and method 'toDescription'");
    target.ic_desc = Utils.castView(view, R.id.ic_desc, "field 'ic_desc'", ImageView.class);
    // Kept so unbind can remove the listener after the activity's field has been cleared.
    icDescView = view;
    // The debouncing listener ignores a tap that comes right after another one, so a quick double
    // tap is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDescription();
      }
    });
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    // The same handler is bound here too, matching the two ids listed in the @OnClick.
    view = Utils.findRequiredView(source, R.id.desc, "field 'desc' and method 'toDescription'");
    target.desc = Utils.castView(view, R.id.desc, "field 'desc'", TextView.class);
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDescription();
      }
    });
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", TextView.class);
    target.ration = Utils.findRequiredViewAsType(source, R.id.ration, "field 'ration'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbar_right' and method 'recharge'");
    // No cast is needed here because the field is declared as a plain View.
    target.toolbar_right = view;
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'back'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", Button.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointsActivity target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches any later call.
    this.target = null;

    target.li_all = null;
    target.ic_desc = null;
    target.points = null;
    target.desc = null;
    target.record = null;
    target.ration = null;
    target.bottom = null;
    target.toolbar_right = null;
    target.mRecyclerView = null;
    target.emptyView = null;
    target.swipeToLoadLayout = null;
    target.toolbarLeft = null;

    // Listeners are removed through the stored views, because the target's fields have already
    // been set to null.
    icDescView.setOnClickListener(null);
    icDescView = null;
    descView.setOnClickListener(null);
    descView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
