/*
 * Lets the logged-in user change the password. ButterKnife binds the three fields and the toolbar
 * buttons, Dagger injects the fields through createComponent, and the done button validates the
 * input before changePassword sends it. The request carries the token and user id from Setting
 * with the old and new passwords; on success the screen shows a notice and finishes. Each of the
 * three checkboxes toggles whether its own field shows plain text.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

import javax.inject.Inject;

/**
 * Changes the logged-in user's password: the old one, the new one twice. The toolbar title is the
 * modify string followed by the "title" extra.
 */
public class ModifyPWdActivity extends BaseActivity {

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    @BindView(R.id.modify_old_pwd_text)
    EditText mOldPwd;
    @BindView(R.id.modify_new_pwd_text)
    EditText mNewPwd;
    @BindView(R.id.modify_confirm_text)
    EditText mConfirmPwd;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_left)
    Button mReturn;
    @BindView(R.id.toolbar_right)
    Button mModify;

    @Override
    protected void createComponent() {
        // Injection fills mDaoSession and mNetManager; mNetManager must be set before clickRight
        // sends a request.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        // Binding must come after setContentView because ButterKnife looks the views up in the
        // layout just set; it also wires the @OnClick and @OnCheckedChanged methods.
        ButterKnife.bind(this);

        Drawable d = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui),
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        // Explicit bounds are needed because setCompoundDrawables uses the drawable's bounds as
        // they are.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        mReturn.setCompoundDrawables(d, null, null, null);
        mModify.setText(R.string.done);
        mTitle.setText(getString(R.string.modify) + getIntent().getStringExtra("title"));
        mOldPwd.setHint("请输入原密码");
        mNewPwd.setHint(R.string.enter_new_passWord);
        mConfirmPwd.setHint(R.string.confirm_new_passWord);
    }

    @OnClick(R.id.toolbar_left)
    void clickLeft() {
        finish();
    }

    @OnClick(R.id.toolbar_right)
    void clickRight() {
        hideKeyboard();
        String oldPwd = StringUtils.getEditTextText(mOldPwd);
        String newPwd = StringUtils.getEditTextText(mNewPwd);
        // The checks run in order and only the first failure is shown: empty old or new password,
        // a new one shorter than 6 characters, then a mismatch with the confirm field. For
        // example, old "abc" with new "12345" fails on length before the confirm field is read.
        // The old password has no length check.
        if (oldPwd.isEmpty() || newPwd.isEmpty()) {
            noticeError("密码不能为空");
        } else if (newPwd.length() < 6) {
            noticeError("密码不能小于6位");
        } else if (!newPwd.equals(StringUtils.getEditTextText(mConfirmPwd))) {
            noticeError("两次密码输入不同");
        } else {
            changePassword(oldPwd, newPwd);
        }
    }

    private void changePassword(String oldPwd, String newPwd) {
        // Starts from the object BasicBean.newInstance returns and adds four properties to it.
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("userId", Setting.getInstance(this).getUserId());
        params.addProperty("oldPwd", oldPwd);
        params.addProperty("newPwd", newPwd);
        // NO_CACHE sends the change to the server rather than answering it from a stored response.
        mNetManager.getApiData(UrlList.USER_CHANGE_PWD, params, CacheMode.NO_CACHE)
                .subscribe(new ApiSubscriber<Object>(this, Object.class) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        // The success message goes through noticeError as well, and then the
                        // screen closes.
                        noticeError("密码修改成功");
                        finish();
                    }
                });
    }

    @OnCheckedChanged(R.id.modify_old_pwd_visible)
    void onOldChanged(CompoundButton button, boolean isChecked) {
        showPassword(mOldPwd, isChecked);
    }

    @OnCheckedChanged(R.id.modify_new_pwd_visible)
    void onNewChanged(CompoundButton button, boolean isChecked) {
        showPassword(mNewPwd, isChecked);
    }

    @OnCheckedChanged(R.id.modify_confirm_visible)
    void onCheckedChanged(CompoundButton button, boolean isChecked) {
        showPassword(mConfirmPwd, isChecked);
    }

    /**
     * Checked shows the text; the cursor stays where it was.
     */
    private void showPassword(EditText editText, boolean isChecked) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // HideReturnsTransformationMethod displays the characters and PasswordTransformationMethod
        // masks them; changing the method resets the selection, which is why start and end are
        // saved above and restored below.
        editText.setTransformationMethod(isChecked
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(start, end);
    }
}
