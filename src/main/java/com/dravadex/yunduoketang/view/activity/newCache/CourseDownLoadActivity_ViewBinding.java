/*
 * Butter Knife binding that looks up nine views by resource id and stores them in
 * CourseDownLoadActivity's fields. unbind later nulls those same fields. The stored target works
 * as a one-shot flag, so a binding can be cleared only once.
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
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class CourseDownLoadActivity_ViewBinding implements Unbinder {
  private CourseDownLoadActivity target;

  @UiThread
  public CourseDownLoadActivity_ViewBinding(CourseDownLoadActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDownLoadActivity_ViewBinding(CourseDownLoadActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.yddlRecyclelist = Utils.findRequiredViewAsType(source, R.id.yd_dl_recyclelist, "field 'yddlRecyclelist'", RecyclerView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'mBack'", Button.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.toolbar_right = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbar_right'", Button.class);
    target.yddlCheckboxAll = Utils.findRequiredViewAsType(source, R.id.yd_dlcb_all, "field 'yddlCheckboxAll'", CheckBox.class);
    target.yd_dl_confirm_dialog_configm = Utils.findRequiredViewAsType(source, R.id.yd_dl_confirm_dialog_configm, "field 'yd_dl_confirm_dialog_configm'", Button.class);
    target.yd_dl_confirm_dialog_cancel = Utils.findRequiredViewAsType(source, R.id.yd_dl_confirm_dialog_cancel, "field 'yd_dl_confirm_dialog_cancel'", TextView.class);
    target.yd_dl_tv_cache_hint = Utils.findRequiredViewAsType(source, R.id.yd_dl_tv_cache_hint, "field 'yd_dl_tv_cache_hint'", TextView.class);
    target.yd_dl_linear_cb = Utils.findRequiredViewAsType(source, R.id.yd_dl_linear_cb, "field 'yd_dl_linear_cb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDownLoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call to unbind hit the exception above instead of
    // nulling the fields again.
    this.target = null;

    // Nulls the same nine fields bound in the constructor, releasing the activity's references to
    // its views.
    target.yddlRecyclelist = null;
    target.mBack = null;
    target.mTitle = null;
    target.toolbar_right = null;
    target.yddlCheckboxAll = null;
    target.yd_dl_confirm_dialog_configm = null;
    target.yd_dl_confirm_dialog_cancel = null;
    target.yd_dl_tv_cache_hint = null;
    target.yd_dl_linear_cb = null;
  }
}
