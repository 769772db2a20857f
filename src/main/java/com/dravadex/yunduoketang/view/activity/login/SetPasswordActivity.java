/*
 * Runs the screen where a user sets a new password after verification. startActivity packs the
 * code, uuid, mobile and an optional config into the Intent, and onCreate reads the first three
 * back and registers with EventBus. initConfig reshapes the login layout inherited from
 * ControlActivity into two password rows. Text watchers show each eye toggle only while its field
 * has text, and the toggles switch masking. Confirm compares both fields and passes them to
 * mPresenter.resetPwd. Any of three events finishes the screen, and onDestroy unregisters from
 * EventBus.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.event.SetPasswordEvent;
import com.dravadex.yunduoketang.view.event.ToLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetPasswordActivity extends ControlActivity {

    /**
     * Extra keys shared by startActivity and onCreate; if either side changes alone,
     * getStringExtra finds nothing and the field becomes null.
     */
    private static final String CODE = "code";
    private static final String UUID = "uuid";
    private static final String MOBILE = "mobile";

    /**
     * These defaults are replaced in onCreate, and getStringExtra gives null when an extra is
     * absent, so the empty string does not survive.
     */
    private String mCode = ""; // 验证码
    private String mUuid = "";
    private String mMobile = ""; // 手机号

    /**
     * A null config is not put into the Intent, so that extra is simply missing; the three strings
     * are always put, even when they are null.
     */
    public static void startActivity(Context context, String code, String uuid, String mobile, RegisterConfigBean config) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(UUID, uuid);
        intent.putExtra(MOBILE, mobile);
        if (config != null) {
            intent.putExtra("config", config);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCode = getIntent().getStringExtra(CODE);
        mUuid = getIntent().getStringExtra(UUID);
        mMobile = getIntent().getStringExtra(MOBILE);

        // This registration pairs with the unregister in onDestroy, and the three @Subscribe
        // handlers below receive events only in between.
        EventBus.getDefault().register(this);
    }

    @OnTextChanged(R.id.login_password_edit)
    void passWordChanged(Editable editable) {
        // Typing "a" shows the toggle, and deleting back to an empty field hides it again.
        if (editable.toString().length() == 0) {
            mPasswordVisibleBtn.setVisibility(View.INVISIBLE);
        } else {
            mPasswordVisibleBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.login_confirm_edit)
    void confirmChanged(Editable editable) {
        if (editable.toString().length() == 0) {
            mConfirmVisibleBtn.setVisibility(View.INVISIBLE);
        } else {
            mConfirmVisibleBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnCheckedChanged(R.id.login_password_visible)
    void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // The selection is saved before the transformation method is swapped and restored
        // afterwards, so the cursor stays where the user left it; checked shows plain text and
        // unchecked masks it.
        int index = mPasswordEdit.getSelectionStart();
        int endIndex = mPasswordEdit.getSelectionEnd();

        if (isChecked) {
            mPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mPasswordEdit.setSelection(index, endIndex);
    }

    @OnCheckedChanged(R.id.login_confirm_visible)
    void onConfirmChanged(CompoundButton v, boolean isChecked) {
        // Same selection-preserving switch as onCheckedChanged, applied to the confirm field.
        int index = mConfirmEdit.getSelectionStart();
        int endIndex = mConfirmEdit.getSelectionEnd();

        if (isChecked) {
            mConfirmEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mConfirmEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mConfirmEdit.setSelection(index, endIndex);
    }

    @OnClick(R.id.login_enter_btn)
    void confirmClick() {
        // Exact string comparison, so two empty fields also count as equal. On a match, the
        // mobile, new password, code and uuid go to the presenter; otherwise a mismatch error is
        // shown.
        if (mPasswordEdit.getText().toString().equals(mConfirmEdit.getText().toString())) {
            mPresenter.resetPwd(mMobile, mPasswordEdit.getText().toString(), mCode, mUuid);
        } else {
            noticeError("两次密码输入不同");
        }
    }

    /**
     * MAIN thread mode makes finish run on the UI thread even if the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetPasswordEvent(SetPasswordEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToLoginEventEvent(ToLoginEvent event) {
        finish();
    }

    @OnClick(R.id.toolbar_register)
    void register() {
        RegisterAccountActivity.startActivity(this, mConfigBean);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This guard limits unregister to the case where onCreate's registration actually
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 简单设置控件的属性
    @Override
    public void initConfig(RegisterConfigBean bean) {
        // Turns the shared login layout into a reset form: the phone and validation rows are GONE,
        // and the forgot-password text is INVISIBLE, so it still keeps its space.
        mTitle.setText(R.string.set_new_passWord);

        mNumLayout.setVisibility(View.GONE);
        mPasswordLayout.setVisibility(View.VISIBLE);
        mConfirmLayout.setVisibility(View.VISIBLE);
        mValidateLayout.setVisibility(View.GONE);

        mForgotPasswordText.setVisibility(View.INVISIBLE);

        mPasswordEdit.setHint(R.string.enter_new_passWord);
        mPassWordText.setVisibility(View.GONE);

        // The insets are given in dp and converted to pixels; at density 3.0 this gives 60px on
        // the left and 150px on the right, which keeps the text clear of the field's end.
        mPasswordEdit.setPadding((int) (20 * getResources().getDisplayMetrics().density),
                0,
                (int) (50 * getResources().getDisplayMetrics().density),
                0);

        mConfirmEdit.setHint(R.string.confirm_new_passWord);

        CommonUtil.setGradientDrawable(mEnterBtn, R.color.blue);
        mEnterBtn.setText(R.string.confirm_modify);

        // Both toggles start hidden to match the empty fields, and the text watchers reveal them
        // later.
        mPasswordVisibleBtn.setVisibility(View.INVISIBLE);
        mConfirmVisibleBtn.setVisibility(View.INVISIBLE);

        // setCompoundDrawables draws using the drawable's bounds as they are, so the bounds must
        // be set from its minimum size first or the tinted back icon would not show.
        Drawable drawableBack = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawableBack.setBounds(0, 0, drawableBack.getMinimumWidth(), drawableBack.getMinimumHeight());
        mBackBtn.setCompoundDrawables(drawableBack, null, null, null);
    }
}
