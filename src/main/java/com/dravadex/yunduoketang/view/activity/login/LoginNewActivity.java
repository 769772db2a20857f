/*
 * Drives one screen that serves five account flows, chosen by the integer type extra: 1000 login
 * (the default), 1001 register, 1002 forgot-password phone check, 1003 set a new password, and
 * 1004 set the password that completes registration. initConfig turns the type and a
 * RegisterConfigBean into a NewLoginStatus that decides which input rows, links and protocol box
 * are visible, and checkNext enables the main button only when every visible field has text. The
 * register and forgot flows chain screens of this same class: 1001 checks the account through the
 * presenter and opens 1004, and 1002 checks the SMS code locally and opens 1003, passing code,
 * uuid and mobile as extras. EventBus events close the stacked instances when login, registration
 * or password events arrive. The presenter is attached with takeView before any request and
 * dropped in onDestroy.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.net.response.bean.SmsCode;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.PhoneUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.util.UiHandler;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.bean.CheckAccountBean;
import com.dravadex.yunduoketang.view.bean.NewLoginStatus;
import com.dravadex.yunduoketang.view.event.LoginRefreshEvent;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.event.SetPasswordEvent;
import com.dravadex.yunduoketang.view.event.ToLoginEvent;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import java.io.Serializable;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginNewActivity extends BaseActivity implements LoginNewView {
    @BindView(R.id.yd_cb_agreed)
    CheckBox ydCbAgreed;
    /**
     * 1 while the agreement checkbox is ticked, 0 otherwise. Register and set-password submissions
     * are blocked while it is 0 and the protocol row is shown.
     */
    private int agreedFlag = 0;

    /**
     * Cached by initViewVisibility so that submission knows whether the agreement check applies.
     * It stays false until initViewVisibility runs.
     */
    private boolean isShowProtocol;

    /**
     * Intent extra key for the flow type. onCreate falls back to 1000 (login) when it is absent.
     */
    protected final static String TYPE = "login_type";
    protected int mType;

    protected final static String CONFIG = "config";
    protected RegisterConfigBean mConfigBean;

    /**
     * Extra keys for the SMS code, its uuid, the phone and the chosen user name, handed from the
     * 1001/1002 screens to the 1003/1004 screens.
     */
    private static final String CODE = "code";
    private static final String UUID = "uuid";
    private static final String MOBILE = "mobile";
    private static final String USER_NAME = "userName";
    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.img_back)
    ImageButton imgBack;

    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.ll_pwd_confirm)
    LinearLayout llPwdConfirm;
    @BindView(R.id.ll_username)
    LinearLayout llUsername;
    @BindView(R.id.ll_verifyCode)
    LinearLayout llVerifyCode;

    @BindView(R.id.btn_next)
    TextView btnNext;

    @BindView(R.id.tv_forgotPwd)
    TextView tvForgotPwd;
    @BindView(R.id.tv_toLogin)
    TextView tvToLogin;

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_username)
    EditText editUsername;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.edit_pwd_confirm)
    EditText editPwdConfirm;
    @BindView(R.id.edit_verifyCode)
    EditText editVerifyCode;

    @BindView(R.id.btn_phone_clear)
    ImageButton btnPhoneClear;
    @BindView(R.id.btn_username_clear)
    ImageButton btnUsernameClear;

    @BindView(R.id.btn_pwd_visible)
    CheckBox btnPwdVisible;
    @BindView(R.id.btn_pwd_visible_confirm)
    CheckBox btnPwdVisibleConfirm;

    @BindView(R.id.tv_verifyCode_send)
    TextView tvVerifyCodeSend;

    @BindView(R.id.yd_ll_protocol)
    LinearLayout llProtocol;

    @BindView(R.id.yd_tv_agree_protocol)
    TextView tvAgreeProtocol;
    @BindView(R.id.yd_tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.yd_tv_hide_protocol)
    TextView tvHideProtocol;

    @Inject
    ControlPresenter mPresenter;

    /**
     * A letter first, then 3 to 15 word characters, so the total length is 4 to 16. "abc1"
     * matches; "abc" and any 17-character name do not.
     */
    private final Pattern p = Pattern.compile("^[a-zA-Z]\\w{3,15}$");

    /**
     * Seconds left on the resend countdown. refreshVerification shows the value and then
     * decrements it, and both it and initValidate restore 60.
     */
    private int second = 60;

    @Inject
    DaoSession mDaoSession;

    /**
     * The last code delivered through updateSMSCode. It is cleared before each send so that a code
     * from an earlier request cannot pass the comparison.
     */
    protected SmsCode mSmsCode;
    /**
     * The phone number the last code was sent to. Forgot-password submission requires the current
     * input to still equal it.
     */
    private String mobileNum;

    /**
     * Values received from the previous screen in the chain, passed as-is to resetPwd (1003) and
     * register (1004). They are null in the other modes.
     */
    private String mCode;
    private String mUuid;
    private String mMobile;
    private String mUserName;

    /**
     * Filled by the register click and read later by checkAccountExist. The presenter answers in a
     * separate callback, and the next screen must open with the same values.
     */
    String smsCode;
    String uuid;
    String inputCode;

    String mobile;
    String inputUserName;

    public static void startLoginActivity(Context context) {
        startActivity(context, 1000, null);
    }

    public static void startRegisterActivity(Context context, RegisterConfigBean registerConfigBean) {
        startActivity(context, 1001, registerConfigBean);
    }

    public static void startForgotPWDActivity(Context context, RegisterConfigBean registerConfigBean) {
        startActivity(context, 1002, registerConfigBean);
    }


    /**
     * Opens the 1003 screen after the phone and code have been checked. The config extra is added
     * only when present.
     */
    public static void startSetNewPwdActivity(Context context, String code, String uuid, String mobile, RegisterConfigBean registerConfigBean) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.putExtra(TYPE, 1003);
        intent.putExtra(CODE, code);
        intent.putExtra(UUID, uuid);
        intent.putExtra(MOBILE, mobile);
        if (registerConfigBean != null) {
            intent.putExtra(CONFIG, registerConfigBean);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the 1004 screen with everything register needs, including the user name chosen on the
     * 1001 screen.
     */
    public static void startSetPwdActivity(Context context, String code, String uuid, String mobile, String userName, RegisterConfigBean registerConfigBean) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.putExtra(TYPE, 1004);
        intent.putExtra(CODE, code);
        intent.putExtra(UUID, uuid);
        intent.putExtra(MOBILE, mobile);
        intent.putExtra(USER_NAME, userName);
        if (registerConfigBean != null) {
            intent.putExtra(CONFIG, registerConfigBean);
        }
        context.startActivity(intent);
    }

    /**
     * Unlike the two starters above, this one puts the config extra even when it is null.
     * onCreate's instanceof check then leaves mConfigBean null, and the config is requested from
     * the presenter.
     */
    public static void startActivity(Context context, int type, RegisterConfigBean registerConfigBean) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(CONFIG, registerConfigBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login_new);

        Intent mIntent = getIntent();
        // A missing type defaults to login. The string extras stay null unless the 1003/1004
        // starters supplied them.
        mType = mIntent.getIntExtra(TYPE, 1000);
        mCode = mIntent.getStringExtra(CODE);
        mUuid = mIntent.getStringExtra(UUID);
        mMobile = mIntent.getStringExtra(MOBILE);
        mUserName = mIntent.getStringExtra(USER_NAME);

        // Views must be bound before initConfig and the listener below touch them. Injection must
        // come before takeView because mPresenter is injected.
        ButterKnife.bind(this);

        ((YunApplation) getApplication()).getAppComponent().inject(this);

        // The button starts disabled and grey. checkNext enables it from the text watchers once
        // the visible fields are filled.
        btnNext.setEnabled(false);
        CommonUtil.setGradientDrawable(btnNext, R.color.gray_login_btn);
        Serializable serializable = mIntent.getSerializableExtra(CONFIG);
        if (serializable instanceof RegisterConfigBean) {
            mConfigBean = (RegisterConfigBean) serializable;
        }
        // Attaching the view first lets the presenter deliver the getRegisterConfig result and
        // later results back to this activity.
        mPresenter.takeView(this);
        // initConfig runs here only when the intent carried a config; otherwise the screen waits
        // for the presenter.
        if (mConfigBean == null) {
            mPresenter.getRegisterConfig();
        } else {
            initConfig(mConfigBean);
        }

        // When initConfig runs from onCreate it comes before this listener, so the
        // setChecked(true) it makes for type 1004 never reaches the listener. That case sets
        // agreedFlag itself.
        ydCbAgreed.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                agreedFlag = 1;
            } else {
                agreedFlag = 0;
            }
        });

        // Registration lasts until onDestroy, so every open instance of this screen receives the
        // events handled below.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initStatusBarMode(ThemeModeEnum bean) {
        mImmersionBar.reset().navigationBarColorInt(CommonUtil.getColor(R.color.navigation_bottom_color)).init();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void initConfig(RegisterConfigBean mConfigBean) {
        // Server config flags: closeRegister hides the register link on the login screen, and
        // mobileRegister and usernameRegister decide which register rows are shown.
        boolean closeRegister = mConfigBean.isCloseRegister();
        boolean mobileRegister = mConfigBean.isMobileRegister();

        boolean usernameRegister = mConfigBean.isUsernameRegister();

        NewLoginStatus status = new NewLoginStatus();
        status.setProtocol(false);
        status.setProtocol(false);
        imgBack.setImageResource(R.mipmap.icon_login_back);
        // Each branch sets the title, the button label and one visibility flag per row. The
        // default branch covers 1000 and any unknown type.
        switch (mType) {
            case 1001:
                mTitle.setText("注册账号");

                // Limits phone input to 11 characters and a phone keypad.
                editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                editPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                editPhone.setHint(getString(R.string.please_enter_phoneNumber));
                btnNext.setText(getString(R.string.next));

                status.setPoneLogin(mobileRegister);
                status.setPassWord(false);
                status.setPassWordConfirm(false);
                status.setUsername(usernameRegister);
                status.setVerifyCode(mobileRegister);
                status.setForgotPWD(false);
                status.setToLogin(true);

                tvToLogin.setText("登录账号");
                // This requests the protocol row, but initViewVisibility shows it only if the
                // config has a protocol URL.
                status.setProtocol(true);
                break;
            case 1002:
                mTitle.setText("设置新密码");

                btnNext.setText(getString(R.string.next));

                editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                editPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                editPhone.setHint(getString(R.string.please_enter_phoneNumber));

                status.setPoneLogin(true);
                status.setPassWord(false);
                status.setPassWordConfirm(false);
                status.setUsername(false);
                status.setVerifyCode(true);
                status.setForgotPWD(false);
                status.setToLogin(false);

                break;
            case 1003:
                mTitle.setText("设置新密码");
                btnNext.setText(getString(R.string.confirm));

                status.setPoneLogin(false);
                status.setPassWord(true);
                status.setPassWordConfirm(true);
                status.setUsername(false);
                status.setVerifyCode(false);
                status.setForgotPWD(false);
                status.setToLogin(false);

                break;
            case 1004:

                mTitle.setText("设置密码");
                btnNext.setText(getString(R.string.register));

                status.setPoneLogin(false);
                status.setPassWord(true);
                status.setPassWordConfirm(true);
                status.setUsername(false);
                status.setVerifyCode(false);
                status.setForgotPWD(false);
                status.setToLogin(false);
                status.setProtocol(true);

                // Pre-ticks the agreement on the final register step. The flag is set by hand
                // because, on the onCreate path, the checkbox listener is not registered yet.
                ydCbAgreed.setChecked(true);
                agreedFlag = 1;
                break;

            default:
                //登陆
                mTitle.setText("欢迎登录");
                btnNext.setText(getString(R.string.login));

                status.setPoneLogin(true);
                status.setPassWord(true);
                status.setPassWordConfirm(false);
                status.setUsername(false);
                status.setVerifyCode(false);
                status.setForgotPWD(true);
                // The register link appears only when the server has not closed registration.
                status.setToLogin(!closeRegister);
                tvToLogin.setText("注册账号");


                // The login screen uses a close icon in place of the back arrow.
                imgBack.setImageResource(R.mipmap.icon_delete);

                // Prefills the last used account and puts the cursor after it. setText also fires
                // phoneChanged.
                String loginAccount = Setting.getInstance().getLoginAccount();
                editPhone.setText(loginAccount);
                editPhone.setSelection(loginAccount.length());

        }


        // Applies all flags in one place, so a new mode must set every flag in its branch.
        initViewVisibility(status);

    }

    private void initViewVisibility(NewLoginStatus status) {
        // Input rows use GONE, so hidden rows take no space and, through isShown, stop counting in
        // isNotEmptyContent.
        llPhone.setVisibility(status.isPoneLogin() ? View.VISIBLE : View.GONE);
        llPwd.setVisibility(status.isPassWord() ? View.VISIBLE : View.GONE);
        llPwdConfirm.setVisibility(status.isPassWordConfirm() ? View.VISIBLE : View.GONE);
        llUsername.setVisibility(status.isUsername() ? View.VISIBLE : View.GONE);
        llVerifyCode.setVisibility(status.isVerifyCode() ? View.VISIBLE : View.GONE);

        // Links use INVISIBLE, which keeps their space and holds the layout steady between modes.
        tvForgotPwd.setVisibility(status.isForgotPWD() ? View.VISIBLE : View.INVISIBLE);
        tvToLogin.setVisibility(status.isToLogin() ? View.VISIBLE : View.INVISIBLE);

        // Example: type 1001 with a config whose protocol URL is empty leaves the row invisible,
        // and the agreement is not checked at submit.
        isShowProtocol = status.isProtocol() && CheckUtil.isNotEmpty(mConfigBean) && CheckUtil.isNotEmpty(mConfigBean.getProtocolUrl());
        llProtocol.setVisibility(isShowProtocol ? View.VISIBLE : View.INVISIBLE);

        if (isShowProtocol) {
            tvAgreeProtocol.setTextColor(CommonUtil.getColor(R.color.gray_four));
            tvUserProtocol.setTextColor(CommonUtil.getColor(R.color.blue));
            tvHideProtocol.setTextColor(CommonUtil.getColor(R.color.blue));
        }

    }


    @OnClick(R.id.tv_toLogin)
    void toLogin() {
        // From login this opens a register screen on top. From register it finishes, returning to
        // whatever started it. Other modes ignore the tap.
        if (mType == 1000) {
            startRegisterActivity(this, mConfigBean);
        } else if (mType == 1001) {
            finish();
        }
    }

    @OnClick(R.id.tv_forgotPwd)
    void forgotPwd() {
        startForgotPWDActivity(this, mConfigBean);
    }

    @OnClick(R.id.btn_next)
    void confirmOrNext() {
        // Stored in fields because checkAccountExist reads mobile after the presenter answers.
        inputCode = editVerifyCode.getText().toString();
        mobile = editPhone.getText().toString();
        switch (mType) {
            case 1001:
                // Submission is refused while the agreement is unticked, but only if the protocol
                // row is actually shown.
                if (agreedFlag == 0 && isShowProtocol) {
                    ToastUtils.showShort("请阅读并同意用户协议和隐私政策");
                    return;
                }
                // Without a config the click does nothing.
                if (CheckUtil.isNotEmpty(mConfigBean)) {
                    inputUserName = editUsername.getText().toString();
                    // Reset on each click so that values from an earlier attempt never reach
                    // checkAccountExist.
                    smsCode = "";
                    uuid = "";


                    if (mConfigBean.isMobileRegister()) {

                        // If no code has arrived yet, smsCode stays empty. The button needs a
                        // non-empty verify field, so the comparison below then fails with
                        // code_error.
                        if (CheckUtil.isNotEmpty(mSmsCode)) {
                            smsCode = mSmsCode.getSmsCode();
                            uuid = mSmsCode.getUuid();
                        }

                        // Checks run in the order phone, code, user name. The first failure shows
                        // its message and stops.
                        if (!PhoneUtils.isPhone(StringUtils.getEditTextText(editPhone))) {
                            noticeError(StringUtils.getStringByKey(LoginNewActivity.this, R.string.please_enter_valid_phoneNumber));
                            return;
                        }

                        if (!StringUtils.getEditTextText(editVerifyCode).equals(smsCode)) {
                            noticeError(StringUtils.getStringByKey(LoginNewActivity.this, R.string.code_error));
                            return;
                        }
                    }


                    // Checked only when the server enables user-name registration; otherwise the
                    // username row is hidden and its text is sent as entered.
                    if (mConfigBean.isUsernameRegister()) {
                        if (!isUserNameValid(editUsername.getText().toString())) {
                            return;
                        }
                    }


                    // The answer comes back through checkAccountExist, which opens the
                    // set-password screen when neither the name nor the phone is taken.
                    mPresenter.detectionAccount(StringUtils.getEditTextText(editUsername), StringUtils.getEditTextText(editPhone));
                }

                break;
            case 1002:

                // Three checks must all pass: a code was received, it equals the typed code, and
                // the phone was not edited after sending. Example: a code sent to one number is
                // rejected with code_error once the field is changed to another number.
                if (checkPhoneInput()) {
                    if (mSmsCode != null) {
                        //验证码们是否正确
                        if (mSmsCode.getSmsCode().equals(inputCode)) {
                            if (mobileNum.equals(mobile)) {
                                startSetNewPwdActivity(this, mSmsCode.getSmsCode(), mSmsCode.getUuid(), mobile, mConfigBean);
                            } else {
                                noticeError(StringUtils.getStringByKey(this, R.string.code_error));
                            }
                        } else {
                            noticeError(StringUtils.getStringByKey(this, R.string.code_error));
                        }
                    } else {
                        noticeError(StringUtils.getStringByKey(this, R.string.code_error));
                    }
                }

                break;
            case 1003:
                // Sends the phone, code and uuid from the previous screen along with the new
                // password. When SetPasswordEvent arrives, both the 1002 and 1003 screens close.
                if (isTruePwd(editPwd.getText().toString(), editPwdConfirm.getText().toString())) {
                    mPresenter.resetPwd(mMobile, editPwd.getText().toString(), mCode, mUuid);
                }
                break;
            case 1004:
                if (agreedFlag == 0 && isShowProtocol) {
                    ToastUtils.showShort("请阅读并同意用户协议和隐私政策");
                    return;
                }
                if (isTruePwd(editPwd.getText().toString(), editPwdConfirm.getText().toString())) {
                    // Completes registration with the values carried from the 1001 screen. A later
                    // RegisterLoginEvent closes every instance of this screen.
                    mPresenter.register(mMobile, mUserName, editPwd.getText().toString(), mCode, mUuid);
                }
                break;
            default:
                // Login sends the account field and password with no local check beyond the
                // non-empty rule that enables the button.
                mPresenter.loginIn(editPhone.getText().toString(), editPwd.getText().toString());
        }
    }


    private boolean isTruePwd(String pwd, String pwdConfirm) {
        // The checks run in this order, so an empty confirm field is reported before the length.
        // Example: "abc12" (5 characters) fails the length rule even if both fields match.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdConfirm)) {
            noticeError("密码不能为空");
            return false;
        } else if (pwd.length() < 6) {
            noticeError("密码不能小于6位");
            return false;
        } else if (!pwd.equals(pwdConfirm)) {
            noticeError("两次密码输入不同");
            return false;
        } else {
            return true;
        }
    }

    @OnClick(R.id.img_back)
    void back() {
        // Hides the soft keyboard before finishing the screen.
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    //清除手机号或者用户名
    @OnClick(R.id.btn_phone_clear)
    void phoneOrUsernameClear() {
        editPhone.setText("");
    }


    @OnClick(R.id.btn_username_clear)
    void usernameClear() {
        editUsername.setText("");
    }

    //用户协议
    @OnClick(R.id.yd_tv_user_protocol)
    void toRegisterProtocol() {
        RegisterProtocolActivity.startActivity(this, 1);
    }

    //隐私政策
    @OnClick(R.id.yd_tv_hide_protocol)
    void toHideProtocol() {
        RegisterProtocolActivity.startActivity(this, 2);
    }


    @OnTextChanged(R.id.edit_verifyCode)
    void textChanged() {
        checkNext();
    }

    @OnTextChanged(R.id.edit_phone)
    void phoneChanged(Editable editable) {
        // Each clear or visibility control is shown only while its field has text, and every
        // watcher then re-evaluates the button.
        btnPhoneClear.setVisibility(editable.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        checkNext();

    }

    @OnTextChanged(R.id.edit_username)
    void usernameChanged(Editable editable) {
        btnUsernameClear.setVisibility(editable.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        checkNext();
    }

    @OnTextChanged(R.id.edit_pwd)
    void pwdChanged(Editable editable) {
        btnPwdVisible.setVisibility(editable.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        checkNext();
    }

    @OnTextChanged(R.id.edit_pwd_confirm)
    void pwdConfirmChanged(Editable editable) {
        btnPwdVisibleConfirm.setVisibility(editable.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        checkNext();
    }

    @OnCheckedChanged(R.id.btn_pwd_visible)
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isShowPwd(isChecked, editPwd);
    }

    @OnCheckedChanged(R.id.btn_pwd_visible_confirm)
    void onCheckedChangedPwdConfirm(CompoundButton buttonView, boolean isChecked) {
        isShowPwd(isChecked, editPwdConfirm);
    }

    /**
     * The selection is saved before the transformation method is swapped and restored after it,
     * which keeps the cursor where the user left it.
     */
    private void isShowPwd(boolean isChecked, EditText editPwd) {
        int start = editPwd.getSelectionStart();
        int end = editPwd.getSelectionEnd();
        if (isChecked) {
            editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editPwd.setSelection(start, end);
    }

    private void checkNext() {
        // The colour follows the enabled state: blue when enabled, grey otherwise.
        boolean isEnable = isNotEmptyContent();
        btnNext.setEnabled(isEnable);
        CommonUtil.setGradientDrawable(btnNext, isEnable ? R.color.blue : R.color.gray_login_btn);
    }

    private boolean isUserNameValid(String userName) {
        // The two checks give separate messages. "1abc" fails the letter-first rule; "ab" passes
        // it but fails the length rule of p.
        if (!Pattern.matches("^[a-zA-Z]\\w*", userName)) {
            noticeError("用户名必须以字母开头");
            return false;
        }
        if (!p.matcher(userName).matches()) {
            noticeError(getString(R.string.user_name_regex));
            return false;
        } else {
            return true;
        }
    }

    private boolean isNotEmptyContent() {
        // isShown is false when the field or any parent row is not visible, so only the fields of
        // the current mode count. Example: in mode 1003 only the two password fields count, and
        // the button is enabled once both hold text.
        boolean isPhone = editPhone.isShown();
        boolean isPwd = editPwd.isShown();
        boolean isPwdConfirm = editPwdConfirm.isShown();
        boolean isUsername = editUsername.isShown();
        boolean isVerifyCode = editVerifyCode.isShown();
        boolean b1 = !isPhone || CheckUtil.isNotEmpty(editPhone.getText().toString());
        boolean b2 = !isPwd || CheckUtil.isNotEmpty(editPwd.getText().toString());
        boolean b3 = !isPwdConfirm || CheckUtil.isNotEmpty(editPwdConfirm.getText().toString());
        boolean b4 = !isUsername || CheckUtil.isNotEmpty(editUsername.getText().toString());
        boolean b5 = !isVerifyCode || CheckUtil.isNotEmpty(editVerifyCode.getText().toString());
        return b1 && b2 && b3 && b4 && b5;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent registerLoginEvent) {

        // Runs on the main thread in every open instance, so the helper call, the refresh post and
        // finish happen once per instance.
        SqlUtil.upNoLoginUserExercise2LoginUserExercise(mDaoSession, mCtx);

        //注册登录后，发送刷新事件
        EventBus.getDefault().post(new LoginRefreshEvent());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetPasswordEvent(SetPasswordEvent setPasswordEvent) {
        // Closes the forgot-password and new-password screens together. The non-short-circuit |
        // gives the same result as || here.
        if ((mType == 1003) | (mType == 1002)) {
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToLoginEventEvent(ToLoginEvent toLoginEvent) {
        // Every instance closes on this event, whatever its mode.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter first. The isRegistered check skips unregistering when
        // registration did not happen.
        mPresenter.dropView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void updateRegisterConfig(RegisterConfigBean registerConfigBean) {
        // Only stores the config; screen set-up happens in initConfig.
        mConfigBean = registerConfigBean;
    }

    @Override
    public void updateSMSCode(SmsCode smsCode, boolean isResend) {
        mSmsCode = smsCode;
        // When isResend is false, the countdown is stopped and the send button re-enabled;
        // otherwise the running countdown continues.
        if (!isResend) {
            initValidate();
        }
    }

    @Override
    public void checkAccountExist(CheckAccountBean checkAccountBean) {
        // An empty answer is ignored, and the user stays on this screen.
        if (CheckUtil.isEmpty(checkAccountBean)) {
            return;
        }

        int mobileExist = checkAccountBean.getMobileExist();
        int userNameExist = checkAccountBean.getUserNameExist();

        // Proceeds only when neither flag equals 1; otherwise the server's message is shown.
        if ((userNameExist != 1) && (mobileExist != 1)) {
            startSetPwdActivity(this, smsCode, uuid, mobile, inputUserName, mConfigBean);
        } else {
            noticeError(checkAccountBean.getMsg());
        }
    }

    @Override
    public void updateRegister(boolean registerSuc) {
    }

    private boolean checkPhoneInput() {
        if (PhoneUtils.isPhone(StringUtils.getEditTextText(editPhone))) {
            return true;
        } else {
            noticeError("请输入正确手机号");
            return false;
        }
    }


    @OnClick(R.id.tv_verifyCode_send)
    void sendVerifyCode() {
        if (checkPhoneInput() == false) {
            return;
        }
        // Stays disabled until the countdown ends or initValidate re-enables it.
        tvVerifyCodeSend.setEnabled(false);
        // Cleared so that, until the new code arrives, submission fails with code_error.
        mSmsCode = null;
        // 忘记密码用 findPwd，其余用 regist
        String type = "regist";
        // The presenter gets "findPwd" for forgot-password and "regist" for every other mode.
        if (mType == 1002) {
            type = "findPwd";
        }
        mPresenter.sendVerification(editPhone.getText().toString(), type);
        // Recorded at send time so that mode 1002 can reject a code used with a different phone.
        mobileNum = editPhone.getText().toString();
        // Starts the countdown at once; the first tick shows 60.
        refreshVerification();
    }

    /**
     * Each message calls refreshVerification, which posts message 0 again, forming the one-second
     * countdown loop.
     */
    private UiHandler<LoginNewActivity> handler = new UiHandler<LoginNewActivity>(LoginNewActivity.this) {
        @Override
        public void handleMessage(Message msg, LoginNewActivity context) {
            context.refreshVerification();
        }
    };

    /**
     * 刷新验证码
     */
    public void refreshVerification() {
        // Example: the first call shows 60 and leaves 59. Sixty calls later the counter reaches 0,
        // and this branch resets the text, colour and second without posting another message, so
        // the loop stops.
        if (second == 0) {
            tvVerifyCodeSend.setText(R.string.get_verifyCode);
            tvVerifyCodeSend.setTextColor(CommonUtil.getColor(R.color.blue));
            tvVerifyCodeSend.setEnabled(true);
            second = 60;
        } else {
            // The post-decrement shows the current value, then stores one less.
            tvVerifyCodeSend.setText(String.format(getString(R.string.resend_verifyCode_new), second--));
            tvVerifyCodeSend.setTextColor(CommonUtil.getColor(R.color.gray_four));
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void initValidate() {
        // Removing pending message 0 stops the loop before the label and counter are reset.
        handler.removeMessages(0);
        tvVerifyCodeSend.setText(R.string.get_verifyCode);
        tvVerifyCodeSend.setTextColor(CommonUtil.getColor(R.color.blue));
        tvVerifyCodeSend.setEnabled(true);
        second = 60;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
