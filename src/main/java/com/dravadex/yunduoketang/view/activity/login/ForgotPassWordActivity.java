/*
 * Runs the first step of password recovery on ControlActivity's shared login layout: it hides the
 * fields this step does not use, asks for a find-password SMS code for a valid phone number, and
 * counts down sixty seconds on the send button. The countdown runs through a Handler that posts
 * refreshRunnable once a second, and initValidate stops it and resets the button. The typed code
 * is checked against mSmsCode, which getVerification clears before each send. The activity
 * registers on EventBus in onCreate and unregisters in onDestroy, where the pending tick is also
 * removed.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.net.response.bean.SmsCode;
import com.dravadex.yunduoketang.util.PhoneUtils;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.event.SetPasswordEvent;
import com.dravadex.yunduoketang.view.typeEnum.SmsType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Forgot password, first step: the phone number and the SMS code sent to it. A code that matches
 * the one sent to that same number leads to SetPasswordActivity; a new password set there closes
 * this screen too.
 */
public class ForgotPassWordActivity extends ControlActivity {

    /**
     * Seconds left on the resend countdown; refreshVerification shows it and then decrements it,
     * and initValidate puts it back to 60.
     */
    private int second = 60;
    private final Handler handler = new Handler();
    /**
     * A single Runnable is kept in a field so that removeCallbacks cancels exactly the tick that
     * postDelayed queued.
     */
    private final Runnable refreshRunnable = this::refreshVerification;
    /**
     * The number the last code was sent to.
     */
    private String mMobile;

    public static void startActivity(Context context, RegisterConfigBean config) {
        Intent intent = new Intent(context, ForgotPassWordActivity.class);
        if (config != null) {
            intent.putExtra("config", config);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopView(true);
        mTitle.setText("找回密码");
        mRegister.setVisibility(View.INVISIBLE);
        mNumLayout.setVisibility(View.VISIBLE);
        mValidateLayout.setVisibility(View.VISIBLE);
        mUsernameLayout.setVisibility(View.GONE);
        mPasswordLayout.setVisibility(View.GONE);
        mConfirmLayout.setVisibility(View.GONE);
        mForgotPasswordText.setVisibility(View.GONE);
        mEnterBtn.setText(R.string.next);

        mBackBtn.setOnClickListener(v -> finish());
        mNumClear.setOnClickListener(v -> mNumEdit.setText(""));
        mValidateGet.setOnClickListener(v -> getVerification());
        mEnterBtn.setOnClickListener(v -> next());
        EventBus.getDefault().register(this);
    }

    /**
     * The form does not depend on the registration settings.
     */
    @Override
    public void initConfig(RegisterConfigBean registerConfigBean) {
    }

    private void getVerification() {
        String mobile = StringUtils.getEditTextText(mNumEdit);
        if (!PhoneUtils.isPhone(mobile)) {
            noticeError(getString(R.string.please_enter_valid_phoneNumber));
            return;
        }
        // Disabling the button before the request stops a second send while the countdown runs;
        // only initValidate enables it again.
        mValidateGet.setEnabled(false);
        mMobile = mobile;
        // Clearing the previous code means next() rejects all input until a new code is stored, so
        // a code sent to an earlier number cannot pass.
        mSmsCode = null;
        mPresenter.sendVerification(mobile, SmsType.SMS_FIND);
        // Starts the countdown at once: the first call shows 60 and queues the next tick.
        refreshVerification();
    }

    private void next() {
        hideKeyboard(mNumEdit);
        String mobile = StringUtils.getEditTextText(mNumEdit);
        if (!PhoneUtils.isPhone(mobile)) {
            noticeError(getString(R.string.please_enter_valid_phoneNumber));
            return;
        }
        // The code must exist, the number in the field must still be the one it was sent to, and
        // the typed code must match exactly, so editing the number after sending fails here.
        if (mSmsCode == null || !mobile.equals(mMobile)
                || !StringUtils.getEditTextText(mValidateEdit).equals(mSmsCode.getSmsCode())) {
            noticeError(getString(R.string.code_error));
            return;
        }
        // This screen stays open underneath; it closes only when the SetPasswordEvent arrives.
        SetPasswordActivity.startActivity(this, mSmsCode.getSmsCode(), mSmsCode.getUuid(), mobile, mConfigBean);
    }

    @Override
    public void updateSMSCode(SmsCode smsCode, boolean isSuccess) {
        super.updateSMSCode(smsCode, isSuccess);
        // A failed send ends the countdown early so the user can ask again right away.
        if (!isSuccess) {
            initValidate();
        }
    }

    private void initValidate() {
        handler.removeCallbacks(refreshRunnable);
        mValidateGet.setText(R.string.get_verifyCode);
        mValidateGet.setEnabled(true);
        second = 60;
    }

    private void refreshVerification() {
        if (second == 0) {
            initValidate();
        } else {
            // Post-decrement: the text shows the current value and then second drops by one.
            // Starting from 60, the button reads 60, 59 … 1, and the tick after 1 finds 0 and
            // resets.
            mValidateGet.setText(String.format(getString(R.string.resend_verifyCode), second--));
            handler.postDelayed(refreshRunnable, 1000);
        }
    }

    /**
     * Delivered on the main thread, so finish() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetPasswordEvent(SetPasswordEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps it from touching the button after the activity is
        // destroyed.
        handler.removeCallbacks(refreshRunnable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
