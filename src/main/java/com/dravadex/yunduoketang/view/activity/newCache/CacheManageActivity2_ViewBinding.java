/*
 * Attaches CacheManageActivity2's toolbar, download, delete and list views from a layout tree and
 * routes five buttons to the activity. The left toolbar button calls back, the right one calls
 * option, the two download buttons call stopAll and startAll, and the delete button calls delete.
 * The remaining fields are looked up only for the activity to use directly. Lookups run in order
 * and stop at the first missing id. unbind clears all thirteen fields and all five listeners, and
 * may run only once.
 */
package com.dravadex.yunduoketang.view.activity.newCache;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

public class CacheManageActivity2_ViewBinding implements Unbinder {
  private CacheManageActivity2 target;

  /**
   * These five fields each keep a clicked view so unbind can detach its listener after the
   * matching target fields are nulled.
   */
  private View view7f0803a7;

  private View view7f0803af;

  private View view7f0803a3;

  private View view7f080404;

  private View view7f08043a;

  @UiThread
  public CacheManageActivity2_ViewBinding(CacheManageActivity2 target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheManageActivity2_ViewBinding(final CacheManageActivity2 target, View source) {
    this.target = target;

    View view;
    // The left toolbar button fills mBack and triggers back; a view here that is not a Button
    // fails in castView with the quoted field name.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    view7f0803a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The same view serves as the toolbar_right field and as the trigger for option.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbar_right' and method 'option'");
    target.toolbar_right = Utils.castView(view, R.id.toolbar_right, "field 'toolbar_right'", Button.class);
    view7f0803af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.option();
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.my_course_empty, "field 'empty'", EmptyHintView.class);
    // stopAll and startAll are wired to separate buttons, and each click goes only to its own
    // method.
    view = Utils.findRequiredView(source, R.id.download_all_stop, "field 'download_all_stop' and method 'stopAll'");
    target.download_all_stop = Utils.castView(view, R.id.download_all_stop, "field 'download_all_stop'", Button.class);
    view7f0803a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_all_start, "field 'download_all_start' and method 'startAll'");
    target.download_all_start = Utils.castView(view, R.id.download_all_start, "field 'download_all_start'", Button.class);
    view7f080404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAll();
      }
    });
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls delete once.
    view = Utils.findRequiredView(source, R.id.favorite_delete, "field 'favorite_delete' and method 'delete'");
    target.favorite_delete = Utils.castView(view, R.id.favorite_delete, "field 'favorite_delete'", Button.class);
    view7f08043a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // From here on the views get no listeners. favorite_chose_all and yd_dl_confirm_dialog_cancel
    // are bound only as fields, so any clicks on them are left to the activity.
    target.yd_dl_tv_cache_manage_hint = Utils.findRequiredViewAsType(source, R.id.yd_dl_tv_cache_manage_hint, "field 'yd_dl_tv_cache_manage_hint'", TextView.class);
    target.favorite_chose_all = Utils.findRequiredViewAsType(source, R.id.favorite_chose_all, "field 'favorite_chose_all'", CheckBox.class);
    target.yd_dl_confirm_dialog_cancel = Utils.findRequiredViewAsType(source, R.id.yd_dl_confirm_dialog_cancel, "field 'yd_dl_confirm_dialog_cancel'", TextView.class);
    target.favorite_option_layout = Utils.findRequiredViewAsType(source, R.id.favorite_option_layout, "field 'favorite_option_layout'", LinearLayout.class);
    target.download_option_layout = Utils.findRequiredViewAsType(source, R.id.download_option_layout, "field 'download_option_layout'", LinearLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheManageActivity2 target = this.target;
    // A second unbind throws here rather than reaching the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.toolbar_right = null;
    target.empty = null;
    target.download_all_stop = null;
    target.download_all_start = null;
    target.favorite_delete = null;
    target.yd_dl_tv_cache_manage_hint = null;
    target.favorite_chose_all = null;
    target.yd_dl_confirm_dialog_cancel = null;
    target.favorite_option_layout = null;
    target.download_option_layout = null;
    target.swipe_target = null;

    // Listeners are cleared through the kept views because the target's fields were nulled above.
    view7f0803a7.setOnClickListener(null);
    view7f0803a7 = null;
    view7f0803af.setOnClickListener(null);
    view7f0803af = null;
    view7f0803a3.setOnClickListener(null);
    view7f0803a3 = null;
    view7f080404.setOnClickListener(null);
    view7f080404 = null;
    view7f08043a.setOnClickListener(null);
    view7f08043a = null;
  }
}
