/*
 * Each account screen subclasses this class. It gets its presenter and session by injection, binds
 * the shared form with ButterKnife and attaches itself to the presenter. When the presenter
 * fetches the registration settings, it calls updateRegisterConfig and then initConfig. The
 * activity detaches in onDestroy so later answers skip it.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.net.response.bean.SmsCode;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

import java.io.Serializable;

import javax.inject.Inject;

/**
 * Base of the log-in, register, forgot-password and set-password screens. They share one form
 * (activity_login) and each shows its own rows in initConfig, which runs once the school's
 * registration settings are known: at once when the "config" extra carries them, else after the
 * presenter has fetched them.
 */
public abstract class ControlActivity extends BaseActivity implements ControlContract.View {

    @Inject
    ControlPresenter mPresenter;
    @Inject
    DaoSession mDaoSession;

    TextView mTitle;
    Button mBackBtn;
    TextView mRegister;

    View mNumLayout;
    TextView mTvPhoneHint;
    EditText mNumEdit;
    View mNumClear;

    View mUsernameLayout;
    EditText mUsernameEdit;
    View mUsernameClear;

    View mValidateLayout;
    EditText mValidateEdit;
    TextView mValidateGet;

    View mPasswordLayout;
    TextView mPassWordText;
    EditText mPasswordEdit;
    CheckBox mPasswordVisibleBtn;

    View mConfirmLayout;
    EditText mConfirmEdit;
    CheckBox mConfirmVisibleBtn;

    Button mEnterBtn;
    TextView mForgotPasswordText;

    /**
     * Set from the config extra or by updateRegisterConfig; null until one of them has run.
     */
    protected RegisterConfigBean mConfigBean;
    /**
     * The latest answer to a code request; null after a failed send.
     */
    protected SmsCode mSmsCode;

    @Override
    protected void createComponent() {
        // mPresenter and mDaoSession are set here, and onCreate uses mPresenter, so this must have
        // run by then.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding comes first because the form fields stay null until then, and initConfig below
        // may use them.
        ButterKnife.bind(this);
        Serializable config = getIntent().getSerializableExtra("config");
        if (config instanceof RegisterConfigBean) {
            mConfigBean = (RegisterConfigBean) config;
        }
        // The view is attached before the request because the presenter builds its parameters from
        // the view's activity.
        mPresenter.takeView(this);
        if (mConfigBean == null) {
            mPresenter.getRegisterConfig();
        } else {
            initConfig(mConfigBean);
        }
    }

    /**
     * Shows the tool bar's register entry. A mobile log-in takes an 11-digit phone number in the
     * account row.
     */
    protected void initTopView(boolean isMobileLogin) {
        mRegister.setVisibility(View.VISIBLE);
        if (isMobileLogin) {
            mTvPhoneHint.setText(R.string.mobile);
            mNumEdit.setHint(R.string.please_enter_phoneNumber);
            mNumEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            // The new filter array replaces any filters set before and caps the input at 11
            // characters.
            mNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
    }

    @Override
    public void updateRegisterConfig(RegisterConfigBean registerConfigBean) {
        mConfigBean = registerConfigBean;
    }

    @Override
    public void updateSMSCode(SmsCode smsCode, boolean isSuccess) {
        // Stored even when isSuccess is false, so a failed send leaves mSmsCode null.
        mSmsCode = smsCode;
    }

    @Override
    public void updateRegister(boolean isSuccess) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Detaching before super means answers that arrive during or after destruction are not
        // sent to this activity.
        mPresenter.dropView();
        super.onDestroy();
    }
}
