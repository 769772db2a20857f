/*
 * Finds every form view of the account screens in the given source and stores it in
 * ControlActivity's fields, setting no click handlers of its own. unbind clears the same fields
 * once, so the activity no longer references the views; a second call throws.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

/**
 * Binds the shared account form of ControlActivity; the screens' own bindings extend this one and
 * add their handlers. Every id is required in the layout.
 */
public class ControlActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the next unbind sees this and throws IllegalStateException.
   */
  private ControlActivity target;

  @UiThread
  public ControlActivity_ViewBinding(ControlActivity target) {
    // This form searches the window's decor view, which needs setContentView to have run first;
    // ControlActivity binds right after calling it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlActivity_ViewBinding(ControlActivity target, View source) {
    this.target = target;

    // Each quoted description goes into the exception message when the id is absent or the view
    // has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // toolbar_back must be a Button in the layout, or the typed lookup fails.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBackBtn'", Button.class);
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.toolbar_register, "field 'mRegister'", TextView.class);
    // Whole rows are bound as plain Views so screens can change their visibility; the edits and
    // hints inside the rows are typed.
    target.mNumLayout = Utils.findRequiredView(source, R.id.login_num_layout, "field 'mNumLayout'");
    target.mTvPhoneHint = Utils.findRequiredViewAsType(source, R.id.login_num_hint, "field 'mTvPhoneHint'", TextView.class);
    target.mNumEdit = Utils.findRequiredViewAsType(source, R.id.login_num_edit, "field 'mNumEdit'", EditText.class);
    target.mNumClear = Utils.findRequiredView(source, R.id.login_num_clear, "field 'mNumClear'");
    target.mUsernameLayout = Utils.findRequiredView(source, R.id.login_username_layout, "field 'mUsernameLayout'");
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.login_username_edit, "field 'mUsernameEdit'", EditText.class);
    target.mUsernameClear = Utils.findRequiredView(source, R.id.login_username_clear, "field 'mUsernameClear'");
    // The validate row holds the code field and the get-code text.
    target.mValidateLayout = Utils.findRequiredView(source, R.id.login_validate_layout, "field 'mValidateLayout'");
    target.mValidateEdit = Utils.findRequiredViewAsType(source, R.id.login_validate_edit, "field 'mValidateEdit'", EditText.class);
    target.mValidateGet = Utils.findRequiredViewAsType(source, R.id.login_validate_get, "field 'mValidateGet'", TextView.class);
    // The password and confirm rows each pair an EditText with a CheckBox.
    target.mPasswordLayout = Utils.findRequiredView(source, R.id.login_password_layout, "field 'mPasswordLayout'");
    target.mPassWordText = Utils.findRequiredViewAsType(source, R.id.login_password_text, "field 'mPassWordText'", TextView.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.login_password_edit, "field 'mPasswordEdit'", EditText.class);
    target.mPasswordVisibleBtn = Utils.findRequiredViewAsType(source, R.id.login_password_visible, "field 'mPasswordVisibleBtn'", CheckBox.class);
    target.mConfirmLayout = Utils.findRequiredView(source, R.id.login_confirm_layout, "field 'mConfirmLayout'");
    target.mConfirmEdit = Utils.findRequiredViewAsType(source, R.id.login_confirm_edit, "field 'mConfirmEdit'", EditText.class);
    target.mConfirmVisibleBtn = Utils.findRequiredViewAsType(source, R.id.login_confirm_visible, "field 'mConfirmVisibleBtn'", CheckBox.class);
    target.mEnterBtn = Utils.findRequiredViewAsType(source, R.id.login_enter_btn, "field 'mEnterBtn'", Button.class);
    target.mForgotPasswordText = Utils.findRequiredViewAsType(source, R.id.login_forgot_password_text, "field 'mForgotPasswordText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlActivity target = this.target;
    // Reading into a local first lets the null check and the clearing use the same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound; no listeners were set, so none need
    // removing.
    target.mTitle = null;
    target.mBackBtn = null;
    target.mRegister = null;
    target.mNumLayout = null;
    target.mTvPhoneHint = null;
    target.mNumEdit = null;
    target.mNumClear = null;
    target.mUsernameLayout = null;
    target.mUsernameEdit = null;
    target.mUsernameClear = null;
    target.mValidateLayout = null;
    target.mValidateEdit = null;
    target.mValidateGet = null;
    target.mPasswordLayout = null;
    target.mPassWordText = null;
    target.mPasswordEdit = null;
    target.mPasswordVisibleBtn = null;
    target.mConfirmLayout = null;
    target.mConfirmEdit = null;
    target.mConfirmVisibleBtn = null;
    target.mEnterBtn = null;
    target.mForgotPasswordText = null;
  }
}
