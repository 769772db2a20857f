/*
 * Drives the registration screen on top of the shared login layout from ControlActivity.
 * initConfig shows or hides the phone, SMS-code and username rows according to the registration
 * config, registerClick checks the input against that same config before handing it to the
 * presenter, and updateRegister re-enables the submit button. The SMS button runs a 60-second
 * countdown through handler and refreshRunnable; the countdown is reset when sending fails and
 * cancelled in onDestroy. The screen registers with EventBus in onCreate, unregisters in
 * onDestroy, and finishes itself when a RegisterLoginEvent arrives.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.net.response.bean.SmsCode;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.PhoneUtils;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.event.ToLoginEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册页面的class
 */
public class RegisterAccountActivity extends ControlActivity {
    @BindView(R.id.toolbar_back)
    Button toolbar_back;
    /**
     * Seconds left in the SMS resend countdown. refreshVerification shows this value and then
     * lowers it, and both initValidate and the end of the countdown set it back to 60.
     */
    private int second = 60;
    private Handler handler = new Handler();
    /**
     * Each run performs one countdown tick. refreshVerification reposts this runnable every second
     * until the count reaches zero.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshVerification();
        }
    };

    public static void startActivity(Context context) {
        startActivity(context, null, 100);
    }

    public static void startActivity(Context context, RegisterConfigBean configBean) {
        startActivity(context, configBean, 100);
    }

    /**
     * Every overload ends here. The config extra is only put when a bean is given, and the login
     * type defaults to 100.
     */
    public static void startActivity(Context context, RegisterConfigBean configBean, int loginType) {
        Intent intent = new Intent(context, RegisterAccountActivity.class);
        if (configBean != null) {
            intent.putExtra("config", configBean);
        }
        intent.putExtra("key_login_type", loginType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only login type 102 switches the top view into its mobile-login form; 100 and every
        // other value pass false.
        int loginType = getIntent().getIntExtra("key_login_type", 100);
        boolean isMobileLogin = false;
        if (loginType == 102) {
            isMobileLogin = true;
        }
        initTopView(isMobileLogin);
        // The back arrow is tinted with the navigation title colour. setBounds is required because
        // setCompoundDrawables expects drawables whose bounds are already set.
        Drawable drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        toolbar_back.setCompoundDrawables(drawable, null, null, null);
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    /**
     * 验证账号是否合法
     */
    public static boolean usernameValid(String username){

        // The first character must be a letter, the second a letter, digit or underscore, then 2
        // to 14 word characters follow, so 4 to 16 characters in all. For example, "ab1" fails as
        // too short, "a_b9" passes, and "1abc" fails on the leading digit.
        String UserPattern = "^[a-zA-Z][a-zA-Z0-9_]\\w{2,14}$";// 验证规则

        Pattern p = Pattern.compile(UserPattern);
        Matcher m = p.matcher(username);
        if(m.matches()){
            return true;
        }else {
            return false;
        }

    }

    /**
     * The password length is checked first whatever the config. The phone, SMS-code and username
     * checks run only when a registration config is present, so with no config only the password
     * is validated. The typed code must equal the code held in mSmsCode, and that object's uuid is
     * sent as the token. Both stay null if no code was received, and then the code comparison
     * fails.
     */
    @OnClick(R.id.login_enter_btn)
    void registerClick() {
        hideKeyboard(mUsernameEdit);
        hideKeyboard(mNumEdit);
        hideKeyboard(mPasswordEdit);
        hideKeyboard(mValidateEdit);
        String newPasswordText=StringUtils.getEditTextText(mPasswordEdit);
        if (CheckUtil.isEmpty(newPasswordText) || newPasswordText.length() < 6) {
            noticeError("密码最少为6位数字或英文字母");
            return;
        }
        String usernameEdit = StringUtils.getEditTextText(mUsernameEdit);
        String code = null;
        String token = null;
        if (CheckUtil.isNotEmpty(this.mConfigBean)) {
            if (CheckUtil.isNotEmpty(this.mSmsCode)) {
                code = this.mSmsCode.getSmsCode();
                token = this.mSmsCode.getUuid();
            }

            // Each branch mirrors the rows initConfig makes visible, so only fields the user can
            // see are validated.
            if (mConfigBean.isMobileRegister() && mConfigBean.isUsernameRegister()) { // 手机号/用户名注册
                if (!PhoneUtils.isPhone(StringUtils.getEditTextText(mNumEdit))) {
                    noticeError(StringUtils.getStringByKey(this, R.string.please_enter_valid_phoneNumber));
                    return;
                }
                if (!StringUtils.getEditTextText(mValidateEdit).equals(code)) {
                    noticeError(StringUtils.getStringByKey(this, R.string.code_error));
                    return;
                }
                if(!usernameValid(usernameEdit)){
                    noticeError("用户名只能以字母、数字、下划线的4~16个字符组成，并以字母开头");
                    return;
                }
            } else if (mConfigBean.isMobileRegister() && !mConfigBean.isUsernameRegister()) { // 手机号注册
                if (!PhoneUtils.isPhone(StringUtils.getEditTextText(mNumEdit))) {
                    noticeError(StringUtils.getStringByKey(this, R.string.please_enter_valid_phoneNumber));
                    return;
                }
                if (!StringUtils.getEditTextText(mValidateEdit).equals(code)) {
                    noticeError(StringUtils.getStringByKey(this, R.string.code_error));
                    return;
                }
            } else { // 用户名注册
                if(!usernameValid(usernameEdit)){
                    noticeError("用户名只能以字母、数字、下划线的4~16个字符组成，并以字母开头");
                    return;
                }
            }
        }


        // The button stays disabled until updateRegister reports back, which blocks repeat
        // submissions while the request is in flight.
        mEnterBtn.setEnabled(false);
        String phoneText = mNumEdit.getText().toString();
        String account = mUsernameEdit.getText().toString();
        String smsCode = mValidateEdit.getText().toString();
        mPresenter.register(phoneText, account, newPasswordText,smsCode,token);

    }

    @Override
    public void updateRegister(boolean isSuccess) {
        super.updateRegister(isSuccess);
        mEnterBtn.setEnabled(true);
    }

    @OnClick(R.id.login_num_clear)
    void clear() {
        mNumEdit.setText("");
    }

    @OnClick(R.id.login_username_clear)
    void ueClear() {
        mUsernameEdit.setText("");
    }


    /**
     * The show-password toggle is hidden while the password field is empty.
     */
    @OnTextChanged(R.id.login_password_edit)
    void passWordChanged(Editable editable) {
        if (editable.toString().length() == 0) {
            mPasswordVisibleBtn.setVisibility(View.INVISIBLE);
        } else {
            mPasswordVisibleBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This toolbar button reads "login" on this screen, as set in initConfig. It posts
     * ToLoginEvent for whichever screen handles login and then closes this one.
     */
    @OnClick(R.id.toolbar_register)
    void register() {
        ToLoginEvent toLoginEvent = new ToLoginEvent();
        EventBus.getDefault().post(toLoginEvent);
        finish();
    }

    /**
     * Switching the transformation method can move the cursor, so the selection is saved first and
     * restored afterwards.
     */
    @OnCheckedChanged(R.id.login_password_visible)
    void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int start = mPasswordEdit.getSelectionStart();
        int end = mPasswordEdit.getSelectionEnd();
        if (isChecked) {
            //选择状态 显示明文
            mPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //默认状态显示密码
            mPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mPasswordEdit.setSelection(start, end);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnTextChanged(R.id.login_num_edit)
    void numChanged(Editable editable) {
        if (editable.toString().length() == 0) {
            mNumClear.setVisibility(View.INVISIBLE);
        } else {
            mNumClear.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.login_username_edit)
    void userNameChanged(Editable editable) {
        if (editable.toString().length() == 0) {
            mUsernameClear.setVisibility(View.INVISIBLE);
        } else {
            mUsernameClear.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A code is sent only for a valid phone number. The button is disabled at once, and the first
     * refreshVerification call shows 60 and schedules the next tick.
     */
    @OnClick(R.id.login_validate_get)
    void getVerification() {
        if (PhoneUtils.isPhone(StringUtils.getEditTextText(mNumEdit))) {
            mValidateGet.setEnabled(false);
            mPresenter.sendVerification(mNumEdit.getText().toString(), "regist");
            refreshVerification();
        } else {
            noticeError("请输入合法手机号");
        }
    }

    /**
     * Any pending tick is cancelled before the button is re-enabled, so a running countdown cannot
     * overwrite the restored label.
     */
    private void initValidate() {
        handler.removeCallbacks(refreshRunnable);
        mValidateGet.setText(R.string.get_verifyCode);
        mValidateGet.setEnabled(true);
        second = 60;
    }

    /**
     * The post-decrement shows the current value and then lowers it. The first call shows 60 and
     * leaves 59, so the labels run from 60 down to 1. The 61st call, about 60 seconds later,
     * restores the button and resets the count.
     */
    private void refreshVerification() {
        if (second == 0) {
            mValidateGet.setText(R.string.get_verifyCode);
            mValidateGet.setEnabled(true);
            second = 60;
        } else {
            mValidateGet.setText(String.format(getString(R.string.resend_verifyCode), second--));
            handler.postDelayed(refreshRunnable, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the handler from calling refreshVerification after the
        // activity is destroyed.
        handler.removeCallbacks(refreshRunnable);
        //注销eventbus
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * This handler is delivered on a background thread because of ThreadMode.BACKGROUND. A
     * RegisterLoginEvent posted anywhere closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        finish();
    }

    /**
     * Turns the shared login layout into the registration form: it relabels the title, toolbar
     * button and submit button, shows the password row, and hides the confirm row and
     * forgot-password link. Without a config the three input rows keep their current visibility,
     * and the presenter is asked to fetch the config.
     */
    @Override
    public void initConfig(RegisterConfigBean registerConfigBean) {
        mTitle.setText(R.string.register);
        mRegister.setText(R.string.login);
        mPasswordEdit.setHint(R.string.please_enter_your_passWord);
        CommonUtil.setGradientDrawable(mEnterBtn, R.color.blue);
        mEnterBtn.setText(R.string.register);
        mPasswordLayout.setVisibility(View.VISIBLE);
        mConfirmLayout.setVisibility(View.GONE);
        mForgotPasswordText.setVisibility(View.INVISIBLE);
        mNumClear.setVisibility(View.INVISIBLE);
        mPasswordVisibleBtn.setVisibility(View.INVISIBLE);
        if (CheckUtil.isNotEmpty(this.mConfigBean)) {
            if (mConfigBean.isMobileRegister() && mConfigBean.isUsernameRegister()) { // 手机号/用户名注册
                mNumLayout.setVisibility(View.VISIBLE);
                mValidateLayout.setVisibility(View.VISIBLE);
                mUsernameLayout.setVisibility(View.VISIBLE);
            } else if (mConfigBean.isMobileRegister() && !mConfigBean.isUsernameRegister()) { // 手机号注册
                mNumLayout.setVisibility(View.VISIBLE);
                mValidateLayout.setVisibility(View.VISIBLE);
                mUsernameLayout.setVisibility(View.GONE);
            } else { // 用户名注册
                mNumLayout.setVisibility(View.GONE);
                mValidateLayout.setVisibility(View.GONE);
                mUsernameLayout.setVisibility(View.VISIBLE);

            }
        } else {
            mPresenter.getRegisterConfig();
        }
        mEnterBtn.setText(R.string.register);
    }

    /**
     * On a failed send the countdown is stopped and the button re-enabled so the user can retry at
     * once. On success the countdown keeps running.
     */
    @Override
    public void updateSMSCode(SmsCode smsCode, boolean isSuccess) {
        super.updateSMSCode(smsCode, isSuccess);
        if (!isSuccess) {
            initValidate();
        }
    }

}
