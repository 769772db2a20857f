/*
 * Connects RegisterAccountActivity's annotated handlers to its views. The constructor looks up
 * each view by id under the given root, stores the back button into target.toolbar_back, and
 * attaches listeners that just forward to the activity's methods. Clicks go through
 * DebouncingOnClickListener, the password toggle through an OnCheckedChangeListener, and the three
 * text fields through TextWatchers that act only in onTextChanged. Every view and watcher is kept
 * in a field so unbind can detach exactly those listeners, while the superclass binds and unbinds
 * the shared login views.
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

public class RegisterAccountActivity_ViewBinding extends ControlActivity_ViewBinding {
  private RegisterAccountActivity target;

  private View toolbarBackView;

  private View loginPasswordVisibleView;

  private View loginEnterBtnView;

  private View loginNumClearView;

  private View loginUsernameClearView;

  private View loginValidateGetView;

  private View toolbarRegisterView;

  private View loginNumEditView;

  private TextWatcher loginNumEditWatcher;

  private View loginUsernameEditView;

  private TextWatcher loginUsernameEditWatcher;

  private View loginPasswordEditView;

  private TextWatcher loginPasswordEditWatcher;

  /**
   * This constructor binds against the activity's decor view, so every id is looked up across the
   * whole window.
   */
  @UiThread
  public RegisterAccountActivity_ViewBinding(RegisterAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAccountActivity_ViewBinding(final RegisterAccountActivity target, View source) {
    // The parent binding runs first, so ControlActivity's shared fields are set before any of
    // these handlers can fire.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method given here, when the id is missing from
    // the layout. Every id below must therefore exist in the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'back'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", Button.class);
    toolbarBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, which keeps a quick double tap
    // from running a handler such as registerClick or getVerification twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_password_visible, "method 'onCheckedChanged'");
    loginPasswordVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_enter_btn, "method 'registerClick'");
    loginEnterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_num_clear, "method 'clear'");
    loginNumClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_username_clear, "method 'ueClear'");
    loginUsernameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ueClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_validate_get, "method 'getVerification'");
    loginValidateGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerification();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_register, "method 'register'");
    toolbarRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_num_edit, "method 'numChanged'");
    loginNumEditView = view;
    // Only onTextChanged forwards to the activity. The CharSequence is cast to Editable for the
    // activity's signature, and the other two callbacks are empty.
    loginNumEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.numChanged(Utils.castParam(p0, "onTextChanged", 0, "numChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(loginNumEditWatcher);
    view = Utils.findRequiredView(source, R.id.login_username_edit, "method 'userNameChanged'");
    loginUsernameEditView = view;
    loginUsernameEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.userNameChanged(Utils.castParam(p0, "onTextChanged", 0, "userNameChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(loginUsernameEditWatcher);
    view = Utils.findRequiredView(source, R.id.login_password_edit, "method 'passWordChanged'");
    loginPasswordEditView = view;
    loginPasswordEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.passWordChanged(Utils.castParam(p0, "onTextChanged", 0, "passWordChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(loginPasswordEditWatcher);
  }

  /**
   * unbind can run only once: the target is nulled first, so a second call finds null and throws.
   */
  @Override
  public void unbind() {
    RegisterAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_back = null;

    // Each listener is cleared and each reference dropped so the views no longer point back into
    // the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    ((CompoundButton) loginPasswordVisibleView).setOnCheckedChangeListener(null);
    loginPasswordVisibleView = null;
    loginEnterBtnView.setOnClickListener(null);
    loginEnterBtnView = null;
    loginNumClearView.setOnClickListener(null);
    loginNumClearView = null;
    loginUsernameClearView.setOnClickListener(null);
    loginUsernameClearView = null;
    loginValidateGetView.setOnClickListener(null);
    loginValidateGetView = null;
    toolbarRegisterView.setOnClickListener(null);
    toolbarRegisterView = null;
    ((TextView) loginNumEditView).removeTextChangedListener(loginNumEditWatcher);
    loginNumEditWatcher = null;
    loginNumEditView = null;
    ((TextView) loginUsernameEditView).removeTextChangedListener(loginUsernameEditWatcher);
    loginUsernameEditWatcher = null;
    loginUsernameEditView = null;
    ((TextView) loginPasswordEditView).removeTextChangedListener(loginPasswordEditWatcher);
    loginPasswordEditWatcher = null;
    loginPasswordEditView = null;

    // The parent clears its own bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
