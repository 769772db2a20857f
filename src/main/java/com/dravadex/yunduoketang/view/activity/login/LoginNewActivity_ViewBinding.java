/*
 * Connects a LoginNewActivity to the widgets in its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also attaches text watchers, debounced
 * click listeners and checked-change listeners that forward events to the activity's handler
 * methods. Views that get a listener are also kept in this object's fields, so unbind can later
 * detach exactly those listeners and clear every field. The binding is one-shot: unbind may run
 * once, and afterwards this object holds no references.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LoginNewActivity target;

  /**
   * Each ...View field holds a widget that received a listener and exists only so unbind can
   * detach it; views that are merely looked up are not stored here.
   */
  private View editPhoneView;

  /**
   * Watchers are kept as fields because removeTextChangedListener needs the very instance that was
   * added.
   */
  private TextWatcher editPhoneTextWatcher;

  private View editPwdView;

  private TextWatcher editPwdTextWatcher;

  private View editVerifyCodeView;

  private TextWatcher editVerifyCodeTextWatcher;

  private View tvVerifyCodeSendView;

  private View editUsernameView;

  private TextWatcher editUsernameTextWatcher;

  private View btnNextView;

  private View tvForgotPwdView;

  private View tvToLoginView;

  private View editPwdConfirmView;

  private TextWatcher editPwdConfirmTextWatcher;

  private View btnPwdVisibleConfirmView;

  private View tvUserProtocolView;

  private View tvHideProtocolView;

  private View btnPhoneClearView;

  private View btnUsernameClearView;

  private View imgBackView;

  private View btnPwdVisibleView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set when this
   * runs; otherwise the required lookups throw.
   */
  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups like this one get no listener and are not remembered here; unbind only nulls
    // the activity field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // The local view is reused for each widget that gets a listener: it is looked up once, cast
    // for the activity field, then saved in the matching ...View field.
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'editPhone' and method 'phoneChanged'");
    target.editPhone = Utils.castView(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
    editPhoneView = view;
    // Only onTextChanged forwards; the before and after callbacks are empty. The watcher captures
    // target, so the EditText keeps the activity reachable until unbind removes it.
    editPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // castParam casts the CharSequence to Editable for the handler and throws, naming the
        // listener and handler, if the text is not an Editable.
        target.phoneChanged(Utils.castParam(text, "onTextChanged", 0, "phoneChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(editPhoneTextWatcher);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_pwd, "field 'editPwd' and method 'pwdChanged'");
    target.editPwd = Utils.castView(view, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    editPwdView = view;
    editPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.pwdChanged(Utils.castParam(text, "onTextChanged", 0, "pwdChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(editPwdTextWatcher);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_verifyCode, "field 'editVerifyCode' and method 'textChanged'");
    target.editVerifyCode = Utils.castView(view, R.id.edit_verifyCode, "field 'editVerifyCode'", EditText.class);
    editVerifyCodeView = view;
    editVerifyCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Unlike the other watchers, this one calls textChanged with no arguments, so the new text
        // is not passed along.
        target.textChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(editVerifyCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_verifyCode_send, "field 'tvVerifyCodeSend' and method 'sendVerifyCode'");
    target.tvVerifyCodeSend = Utils.castView(view, R.id.tv_verifyCode_send, "field 'tvVerifyCodeSend'", TextView.class);
    tvVerifyCodeSendView = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted click too closely; its lock
    // is shared by every debounced view, so one click briefly blocks clicks on the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendVerifyCode();
      }
    });
    target.llVerifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verifyCode, "field 'llVerifyCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_username, "field 'editUsername' and method 'usernameChanged'");
    target.editUsername = Utils.castView(view, R.id.edit_username, "field 'editUsername'", EditText.class);
    editUsernameView = view;
    editUsernameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.usernameChanged(Utils.castParam(text, "onTextChanged", 0, "usernameChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(editUsernameTextWatcher);
    target.llUsername = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'llUsername'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'confirmOrNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirmOrNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgotPwd, "field 'tvForgotPwd' and method 'forgotPwd'");
    target.tvForgotPwd = Utils.castView(view, R.id.tv_forgotPwd, "field 'tvForgotPwd'", TextView.class);
    tvForgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forgotPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toLogin, "field 'tvToLogin' and method 'toLogin'");
    target.tvToLogin = Utils.castView(view, R.id.tv_toLogin, "field 'tvToLogin'", TextView.class);
    tvToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toLogin();
      }
    });
    // The confirm-password field follows the same pattern as the password field, with its own
    // watcher and its own handler.
    view = Utils.findRequiredView(source, R.id.edit_pwd_confirm, "field 'editPwdConfirm' and method 'pwdConfirmChanged'");
    target.editPwdConfirm = Utils.castView(view, R.id.edit_pwd_confirm, "field 'editPwdConfirm'", EditText.class);
    editPwdConfirmView = view;
    editPwdConfirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.pwdConfirmChanged(Utils.castParam(text, "onTextChanged", 0, "pwdConfirmChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(editPwdConfirmTextWatcher);
    target.llPwdConfirm = Utils.findRequiredViewAsType(source, R.id.ll_pwd_confirm, "field 'llPwdConfirm'", LinearLayout.class);
    // Checked-change listeners are not debounced and fire on every state change, including
    // setChecked calls made from code.
    view = Utils.findRequiredView(source, R.id.btn_pwd_visible_confirm, "field 'btnPwdVisibleConfirm' and method 'onCheckedChangedPwdConfirm'");
    target.btnPwdVisibleConfirm = Utils.castView(view, R.id.btn_pwd_visible_confirm, "field 'btnPwdVisibleConfirm'", CheckBox.class);
    btnPwdVisibleConfirmView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChangedPwdConfirm(buttonView, isChecked);
      }
    });
    // The protocol row and the agree text are lookups only, while the two protocol links below get
    // click handlers.
    target.llProtocol = Utils.findRequiredViewAsType(source, R.id.yd_ll_protocol, "field 'llProtocol'", LinearLayout.class);
    target.tvAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.yd_tv_agree_protocol, "field 'tvAgreeProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yd_tv_user_protocol, "field 'tvUserProtocol' and method 'toRegisterProtocol'");
    target.tvUserProtocol = Utils.castView(view, R.id.yd_tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toRegisterProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.yd_tv_hide_protocol, "field 'tvHideProtocol' and method 'toHideProtocol'");
    target.tvHideProtocol = Utils.castView(view, R.id.yd_tv_hide_protocol, "field 'tvHideProtocol'", TextView.class);
    tvHideProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toHideProtocol();
      }
    });
    // The phone clear button calls phoneOrUsernameClear, a handler separate from usernameClear on
    // the username clear button.
    view = Utils.findRequiredView(source, R.id.btn_phone_clear, "field 'btnPhoneClear' and method 'phoneOrUsernameClear'");
    target.btnPhoneClear = Utils.castView(view, R.id.btn_phone_clear, "field 'btnPhoneClear'", ImageButton.class);
    btnPhoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.phoneOrUsernameClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_username_clear, "field 'btnUsernameClear' and method 'usernameClear'");
    target.btnUsernameClear = Utils.castView(view, R.id.btn_username_clear, "field 'btnUsernameClear'", ImageButton.class);
    btnUsernameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.usernameClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    // This toggle calls onCheckedChanged while the confirm toggle calls
    // onCheckedChangedPwdConfirm, so each field's visibility change reaches a different handler.
    view = Utils.findRequiredView(source, R.id.btn_pwd_visible, "field 'btnPwdVisible' and method 'onCheckedChanged'");
    target.btnPwdVisible = Utils.castView(view, R.id.btn_pwd_visible, "field 'btnPwdVisible'", CheckBox.class);
    btnPwdVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // ydCbAgreed gets no listener here, so nothing is stored for unbind to detach.
    target.ydCbAgreed = Utils.findRequiredViewAsType(source, R.id.yd_cb_agreed, "field 'ydCbAgreed'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the activity's fields are still
    // reachable.
    LoginNewActivity target = this.target;
    // A second call throws instead of passing silently, since every ...View field below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 25 activity fields set by the constructor are cleared, so the activity no longer points
    // at the views once unbound.
    target.mTitle = null;
    target.editPhone = null;
    target.llPhone = null;
    target.editPwd = null;
    target.llPwd = null;
    target.editVerifyCode = null;
    target.tvVerifyCodeSend = null;
    target.llVerifyCode = null;
    target.editUsername = null;
    target.llUsername = null;
    target.btnNext = null;
    target.tvForgotPwd = null;
    target.tvToLogin = null;
    target.editPwdConfirm = null;
    target.llPwdConfirm = null;
    target.btnPwdVisibleConfirm = null;
    target.llProtocol = null;
    target.tvAgreeProtocol = null;
    target.tvUserProtocol = null;
    target.tvHideProtocol = null;
    target.btnPhoneClear = null;
    target.btnUsernameClear = null;
    target.imgBack = null;
    target.btnPwdVisible = null;
    target.ydCbAgreed = null;

    ((TextView) editPhoneView).removeTextChangedListener(editPhoneTextWatcher);
    // Each of the 16 stored views is detached in turn: the 5 watchers by removing the same
    // instance, and the 9 click and 2 checked-change listeners by setting null. This drops the
    // views' references to listeners that capture the activity.
    editPhoneTextWatcher = null;
    editPhoneView = null;
    ((TextView) editPwdView).removeTextChangedListener(editPwdTextWatcher);
    editPwdTextWatcher = null;
    editPwdView = null;
    ((TextView) editVerifyCodeView).removeTextChangedListener(editVerifyCodeTextWatcher);
    editVerifyCodeTextWatcher = null;
    editVerifyCodeView = null;
    tvVerifyCodeSendView.setOnClickListener(null);
    tvVerifyCodeSendView = null;
    ((TextView) editUsernameView).removeTextChangedListener(editUsernameTextWatcher);
    editUsernameTextWatcher = null;
    editUsernameView = null;
    // Only listeners and this object's references are cleared; the views themselves stay in the
    // layout.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvForgotPwdView.setOnClickListener(null);
    tvForgotPwdView = null;
    tvToLoginView.setOnClickListener(null);
    tvToLoginView = null;
    ((TextView) editPwdConfirmView).removeTextChangedListener(editPwdConfirmTextWatcher);
    editPwdConfirmTextWatcher = null;
    editPwdConfirmView = null;
    ((CompoundButton) btnPwdVisibleConfirmView).setOnCheckedChangeListener(null);
    btnPwdVisibleConfirmView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvHideProtocolView.setOnClickListener(null);
    tvHideProtocolView = null;
    btnPhoneClearView.setOnClickListener(null);
    btnPhoneClearView = null;
    btnUsernameClearView.setOnClickListener(null);
    btnUsernameClearView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ((CompoundButton) btnPwdVisibleView).setOnCheckedChangeListener(null);
    btnPwdVisibleView = null;
  }
}
