/*
 * Connects LoginActivity's views to its handler methods using ButterKnife helpers. The constructor
 * looks up each required view by id, stores the back button in the activity's field and attaches
 * click, checked-change and text listeners that call the matching activity methods. Every view and
 * text watcher is kept in a field so unbind can detach it, after which the binding holds no
 * activity reference. Both edit-text watchers call the field's own handler first and then
 * edChange.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class LoginActivity_ViewBinding extends ControlActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  private View view2131299626;

  private View view2131298615;

  private View view2131298608;

  private View view2131299630;

  private View view2131298604;

  private View view2131298605;

  private View view2131298609;

  private TextWatcher view2131298609TextWatcher;

  private View view2131298611;

  private TextWatcher view2131298611TextWatcher;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source given, the window's decor view is searched, so every id is looked up across
    // the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, with the quoted description, when the id is not found, so a layout
    // without any of these views fails here instead of later.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'back'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", Button.class);
    view2131299626 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly on one another, so a double
    // tap does not call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The password-visibility view must be a CompoundButton, because the cast here would fail
    // otherwise.
    view = Utils.findRequiredView(source, R.id.login_password_visible, "method 'onCheckedChanged'");
    view2131298615 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_num_clear, "method 'clear'");
    view2131298608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_register, "method 'register'");
    view2131299630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_enter_btn, "method 'loginClick'");
    view2131298604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgot_password_text, "method 'forgetPassword'");
    view2131298605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    // One watcher serves two handlers: numChanged updates the clear button and edChange then
    // updates the enter button, both during onTextChanged rather than afterTextChanged.
    view = Utils.findRequiredView(source, R.id.login_num_edit, "method 'numChanged' and method 'edChange'");
    view2131298609 = view;
    view2131298609TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam converts the CharSequence to the Editable that numChanged expects and throws
        // with the given method names if the text is not Editable.
        target.numChanged(Utils.castParam(p0, "onTextChanged", 0, "numChanged", 0, Editable.class));
        target.edChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131298609TextWatcher);
    view = Utils.findRequiredView(source, R.id.login_password_edit, "method 'passWordChanged' and method 'edChange'");
    view2131298611 = view;
    view2131298611TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Same order as the account field: the visibility button is updated before edChange
        // re-evaluates the enter button.
        target.passWordChanged(Utils.castParam(p0, "onTextChanged", 0, "passWordChanged", 0, Editable.class));
        target.edChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131298611TextWatcher);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice is refused with an IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_back = null;

    view2131299626.setOnClickListener(null);
    view2131299626 = null;
    ((CompoundButton) view2131298615).setOnCheckedChangeListener(null);
    view2131298615 = null;
    view2131298608.setOnClickListener(null);
    view2131298608 = null;
    view2131299630.setOnClickListener(null);
    view2131299630 = null;
    view2131298604.setOnClickListener(null);
    view2131298604 = null;
    view2131298605.setOnClickListener(null);
    view2131298605 = null;
    ((TextView) view2131298609).removeTextChangedListener(view2131298609TextWatcher);
    view2131298609TextWatcher = null;
    view2131298609 = null;
    ((TextView) view2131298611).removeTextChangedListener(view2131298611TextWatcher);
    view2131298611TextWatcher = null;
    view2131298611 = null;

    // The parent's bindings are released last, after every listener added here has been removed.
    super.unbind();
  }
}
