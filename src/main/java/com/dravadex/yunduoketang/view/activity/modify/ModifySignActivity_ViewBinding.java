/*
 * Connects the text-editing screen's layout to its activity. The constructor finds the edit field,
 * the title and both toolbar buttons under the given root and assigns them to the activity's
 * fields. It attaches click listeners that call clickLeft and clickRight. unbind() clears those
 * fields and listeners and may run only once.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class ModifySignActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which lets a repeated unbind() be detected.
   */
  private ModifySignActivity target;

  /**
   * These two fields keep the toolbar buttons that got click listeners, so unbind() can remove
   * those listeners.
   */
  private View view2131299628;

  private View view2131299631;

  @UiThread
  public ModifySignActivity_ViewBinding(ModifySignActivity target) {
    // Searches the whole window's decor view, so each bound id must be present in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySignActivity_ViewBinding(final ModifySignActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is absent or is not an EditText.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.modify_sign_text, "field 'mEditText'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mReturn' and method 'clickLeft'");
    target.mReturn = Utils.castView(view, R.id.toolbar_left, "field 'mReturn'", Button.class);
    view2131299628 = view;
    // DebouncingOnClickListener drops repeat taps within the same frame, which keeps clickLeft
    // from running twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mModify' and method 'clickRight'");
    target.mModify = Utils.castView(view, R.id.toolbar_right, "field 'mModify'", Button.class);
    view2131299631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySignActivity target = this.target;
    // Calling unbind() twice throws here rather than running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mTitle = null;
    target.mReturn = null;
    target.mModify = null;

    // Removing the listeners releases their reference to the activity captured as target.
    view2131299628.setOnClickListener(null);
    view2131299628 = null;
    view2131299631.setOnClickListener(null);
    view2131299631 = null;
  }
}
