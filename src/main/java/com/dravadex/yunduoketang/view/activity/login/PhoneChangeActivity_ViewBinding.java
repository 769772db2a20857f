/*
 * Wires the layout views of PhoneChangeActivity into its fields and connects their events. Clicks
 * on the back button, the get-code text and the confirm button call back, getVerifyCode and
 * confirm. Text changes in the phone and code fields call checkPhone and checkChanged. Each view
 * given a listener is also kept in a field here, so unbind can detach exactly the listener it
 * added. unbind clears the activity's view fields and these references, and may be called only
 * once.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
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

public class PhoneChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null means the bindings are already released.
   */
  private PhoneChangeActivity target;

  private View view2131299626;

  private View view2131297209;

  private TextWatcher view2131297209TextWatcher;

  private View view2131297210;

  private TextWatcher view2131297210TextWatcher;

  private View view2131300042;

  private View view2131296624;

  @UiThread
  public PhoneChangeActivity_ViewBinding(PhoneChangeActivity target) {
    // Uses the window's decor view as the root for every lookup, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneChangeActivity_ViewBinding(final PhoneChangeActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when an id is not found in the source view, so each listed
    // view must exist in the layout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBackBtn' and method 'back'");
    target.mBackBtn = Utils.castView(view, R.id.toolbar_back, "field 'mBackBtn'", Button.class);
    view2131299626 = view;
    // The debouncing listener suppresses rapid repeat clicks, so one double tap does not close the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.toolbar_register, "field 'mRegister'", Button.class);
    view = Utils.findRequiredView(source, R.id.et_setting_phone, "field 'mPhone' and method 'checkPhone'");
    target.mPhone = Utils.castView(view, R.id.et_setting_phone, "field 'mPhone'", EditText.class);
    view2131297209 = view;
    // Only onTextChanged forwards, so checkPhone runs during the change, with the CharSequence
    // cast to the Editable its parameter needs. The watcher is kept in a field so unbind can
    // remove this same instance.
    view2131297209TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkPhone(Utils.castParam(p0, "onTextChanged", 0, "checkPhone", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297209TextWatcher);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.tv_setting_check, "field 'mCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_setting_verifyCode, "field 'mVerifyCode' and method 'checkChanged'");
    target.mVerifyCode = Utils.castView(view, R.id.et_setting_verifyCode, "field 'mVerifyCode'", EditText.class);
    view2131297210 = view;
    // Same wiring for the code or username field, feeding checkChanged on every edit.
    view2131297210TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkChanged(Utils.castParam(p0, "onTextChanged", 0, "checkChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297210TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_setting_validate_get, "field 'mValidateGet' and method 'getVerifyCode'");
    target.mValidateGet = Utils.castView(view, R.id.tv_setting_validate_get, "field 'mValidateGet'", TextView.class);
    view2131300042 = view;
    // Tapping the get-code text starts the SMS request and the countdown through getVerifyCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_confirm, "field 'mConfirm' and method 'confirm'");
    target.mConfirm = Utils.castView(view, R.id.btn_setting_confirm, "field 'mConfirm'", Button.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tv_setting_tips, "field 'mTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneChangeActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBackBtn = null;
    target.mRegister = null;
    target.mPhone = null;
    target.mCheck = null;
    target.mVerifyCode = null;
    target.mValidateGet = null;
    target.mConfirm = null;
    target.mTips = null;

    // Listeners are detached from the kept views before those references are dropped, so the views
    // no longer call into the activity.
    view2131299626.setOnClickListener(null);
    view2131299626 = null;
    ((TextView) view2131297209).removeTextChangedListener(view2131297209TextWatcher);
    view2131297209TextWatcher = null;
    view2131297209 = null;
    ((TextView) view2131297210).removeTextChangedListener(view2131297210TextWatcher);
    view2131297210TextWatcher = null;
    view2131297210 = null;
    view2131300042.setOnClickListener(null);
    view2131300042 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
  }
}
