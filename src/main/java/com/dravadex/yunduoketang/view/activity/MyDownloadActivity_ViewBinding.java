/*
 * Connects MyDownloadActivity's annotated fields and click handlers to views in its layout, and
 * undoes this on unbind. The constructor looks up each id under the given root and casts it to the
 * field's type. For the back, edit and delete buttons it also installs a debouncing listener that
 * calls back, option or delete. Those three views are kept so that unbind can detach their
 * listeners.
 */
package com.dravadex.yunduoketang.view.activity;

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

public class MyDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it, so a second unbind throws.
   */
  private MyDownloadActivity target;

  /**
   * These three fields hold, in declaration order, the delete, back and edit buttons, kept only so
   * that unbind can remove their click listeners.
   */
  private View view2131297233;

  private View view2131299628;

  private View view2131299631;

  @UiThread
  public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the id is absent;
    // castView does the same if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    view2131299628 = view;
    // The debouncing listener suppresses repeated taps in quick succession, so a double tap calls
    // back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbar_right' and method 'option'");
    target.toolbar_right = Utils.castView(view, R.id.toolbar_right, "field 'toolbar_right'", Button.class);
    view2131299631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.option();
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.my_course_empty, "field 'empty'", EmptyHintView.class);
    target.yd_dl_tv_cache_manage_hint = Utils.findRequiredViewAsType(source, R.id.yd_dl_tv_cache_manage_hint, "field 'yd_dl_tv_cache_manage_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.favorite_delete, "field 'favorite_delete' and method 'delete'");
    target.favorite_delete = Utils.castView(view, R.id.favorite_delete, "field 'favorite_delete'", Button.class);
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.yd_dl_confirm_dialog_cancel = Utils.findRequiredViewAsType(source, R.id.yd_dl_confirm_dialog_cancel, "field 'yd_dl_confirm_dialog_cancel'", TextView.class);
    target.favorite_chose_all = Utils.findRequiredViewAsType(source, R.id.favorite_chose_all, "field 'favorite_chose_all'", CheckBox.class);
    target.favorite_option_layout = Utils.findRequiredViewAsType(source, R.id.favorite_option_layout, "field 'favorite_option_layout'", LinearLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and then nulled, so the views are released only once.
    MyDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.toolbar_right = null;
    target.empty = null;
    target.yd_dl_tv_cache_manage_hint = null;
    target.favorite_delete = null;
    target.yd_dl_confirm_dialog_cancel = null;
    target.favorite_chose_all = null;
    target.favorite_option_layout = null;
    target.swipe_target = null;

    // Removing the listeners drops the buttons' references to the activity.
    view2131299628.setOnClickListener(null);
    view2131299628 = null;
    view2131299631.setOnClickListener(null);
    view2131299631 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
  }
}
