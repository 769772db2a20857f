/*
 * Connects a password-change screen's layout to its activity. The constructor looks up the three
 * password fields, the title and the two toolbar buttons in the given root view and stores them on
 * the activity's fields. It attaches listeners that pass toolbar clicks and three check-state
 * changes to the activity's methods, and keeps each view that has a listener in a field. unbind()
 * reverses all of this and may run only once per instance.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class ModifyPWdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in; unbind() sets it to null, which is how a second
   * unbind() is detected.
   */
  private ModifyPWdActivity target;

  /**
   * Each of these view fields keeps a view that received a listener, so unbind() can detach that
   * listener without looking the view up again.
   */
  private View view2131299628;

  private View view2131299631;

  private View view2131298733;

  private View view2131298730;

  private View view2131298727;

  @UiThread
  public ModifyPWdActivity_ViewBinding(ModifyPWdActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPWdActivity_ViewBinding(final ModifyPWdActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException if the id is missing or has
    // another type, and the quoted text names the field in that message.
    target.mOldPwd = Utils.findRequiredViewAsType(source, R.id.modify_old_pwd_text, "field 'mOldPwd'", EditText.class);
    target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.modify_new_pwd_text, "field 'mNewPwd'", EditText.class);
    target.mConfirmPwd = Utils.findRequiredViewAsType(source, R.id.modify_confirm_text, "field 'mConfirmPwd'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Looks the view up once as a plain View, so the same instance can become mReturn and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mReturn' and method 'clickLeft'");
    target.mReturn = Utils.castView(view, R.id.toolbar_left, "field 'mReturn'", Button.class);
    view2131299628 = view;
    // DebouncingOnClickListener ignores taps that follow the first one before the next frame, so a
    // double tap calls clickLeft only once.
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
    // Unlike the toolbar buttons, this toggle is stored only for its listener and is cast to
    // CompoundButton; a layout view of any other class would make the cast throw
    // ClassCastException.
    view = Utils.findRequiredView(source, R.id.modify_old_pwd_visible, "method 'onOldChanged'");
    view2131298733 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onOldChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_new_pwd_visible, "method 'onNewChanged'");
    view2131298730 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onNewChanged(p0, p1);
      }
    });
    // The listener here forwards to onCheckedChanged, not to a method named after the confirm
    // field, with the same button and checked state it receives.
    view = Utils.findRequiredView(source, R.id.modify_confirm_visible, "method 'onCheckedChanged'");
    view2131298727 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPWdActivity target = this.target;
    // A second call finds target already null and throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPwd = null;
    target.mNewPwd = null;
    target.mConfirmPwd = null;
    target.mTitle = null;
    target.mReturn = null;
    target.mModify = null;

    // Detaching the listeners drops the anonymous listener objects, which hold the activity
    // through the captured target.
    view2131299628.setOnClickListener(null);
    view2131299628 = null;
    view2131299631.setOnClickListener(null);
    view2131299631 = null;
    ((CompoundButton) view2131298733).setOnCheckedChangeListener(null);
    view2131298733 = null;
    ((CompoundButton) view2131298730).setOnCheckedChangeListener(null);
    view2131298730 = null;
    ((CompoundButton) view2131298727).setOnCheckedChangeListener(null);
    view2131298727 = null;
  }
}
