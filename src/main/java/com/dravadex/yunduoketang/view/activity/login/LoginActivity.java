/*
 * Runs the account-and-password login screen on top of ControlActivity. It fills in the inherited
 * widgets, keeps the enter button enabled only while both fields have text, and passes the entered
 * credentials to mPresenter.loginIn. The login type from the start intent chooses the top bar in
 * onCreate and is forwarded to the registration screen. initConfig decides from a
 * RegisterConfigBean whether the register entry shows, then resets the form through initLogin. The
 * activity is registered on the default EventBus from onCreate to onDestroy so it can react to a
 * RegisterLoginEvent.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.event.LoginRefreshEvent;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 登录
 */
public class LoginActivity extends ControlActivity {

    @BindView(R.id.toolbar_back)
    Button toolbar_back;


    /**
     * The three public entry points differ only in the login type they pass: 100 here, 101 for
     * startExamActivity and 102 for startOutMemberActivity.
     */
    public static void startActivity(Context context) {
        startActivity(context, 100);

    }

    public static void startExamActivity(Context context) {
        startActivity(context, 101);

    }

    public static void startOutMemberActivity(Context context) {
        startActivity(context, 102);

    }

    private static void startActivity(Context context, int loginType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("key_login_type", loginType);
        context.startActivity(intent);
    }

    /**
     * Read once in onCreate and later handed unchanged to RegisterAccountActivity.
     */
    private int mLoginType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 100, the same value startActivity passes, and only 102
        // makes initTopView receive true.
        mLoginType = getIntent().getIntExtra("key_login_type", 100);
        if (mLoginType == 102) {
            initTopView(true);
        } else {
            initTopView(false);
        }

        // The back icon is tinted with the navigation title colour; setBounds is required because
        // setCompoundDrawables draws a drawable only at bounds already set on it.
        Drawable back_up_tabis = CommonUtil.getDrawable(R.mipmap.fanhui);
        Drawable newDrawable_left = DrawableUtils.tintDrawable(back_up_tabis, ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        newDrawable_left.setBounds(0, 0, newDrawable_left.getMinimumWidth(), newDrawable_left.getMinimumHeight());
        toolbar_back.setCompoundDrawables(newDrawable_left, null, null, null);
        mDialog = new ProgressDialog(this);

        mTvPhoneHint.setText(R.string.login_account);
        mRegister.setVisibility(View.VISIBLE);

        mNumEdit.setHint(R.string.please_enter_your_Username);
        mNumEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        // A single LengthFilter of Integer.MAX_VALUE replaces whatever filters the field had, so
        // the account length has no practical cap.
        mNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});


        // Paired with the isRegistered check in onDestroy so the subscriber is removed exactly
        // once.
        EventBus.getDefault().register(this);

    }

    private ProgressDialog mDialog;


    @OnCheckedChanged(R.id.login_password_visible)
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The selection is saved and restored because swapping the transformation method moves the
        // caret to the start of the password.
        int index = mPasswordEdit.getSelectionStart();
        int end = mPasswordEdit.getSelectionEnd();
        if (isChecked) {
            mPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mPasswordEdit.setSelection(index, end);
    }

    @OnClick(R.id.login_num_clear)
    void clear() {
        mNumEdit.setText("");
    }

    @OnTextChanged(R.id.login_num_edit)
    void numChanged(Editable ed) {
        // The clear button only appears while the account field holds at least one character.
        if (ed.toString().length() == 0) {
            mNumClear.setVisibility(View.INVISIBLE);
        } else {
            mNumClear.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.login_password_edit)
    void passWordChanged(Editable ed) {
        if (ed.toString().length() == 0) {
            mPasswordVisibleBtn.setVisibility(View.INVISIBLE);
        } else {
            mPasswordVisibleBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.toolbar_register)
    void register() {
        hideKeyboard(mNumEdit);
        hideKeyboard(mPasswordEdit);
        // Forwards the last config bean and the login type so the registration screen starts in
        // the same mode.
        RegisterAccountActivity.startActivity(this, mConfigBean, mLoginType);
    }


    /**
     * Runs on every change to either field: account "abc" with password "" leaves the button
     * disabled and grey, and typing one password character enables it with the blue style.
     */
    @OnTextChanged({R.id.login_password_edit, R.id.login_num_edit})
    public void edChange() {
        String mPlone = StringUtils.getEditTextText(mNumEdit);
        String mpassWord = StringUtils.getEditTextText(mPasswordEdit);
        if (CheckUtil.isNotEmpty(mPlone)
                && CheckUtil.isNotEmpty(mpassWord)
                ) {
            mEnterBtn.setEnabled(true);
            mEnterBtn.setBackgroundResource(R.drawable.blue_button_style);
            CommonUtil.setGradientDrawable(mEnterBtn, R.color.blue);
        } else {
            mEnterBtn.setEnabled(false);
            mEnterBtn.setBackgroundResource(R.drawable.blue_unenable_button_style);
            CommonUtil.setGradientDrawable(mEnterBtn, R.color.unenable_blue);

        }
    }


    @OnClick(R.id.login_enter_btn)
    void loginClick() {
        hideKeyboard(mNumEdit);
        hideKeyboard(mPasswordEdit);

        String password = StringUtils.getEditTextText(mPasswordEdit);
        String account = StringUtils.getEditTextText(mNumEdit);

        // Both checks give the same message, so the user is not told which field is empty.
        if (CheckUtil.isEmpty(password)) {
            noticeError("输入不合法");
            return;
        }
        if (CheckUtil.isEmpty(account)) {
            noticeError("输入不合法");
            return;
        }
        // Reached only when both fields are non-empty; the result of the login is handled outside
        // this method.
        mPresenter.loginIn(account, password);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(mNumEdit);
        hideKeyboard(mPasswordEdit);
        finish();
    }

    @OnClick(R.id.login_forgot_password_text)
    void forgetPassword() {
        ForgotPassWordActivity.startActivity(this, mConfigBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 监听注册登录成功 通知登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        // Runs on the main thread; the SqlUtil call comes before the LoginRefreshEvent is posted,
        // and the screen closes last.
        SqlUtil.upNoLoginUserExercise2LoginUserExercise(mDaoSession, mCtx);
        EventBus.getDefault().post(new LoginRefreshEvent());
        finish();
    }


    @Override
    public void initConfig(RegisterConfigBean data) {

        // A null or empty config and a config with registration closed both hide the register
        // entry; only an open config shows it.
        if (CheckUtil.isNotEmpty(data)) {
            if (data.isCloseRegister()) {
                mRegister.setVisibility(View.INVISIBLE);
            } else {
                mRegister.setVisibility(View.VISIBLE);
            }
        } else {
            mRegister.setVisibility(View.INVISIBLE);
        }
        mNumEdit.setHint(R.string.please_enter_your_Username);
        mNumEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        mNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});


        initLogin();
    }

    /**
     * Puts the shared layout into login mode: account and password rows shown, confirm and
     * validation rows gone, both field helpers hidden and the enter button disabled until edChange
     * sees text in both fields.
     */
    private void initLogin() {
        mTitle.setText(R.string.login);
        mNumLayout.setVisibility(View.VISIBLE);
        mPasswordLayout.setVisibility(View.VISIBLE);
        mConfirmLayout.setVisibility(View.GONE);
        mValidateLayout.setVisibility(View.GONE);
        mForgotPasswordText.setVisibility(View.VISIBLE);

        mPasswordEdit.setHint(R.string.please_enter_your_passWord);
        mEnterBtn.setText(R.string.login);

        mNumClear.setVisibility(View.INVISIBLE);
        mPasswordVisibleBtn.setVisibility(View.INVISIBLE);

        mEnterBtn.setEnabled(false);
        mEnterBtn.setBackgroundResource(R.drawable.blue_unenable_button_style);
    }

}
